package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the order server, which in truth passes each order on to the operators' systems.
 * This one keeps each command that it takes as an order, in memory, and lists the orders back
 * for the app's two reports. Start: java -cp target/classes orderserver.OrderServer 8087
 */
public class OrderServer {

    // code, TO_NUMBER, date, PRODUCT_QUANTITY, price, SIM_ID, result
    public final List<String[]> orders = new ArrayList<>();
    private final HttpServer http;

    public OrderServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/command", this::command);
        http.createContext("/orders", this::list);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new OrderServer(Integer.parseInt(args[0]));
    }

    public void stop() {
        http.stop(0);
    }

    private void command(HttpExchange exchange) throws IOException {
        Map<String, String> form = fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "&", "=", true);
        Map<String, String> params = fields(form.getOrDefault("params", ""), ",", ":", false);
        String[] order;
        try {
            String quantity = params.get("PRODUCT_QUANTITY");
            String price = new BigDecimal(params.get("PRODUCT_PRICE")).multiply(new BigDecimal(quantity)).toPlainString();
            synchronized (orders) {
                order = new String[] {String.valueOf(1001 + orders.size()), params.get("TO_NUMBER"),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), quantity, price,
                        params.getOrDefault("SIM_ID", "---"), "تم الاستلام"};
                orders.add(order);
            }
        } catch (RuntimeException ex) {
            reply(exchange, 400, "BAD COMMAND");
            return;
        }
        reply(exchange, 200, "OK");
    }

    private void list(HttpExchange exchange) throws IOException {
        boolean simsOnly = "sims=1".equals(exchange.getRequestURI().getQuery());
        StringBuilder text = new StringBuilder();
        synchronized (orders) {
            for (String[] order : orders) {
                if (!simsOnly || !order[5].equals("---")) {
                    text.append(String.join("\t", order)).append('\n');
                }
            }
        }
        reply(exchange, 200, text.toString());
    }

    private static Map<String, String> fields(String text, String separator, String keySeparator, boolean decode) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split(separator)) {
            String[] keyValue = pair.split(keySeparator, 2);
            if (keyValue.length == 2) {
                map.put(keyValue[0], decode ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : keyValue[1]);
            }
        }
        return map;
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
