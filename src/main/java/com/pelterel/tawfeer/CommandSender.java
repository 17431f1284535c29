/*
 * Sends commands to the order server and reads its order list over HTTP. sendCommand form-encodes
 * a command and three values and posts them to the command path; readOrders fetches the orders
 * path and splits each line on tabs. Both go through call, which runs the request on a single
 * worker thread and blocks the caller until it ends, turning every failure into null. The shared
 * connection instance also keeps a command code and parameters in public fields.
 */
package com.pelterel.tawfeer;

import android.content.Context;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the app's commands to the order server that R.string.server_url names, and reads the
 * orders back for the reports. The network work runs on a worker thread, which the caller waits
 * for.
 */
public class CommandSender {

    /**
     * One shared instance, used by ConfirmActivity and the tests. The three current* strings start
     * at "0".
     */
    public static CommandSender connection = new CommandSender();
    public static String currentMobileType = "0";
    public static String currentSimType = "0";
    public static String currentBaqat = "0";

    /**
     * One thread serves every request, so requests run one at a time in the order they were
     * submitted, even when several screens send.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * The caller sets these; they are only stored here, because sendCommand takes its code and
     * params as arguments.
     */
    public String commandCode;
    public String commandParams;

    // true when the server took the command, false when it refused it or can't be reached
    public boolean sendCommand(View rootLayout, String code, String params, String value1, String value2, String value3) {
        try {
            // Every value is UTF-8 percent-encoded, so the commas and colons inside params reach
            // the server as one field.
            String body = "code=" + URLEncoder.encode(code, "UTF-8") + "&params=" + URLEncoder.encode(params, "UTF-8")
                    + "&value1=" + URLEncoder.encode(value1, "UTF-8") + "&value2=" + URLEncoder.encode(value2, "UTF-8")
                    + "&value3=" + URLEncoder.encode(value3, "UTF-8");
            List<String> reply = call(rootLayout.getContext(), "command", body);
            // List.contains compares whole lines, so the command counts as taken only when some
            // line of the answer is exactly OK. A null reply gives false.
            return reply != null && reply.contains("OK");
        } catch (java.io.UnsupportedEncodingException ex) {
            // UTF-8 is an encoding every Java platform must support, so this branch is not
            // expected to run.
            return false;
        }
    }

    /**
     * The orders the server holds, all of them or only those that carry a SIM; one array of
     * fields each (code, number, date, quantity, price, SIM, result). Null when it can't be reached.
     */
    public static List<String[]> readOrders(Context context, boolean simsOnly) {
        // The sims=1 query asks for only the orders that carry a SIM. With a null body, call sends
        // no output and the request stays a GET.
        List<String> lines = call(context, simsOnly ? "orders?sims=1" : "orders", null);
        if (lines == null) {
            return null;
        }
        List<String[]> orders = new ArrayList<>();
        for (String line : lines) {
            // The limit of -1 keeps trailing empty fields, so a line ending in a tab still yields
            // its last, empty field, and getResult reads "" instead of failing.
            orders.add(line.split("\t", -1));
        }
        return orders;
    }

    // the lines of the server's answer, or null on any failure
    private static List<String> call(Context context, String path, final String body) {
        final String url = context.getString(R.string.server_url) + path;
        try {
            return worker.submit(new Callable<List<String>>() {
                @Override
                public List<String> call() throws Exception {
                    HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting may take up to 5 s and each read up to 10 s. A timeout throws,
                    // and the outer catch turns it into null.
                    http.setConnectTimeout(5000);
                    http.setReadTimeout(10000);
                    if (body != null) {
                        http.setDoOutput(true);
                        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream out = http.getOutputStream()) {
                            out.write(body.getBytes("UTF-8"));
                        }
                    }
                    // Any status other than 200 gives null, just like no connection, so callers
                    // cannot tell the two apart.
                    if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return null;
                    }
                    List<String> lines = new ArrayList<>();
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(http.getInputStream(), "UTF-8"))) {
                        for (String line = in.readLine(); line != null; line = in.readLine()) {
                            // Blank lines are dropped, so they never become order rows or count
                            // against the OK match.
                            if (!line.isEmpty()) {
                                lines.add(line);
                            }
                        }
                    }
                    return lines;
                }
            }).get();
        } catch (Exception ex) {
            // Catches the request's own exceptions, which get wraps in an ExecutionException, as
            // well as an interrupted wait.
            return null;
        }
    }
}
