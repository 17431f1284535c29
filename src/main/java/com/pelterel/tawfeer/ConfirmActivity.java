/*
 * Shows one order from its extras and, on confirm, sends it through CommandSender as command
 * CMD0000000057. The order text is rebuilt from the quantity field on every edit, as name, number
 * and total. Confirm checks the quantity, fills the shared connection's commandCode and
 * commandParams, sends them, and closes with RESULT_OK. That result makes the package screen that
 * started this one close too.
 */
package com.pelterel.tawfeer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows the order that BaqatAdapter.openConfirmActivity puts in the extras, and sends it on
 * confirm. The quantity can be changed only where the package needs a quantity.
 */
public class ConfirmActivity extends Activity {

    private EditText quantityInput;
    private TextView orderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        // Each key must match the one the sender wrote; an absent key gives null.
        Intent i = getIntent();
        final String number = i.getStringExtra("vTempPhoneNumber");
        final String tellNumber = i.getStringExtra("vTempTellNumber");
        final String baqahName = i.getStringExtra("vBaqahName");
        final String unitPrice = i.getStringExtra("vBaqahUnitPrice");
        final String defaultQuantity = i.getStringExtra("vBaqahDefalutQuantity");
        final String needQuantity = i.getStringExtra("vBaqahNeedQuantity");
        final String minimumQuantity = i.getStringExtra("vBaqahManimumQuantity");
        final String needSolfah = i.getStringExtra("vBaqahNeedSolfah");
        final String solfahValue = i.getStringExtra("vBaqahSolfahValue");
        final String currentMobileType = i.getStringExtra("vCurrentMobileType");
        final String currentSimType = i.getStringExtra("vCurrentSimType");
        final String currentBaqat = i.getStringExtra("vCurrentBaqat");

        orderView = findViewById(R.id.textViewOrder);
        quantityInput = findViewById(R.id.editTextQuantity);
        quantityInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The total is the unit price times the quantity, as floats. A price of "500" with
            // quantity "3" shows 1500.0. A quantity that is not a number, the empty field
            // included, shows --- instead.
            public void afterTextChanged(Editable s) {
                String total;
                try {
                    total = String.valueOf(Float.parseFloat(unitPrice) * Float.parseFloat(s.toString()));
                } catch (NumberFormatException ex) {
                    total = "---";
                }
                orderView.setText(baqahName + "\n" + number + "\n" + total);
            }
        });
        // The watcher is attached before this setText, so setting the default already fires it and
        // the order text shows from the start.
        quantityInput.setText(defaultQuantity);
        // Only a package whose need-quantity extra is exactly "1" lets the user change the
        // quantity. Any other value, null included, keeps the default and locks the field.
        quantityInput.setEnabled("1".equals(needQuantity));

        findViewById(R.id.buttonConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quantity = quantityInput.getText().toString();
                // The quantity must be digits only and at least the package's minimum. With a
                // minimum of 1, "0" is refused and "3" is sent. An empty field fails the pattern,
                // so parseInt never sees it.
                if (!quantity.matches("[0-9]+") || Integer.parseInt(quantity) < Integer.parseInt(minimumQuantity)) {
                    quantityInput.setError(getString(R.string.error_invalid_data));
                    quantityInput.requestFocus();
                    return;
                }

                // the same field layout as the dialogs of BaqatAdapter; the extras carry no product
                // code, so PRODUCT_ID is the one that the package's click selected there
                CommandSender.connection.commandCode = "CMD0000000057";
                CommandSender.connection.commandParams = "TO_NUMBER:"+number+","+
                        "PRODUCT_ID:"+BaqatAdapter.selectedProductCode+","+
                        "PRODUCT_PRICE:"+unitPrice+","+
                        "PRODUCT_PROG_NO:"+"---"+","+
                        "PRODUCT_TELL_NO:"+tellNumber+","+
                        "PRODUCT_QUANTITY:"+quantity+","+
                        "PRODUCT_GIVE_ME:"+needSolfah+","+
                        "PRODUCT_GIVE_ME_VALUE:"+solfahValue+","+
                        "NOTES:"+"---"+","+
                        "HAVE_ATT:0,"+
                        "ATT_VALUE:"+","+
                        "HAVE_ATT1:0,"+
                        "ATT_VALUE1:"+","+
                        "HAVE_ATT2:0,"+
                        "ATT_VALUE2:"+","+
                        "ACTIVE_SIM_TYPE_ID:0,"+
                        "SIM_ID:"+"---"+","+
                        "FULL_NAME:"+"---"+","+
                        "BORN_DATE:"+"---"+","+
                        "BORN_CITY:"+"---"+","+
                        "BORN_ADDRESS:"+"---"+","+
                        "IDENTIFIED_TYPE:1,"+
                        "IDENTIFIED_ID:"+"---"+","+
                        "ISSUE_DATE:"+"---"+","+
                        "ISSUE_CITY:"+"---"+","+
                        "vCurrentMobileType:"+currentMobileType+","+
                        "vCurrentSimType:"+currentSimType+","+
                        "vCurrentBaqat:"+currentBaqat;
                // The three values go as ---. Any view of the screen works as the root, because
                // sendCommand only takes its context.
                boolean sent = CommandSender.connection.sendCommand(v.getRootView(), CommandSender.connection.commandCode, CommandSender.connection.commandParams, "---", "---", "---");
                // The message shows only when the send fails, but the screen closes with RESULT_OK
                // either way, so the package screen closes too.
                if (!sent) {
                    MainActivity.showMessage("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                }
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }
}
