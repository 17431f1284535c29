package com.pelterel.tawfeer;

import android.app.Activity;

/**
 * Opened by card 100; a plain screen with its title (from the manifest).
 */
public class AboutCompanyActivity extends Activity {
}
