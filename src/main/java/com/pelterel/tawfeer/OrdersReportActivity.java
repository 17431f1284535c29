/*
 * Fetches the server's orders once, in onCreate, and lists them. The hooks simsOnly and adapterFor
 * let OrdersReportSimsActivity reuse this flow with a filtered query and another row type. A
 * failed fetch shows the no-connection message and an empty list.
 */
package com.pelterel.tawfeer;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders that the server holds, one row each.
 */
public class OrdersReportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // readOrders blocks here until the request finishes or fails.
        List<String[]> rows = CommandSender.readOrders(this, simsOnly());
        if (rows == null) {
            MainActivity.showMessage("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
            // An empty list keeps the adapter setup the same, so the screen opens with no rows
            // instead of failing.
            rows = new ArrayList<>();
        }
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapterFor(rows));
    }

    /**
     * The base report asks for all orders; the SIM report overrides this to ask for SIM orders
     * only.
     */
    boolean simsOnly() {
        return false;
    }

    /**
     * Wraps each field array in the row type this report's adapter expects. It is called once,
     * from onCreate.
     */
    RecyclerView.Adapter<?> adapterFor(List<String[]> rows) {
        List<OrderReportItem> orders = new ArrayList<>();
        for (String[] row : rows) {
            orders.add(new OrderReportItem(row));
        }
        return new OrdersReportAdapter(this, orders);
    }

    // fields: code, number, date, quantity, price, SIM, result
    public static class OrderReportItem {
        /**
         * Package-private so the SIM subclass can read the fields after the price.
         */
        final String[] fields;

        public OrderReportItem(String[] fields) {
            this.fields = fields;
        }

        public String getOrderCode() {
            return fields[0];
        }

        public String getPhoneNumber() {
            return fields[1];
        }

        public String getDate() {
            return fields[2];
        }

        public String getNum() {
            return fields[3];
        }

        public String getPrice() {
            return fields[4];
        }
    }
}
