/*
 * Checks the new-order grid built from R.array.categories: how many cards it has, the name and
 * logo each shows, and which screen a card starts, with which request code and extras.
 */
package com.pelterel.tawfeer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class CardsTest extends AppTest {

    AddOrderByCardView cards;

    @Before
    public void openCards() {
        main.findViewById(R.id.buttonNewOrder).performClick();
        cards = next(main, AddOrderByCardView.class, -1);
    }

    static int logoOf(View card) {
        // Reads the mipmap resource the card's image was created from, so logos are compared by
        // resource id.
        return shadowOf(((ImageView) card.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cardsShowEveryCategoryWithItsNameAndLogo() {
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        // There are nineteen categories. Cards 14 and 16 share one logo, and card 18 uses another.
        assertEquals(19, list.getAdapter().getItemCount());
        assertEquals("ام تي ان", text(row(cards, 1), R.id.textview1));
        assertEquals(R.mipmap.mtn, logoOf(row(cards, 1)));
        assertEquals(R.mipmap.sabafonbaqat, logoOf(row(cards, 14)));
        assertEquals(R.mipmap.sabafonbaqat, logoOf(row(cards, 16)));
        assertEquals(R.mipmap.trans, logoOf(row(cards, 18)));

        // An adapter over a single card whose id is not in the array, bound by hand, shows the app
        // logo.
        AddOrderByCardAdapter unlisted = new AddOrderByCardAdapter(cards,
                Collections.singletonList(new AddOrderByCardView.CardItem("999", "؟")));
        AddOrderByCardAdapter.CardViewHolder holder = unlisted.onCreateViewHolder(list, 0);
        unlisted.onBindViewHolder(holder, 0);
        assertEquals(R.mipmap.applogo, logoOf(holder.itemView));
    }

    @Test
    public void cardClicksOpenTheirScreens() {
        // Cards 17 and 18 start AboutCompanyActivity with request code 0 and
        // TransferAmountActivity with 1. Card 5 starts the package screen with SelectedCateId 7
        // and SelectedCateIndexId 6.
        row(cards, 17).performClick();
        next(cards, AboutCompanyActivity.class, 0);
        row(cards, 18).performClick();
        next(cards, TransferAmountActivity.class, 1);

        row(cards, 5).performClick();
        Intent intent = next(cards, AddOrderByCateActivity.class, 0).getIntent();
        assertEquals("7", intent.getStringExtra("SelectedCateId"));
        assertEquals("6", intent.getStringExtra("SelectedCateIndexId"));
    }
}
