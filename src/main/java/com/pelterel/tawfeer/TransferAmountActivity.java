package com.pelterel.tawfeer;

import android.app.Activity;

/**
 * Opened by card 101; a plain screen with its title (from the manifest).
 */
public class TransferAmountActivity extends Activity {
}
