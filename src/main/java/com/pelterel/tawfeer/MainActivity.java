/*
 * The home screen. Each of its three buttons starts one screen through openOnClick, and onCreate
 * stores the application context that showMessage uses.
 */
package com.pelterel.tawfeer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * The home screen: opens the new-order cards and the two reports.
 */
public class MainActivity extends Activity {

    // the application's context, so a message shows while any screen is in front or closing
    static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appContext = getApplicationContext();

        openOnClick(R.id.buttonNewOrder, AddOrderByCardView.class);
        openOnClick(R.id.buttonOrdersReport, OrdersReportActivity.class);
        openOnClick(R.id.buttonOrdersReportSims, OrdersReportSimsActivity.class);
    }

    /**
     * Uses plain startActivity, so the started screen gets no request code and returns no result
     * here.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    /**
     * Shows the message as a long toast. It needs appContext, so a MainActivity must have been
     * created first.
     */
    public static void showMessage(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
    }
}
