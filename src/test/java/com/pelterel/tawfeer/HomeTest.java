/*
 * Checks that each home button starts its screen with plain startActivity, and that showMessage
 * shows a toast.
 */
package com.pelterel.tawfeer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void homeOpensEachScreenAndShowsMessages() {
        main.findViewById(R.id.buttonNewOrder).performClick();
        next(main, AddOrderByCardView.class, -1);
        main.findViewById(R.id.buttonOrdersReport).performClick();
        next(main, OrdersReportActivity.class, -1);
        main.findViewById(R.id.buttonOrdersReportSims).performClick();
        next(main, OrdersReportSimsActivity.class, -1);

        // This works because setup already ran MainActivity.onCreate, which set appContext.
        MainActivity.showMessage("تم");
        assertEquals("تم", ShadowToast.getTextOfLatestToast());
    }
}
