/*
 * Drives the package screen of category 7, reached from home through the card at position 5, and
 * checks what reaches the server. The tests type a phone number and click a package row or its
 * more button. They then follow the confirmation screen or the adapter's dialogs and read
 * server.orders and the shared command parameters. The result the confirmation sets is handed to
 * the package screen with receiveResult.
 */
package com.pelterel.tawfeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BaqatTest extends AppTest {

    AddOrderByCateActivity baqat;
    EditText phone;

    @Before
    public void openPackagesOfCategory7() {
        main.findViewById(R.id.buttonNewOrder).performClick();
        AddOrderByCardView cards = next(main, AddOrderByCardView.class, -1);
        row(cards, 5).performClick();
        baqat = next(cards, AddOrderByCateActivity.class, 0);
        phone = baqat.findViewById(R.id.editTextPhoneNumber);
    }

    // types the number and clicks the package's row (its more button where asked)
    ConfirmActivity buy(String number, int position, boolean moreButton) {
        phone.setText(number);
        View row = row(baqat, position);
        (moreButton ? row.findViewById(R.id.imageButtonMore) : row).performClick();
        // Each purchase opens ConfirmActivity for a result with request code 0, whether through
        // the row or its more button.
        return next(baqat, ConfirmActivity.class, 0);
    }

    BaqatAdapter adapter() {
        return (BaqatAdapter) ((RecyclerView) baqat.findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * Clicks a button of the newest dialog and idles the looper, so its handler and anything it
     * posts run before the test checks.
     */
    static AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void packagesShowTheirTotals() {
        // Category 7 has three packages; the first is 701, and its price column shows the float
        // text 10.0.
        assertEquals(3, adapter().getItemCount());
        View row = row(baqat, 0);
        assertEquals("701", text(row, R.id.textViewBaqahId));
        assertEquals("باقة نت 1 جيجا", text(row, R.id.textViewBaqahName));
        assertEquals("10.0", text(row, R.id.textViewBaqahPrice));
    }

    @Test
    public void aGoodNumberOpensConfirmWithTheOrder() {
        // Position 1 is package 702. Its extras carry the row's fields unchanged: unit price 500,
        // default and minimum quantity 1, and the value 2.
        Intent intent = buy("771234567", 1, true).getIntent();
        assertEquals("771234567", intent.getStringExtra("vTempPhoneNumber"));
        assertEquals("702", intent.getStringExtra("vBaqahId"));
        assertEquals("500", intent.getStringExtra("vBaqahUnitPrice"));
        assertEquals("1", intent.getStringExtra("vBaqahDefalutQuantity"));
        assertEquals("1", intent.getStringExtra("vBaqahManimumQuantity"));
        assertEquals("2", intent.getStringExtra("vBaqahSolfahValue"));
    }

    @Test
    public void badNumbersMarkTheFieldAndOpenNothing() {
        // Each bad number sets the field's error to the named string and starts nothing. The empty
        // number and the wrong length get their own strings, while the letter and the leading 6
        // both give error_invalid_data.
        String[][] cases = {{"", "error_field_required"}, {"77123", "MobileNumberHent"},
                {"77123456a", "error_invalid_data"}, {"671234567", "error_invalid_data"}};
        for (String[] c : cases) {
            phone.setText(c[0]);
            row(baqat, 0).performClick();
            int message = baqat.getResources().getIdentifier(c[1], "string", baqat.getPackageName());
            assertEquals(baqat.getString(message), phone.getError().toString());
            assertNull(shadowOf(baqat).getNextStartedActivityForResult());
        }
    }

    @Test
    public void confirmSendsTheOrderAndClosesBothScreens() {
        ConfirmActivity confirm = buy("771234567", 1, false);
        EditText quantity = confirm.findViewById(R.id.editTextQuantity);
        // Below the minimum of 1, confirm only marks the field and returns, so nothing reaches the
        // server.
        quantity.setText("0");
        confirm.findViewById(R.id.buttonConfirm).performClick();
        assertTrue(server.orders.isEmpty());

        // At quantity 3 and unit price 500, the server records quantity 3 and price 1500, and the
        // parameters carry YM702, the product code of the clicked package.
        quantity.setText("3");
        confirm.findViewById(R.id.buttonConfirm).performClick();
        String[] order = server.orders.get(0);
        assertEquals("771234567", order[1]);
        assertEquals("3", order[3]);
        assertEquals("1500", order[4]);
        assertTrue(CommandSender.connection.commandParams.contains("PRODUCT_ID:YM702,"));
        assertTrue(confirm.isFinishing());
        // Handing the confirmation's result to the package screen makes its onActivityResult see
        // RESULT_OK and close it too.
        shadowOf(baqat).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertTrue(baqat.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(baqat).getResultCode());
    }

    @Test
    public void confirmWithoutServerShowsTheMessage() {
        ConfirmActivity confirm = buy("771234567", 0, false);
        // Stopping the server after the confirmation has opened makes the send fail; the toast
        // shows and the result is still RESULT_OK.
        server.stop();
        confirm.findViewById(R.id.buttonConfirm).performClick();
        assertEquals(NO_CONNECTION, ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }

    @Test
    public void activationSendsQuantityOneAtPriceZero() {
        // buy runs first so that a package has been clicked and the number typed. The order that
        // follows carries YM701, the product of that click, not of the position given to a.
        buy("771234567", 0, false);
        // actionMode is static, so each test sets the mode it needs before calling a. With mode 2
        // and the positive answer, the server records quantity 1 at price 0.
        BaqatAdapter.actionMode = "2";
        adapter().a(null, 1);
        answer(DialogInterface.BUTTON_POSITIVE);
        String[] order = server.orders.get(0);
        assertEquals("1", order[3]);
        assertEquals("0", order[4]);
        assertTrue(CommandSender.connection.commandParams.contains("PRODUCT_ID:YM701,"));
        assertTrue(baqat.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(baqat).getResultCode());
    }

    @Test
    public void payAndActivateSendsTheSummedQuantity() {
        buy("771234567", 1, false);
        BaqatAdapter.actionMode = "3";
        adapter().a(null, 1);
        AlertDialog dialog = answer(DialogInterface.BUTTON_POSITIVE);
        // With mode 3 after clicking package 702, the dialog's message holds 1500, and the server
        // gets quantity 3 with PRODUCT_GIVE_ME 1.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1500"));
        String[] order = server.orders.get(0);
        assertEquals("3", order[3]);
        assertEquals("1500", order[4]);
        assertTrue(CommandSender.connection.commandParams.contains("PRODUCT_ID:YM702,"));
        assertTrue(CommandSender.connection.commandParams.contains("PRODUCT_GIVE_ME:1,"));
        assertTrue(baqat.isFinishing());
    }

    @Test
    public void noAndModeZeroLeaveTheScreenOpen() {
        buy("771234567", 0, false);
        // Mode 0 opens no dialog at all. Answering no to the mode-3 dialog sends nothing and
        // leaves the package screen open.
        BaqatAdapter.actionMode = "0";
        adapter().a(null, 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        BaqatAdapter.actionMode = "3";
        adapter().a(null, 2);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(server.orders.isEmpty());
        assertFalse(baqat.isFinishing());
    }

    @Test
    public void activationWithoutServerShowsTheMessageAndCloses() {
        buy("771234567", 0, false);
        // With the server stopped, the no-connection toast shows and the package screen still
        // closes.
        server.stop();
        BaqatAdapter.actionMode = "2";
        adapter().a(null, 1);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(NO_CONNECTION, ShadowToast.getTextOfLatestToast());
        assertTrue(baqat.isFinishing());
    }
}
