/*
 * Puts two orders on the server through CommandSender and checks that both reports list them as
 * the server returns them. It also checks that a report opened without a server is empty and shows
 * the no-connection message.
 */
package com.pelterel.tawfeer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReportsTest extends AppTest {

    /**
     * Any view works as the root, because sendCommand only takes its context. The assertion needs
     * the server to answer OK.
     */
    void send(String number, String simId) {
        assertEquals(true, CommandSender.connection.sendCommand(main.findViewById(R.id.buttonNewOrder), "CMD0000000057",
                "TO_NUMBER:" + number + ",PRODUCT_PRICE:250,PRODUCT_QUANTITY:2,SIM_ID:" + simId, "---", "---", "---"));
    }

    static int rows(OrdersReportActivity report) {
        return ((RecyclerView) report.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void reportsShowTheOrdersThatTheServerHolds() {
        send("771234567", "---");
        send("731234567", "SIM42");

        main.findViewById(R.id.buttonOrdersReport).performClick();
        OrdersReportActivity report = next(main, OrdersReportActivity.class, -1);
        assertEquals(2, rows(report));
        View row = row(report, 0);
        // The first order gets code 1001 and price 500, twice the sent PRODUCT_PRICE of 250 for
        // quantity 2. The date is compared with what the server stored.
        assertEquals("1001", text(row, R.id.textViewOrderCode));
        assertEquals("771234567", text(row, R.id.textViewPN));
        assertEquals(server.orders.get(0)[2], text(row, R.id.textViewDate));
        assertEquals("2", text(row, R.id.textViewNum));
        assertEquals("500", text(row, R.id.textViewPrice));

        main.findViewById(R.id.buttonOrdersReportSims).performClick();
        OrdersReportSimsActivity sims = next(main, OrdersReportSimsActivity.class, -1);
        // Only the order sent with SIM42 is listed, with the result the server stored for it.
        assertEquals(1, rows(sims));
        row = row(sims, 0);
        assertEquals("731234567", text(row, R.id.textViewPN));
        assertEquals("SIM42", text(row, R.id.textViewSim));
        assertEquals(server.orders.get(1)[6], text(row, R.id.textViewOrderResult));
    }

    @Test
    public void reportWithoutServerShowsTheMessage() {
        // readOrders then returns null, so the report falls back to an empty list.
        server.stop();
        main.findViewById(R.id.buttonOrdersReport).performClick();
        assertEquals(0, rows(next(main, OrdersReportActivity.class, -1)));
        assertEquals(NO_CONNECTION, ShadowToast.getTextOfLatestToast());
    }
}
