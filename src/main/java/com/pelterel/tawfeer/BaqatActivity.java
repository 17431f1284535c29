/*
 * Lists the packages of one category and holds the phone number they are ordered for. onCreate
 * keeps the rows of R.array.baqat whose first field equals the SelectedCateId extra and hands them
 * to BaqatAdapter. The statics it sets let that adapter read the number field and reach this
 * screen. A confirmed order comes back through onActivityResult, which passes RESULT_OK on and
 * closes this screen as well.
 */
package com.pelterel.tawfeer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages of the category in the SelectedCateId extra, and the number to order them for.
 */
public class BaqatActivity extends Activity {

    // the running screen, its phone-number field and its root view, read by BaqatAdapter
    public static Activity activity;
    public static EditText phoneNumberInput;
    public static View rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baqat);
        // These statics are assigned before the adapter is created, so any row click already finds
        // this screen and its number field.
        activity = this;
        phoneNumberInput = findViewById(R.id.editTextPhoneNumber);
        rootLayout = findViewById(R.id.rootLayout);

        // A missing extra gives null, which no fields[0] equals, so the list is then empty.
        // Matching rows keep their order in the array.
        String cateId = getIntent().getStringExtra("SelectedCateId");
        List<BaqatItem> baqat = new ArrayList<>();
        for (String row : getResources().getStringArray(R.array.baqat)) {
            String[] fields = row.split("\\|");
            if (fields[0].equals(cateId)) {
                baqat.add(new BaqatItem(fields));
            }
        }
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new BaqatAdapter(this, baqat));
    }

    // a confirmed order closes this screen too
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes this screen. Any other result code, as from a back press on the
        // confirmation, leaves the package list open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * "YES" for a mobile number (9 digits, the first a 7); else ERROR1 empty, ERROR2 not 9 long,
     * ERROR3 not all digits, ERROR4 not starting with 7.
     */
    public static String validatePhoneNumber(String number) {
        // The checks run in this order, so a number gets the code of the first one it fails.
        // "77123456a" is 9 long and fails ERROR3. "671234567" passes the digit check and fails
        // ERROR4.
        if (number.isEmpty()) {
            return "ERROR1";
        }
        if (number.length() != 9) {
            return "ERROR2";
        }
        if (!number.matches("[0-9]+")) {
            return "ERROR3";
        }
        if (number.charAt(0) != '7') {
            return "ERROR4";
        }
        return "YES";
    }

    /**
     * One row of R.array.baqat: cateId|baqahId|name|unitPrice|defaultQuantity|productCode|
     * solfahRequired|solfahValue|neededQuantity|minimumQuantity.
     */
    public static class BaqatItem {
        /**
         * The split row itself is kept. Each getter reads one position, so a row with fewer than
         * ten fields fails only when a getter past its end is called.
         */
        private final String[] fields;

        public BaqatItem(String[] fields) {
            this.fields = fields;
        }

        public String getBaqahId() {
            return fields[1];
        }

        public String getBaqahName() {
            return fields[2];
        }

        public String getUnitPrice() {
            return fields[3];
        }

        public String getDefaultQuantity() {
            return fields[4];
        }

        public String getProductCode() {
            return fields[5];
        }

        public String getSolfahRequired() {
            return fields[6];
        }

        public String getSolfahValue() {
            return fields[7];
        }

        public String getNeededQuantity() {
            return fields[8];
        }

        public String getMinimumQuantity() {
            return fields[9];
        }
    }
}
