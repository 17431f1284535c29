/*
 * Reuses the orders report with both hooks overridden. It asks the server for SIM orders only and
 * wraps each row as an OrderReportSimItem for OrdersReportSimsAdapter.
 */
package com.pelterel.tawfeer;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders report for the orders that carry a SIM, with the SIM and the order's result.
 */
public class OrdersReportSimsActivity extends OrdersReportActivity {

    @Override
    boolean simsOnly() {
        return true;
    }

    @Override
    RecyclerView.Adapter<?> adapterFor(List<String[]> rows) {
        List<OrderReportSimItem> orders = new ArrayList<>();
        for (String[] row : rows) {
            orders.add(new OrderReportSimItem(row));
        }
        return new OrdersReportSimsAdapter(this, orders);
    }

    public static class OrderReportSimItem extends OrdersReportActivity.OrderReportItem {

        public OrderReportSimItem(String[] fields) {
            super(fields);
        }

        /**
         * Reads positions 5 and 6 of the row. readOrders keeps trailing empty fields, so an empty
         * result is still present as "".
         */
        public String getSim() {
            return fields[5];
        }

        public String getResult() {
            return fields[6];
        }
    }
}
