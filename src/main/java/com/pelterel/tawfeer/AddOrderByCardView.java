/*
 * Builds the new-order grid. Each row of R.array.categories holds an id and a name joined by a
 * bar, and becomes a CardItem; AddOrderByCardAdapter then shows the list in two columns. The
 * static activity field is set before the adapter is made, so the cards' click handler can already
 * start screens from it.
 */
package com.pelterel.tawfeer;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * New order: one card per category of R.array.categories.
 */
public class AddOrderByCardView extends Activity {

    // the running screen; the cards' click handler starts screens from it
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        activity = this;

        List<CardItem> cards = new ArrayList<>();
        for (String row : getResources().getStringArray(R.array.categories)) {
            // The bar is escaped because split takes a regular expression. A row "id|name" gives
            // fields[0] as the id and fields[1] as the name, and a row without a bar fails at
            // fields[1].
            String[] fields = row.split("\\|");
            cards.add(new CardItem(fields[0], fields[1]));
        }
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(new AddOrderByCardAdapter(this, cards));
    }

    public static class CardItem {
        private final String cateId;
        private final String cateName;

        public CardItem(String cateId, String cateName) {
            this.cateId = cateId;
            this.cateName = cateName;
        }

        public String getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }
    }
}
