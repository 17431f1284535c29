package com.pelterel.tawfeer;

/**
 * Opened by a category card: the packages screen for the SelectedCateId extra.
 */
public class AddOrderByCateActivity extends BaqatActivity {
}
