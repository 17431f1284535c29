/*
 * Shows a list of category cards, each with its name and a logo chosen from the card's category
 * id, and turns a tap on a card into an activity launch. onBindViewHolder copies the id, name and
 * 1-based position into the holder, and the holder's click listener reads those fields only at tap
 * time, so a holder acts on whatever row it was last bound to. Every launch goes through the
 * static AddOrderByCardView.activity, so that activity receives the results: request code 1 for id
 * "101" and 0 for every other id.
 */
package com.pelterel.tawfeer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AddOrderByCardAdapter extends RecyclerView.Adapter<AddOrderByCardAdapter.CardViewHolder> {

    /**
     * The list is held by reference, not copied, so changes the caller makes to it appear only
     * after the adapter is notified.
     */
    private List<AddOrderByCardView.CardItem> cards;

    // vars
    Context context;


    // constructor
    public AddOrderByCardAdapter(Context ctx,List<AddOrderByCardView.CardItem> cardList) {
        this.cards = cardList;
        this.context = ctx;

    }

    @Override
    public int getItemCount() {
        return cards.size();
    }


    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {

        AddOrderByCardView.CardItem card = cards.get(position);

        holder.titleView.setText(card.getCateName());
        // The id is compared with equals below, so a null id from the item throws
        // NullPointerException during binding.
        String cateIdRow=card.getCateId();
        holder.selectedCateId=cateIdRow;
        holder.cardName=card.getCateName();

        // The index is stored 1-based: position 0 becomes "1" and position 4 becomes "5". It is
        // sent as SelectedCateIndexId when the card is tapped.
        holder.indexId=String.valueOf(position+1);
       // Each known id maps to its own mipmap logo. Ids "50" and "52" share one image, and "100"
       // gets the same app logo as any unlisted id.
       if (cateIdRow.equals("2"))
       {
           holder.logoView.setImageResource(R.mipmap.hatfi);
       }
       else if (cateIdRow.equals("3"))
       {
           holder.logoView.setImageResource(R.mipmap.mtn);
       }
       else if (cateIdRow.equals("4"))
       {
           holder.logoView.setImageResource(R.mipmap.sabafon);
       }
        else if (cateIdRow.equals("5"))
        {
            holder.logoView.setImageResource(R.mipmap.yemennet);
        }
        else if (cateIdRow.equals("6"))
        {
            holder.logoView.setImageResource(R.mipmap.teleyemen);
        }
        else if (cateIdRow.equals("7"))
        {
            holder.logoView.setImageResource(R.mipmap.yemenmobile);
        }
        else if (cateIdRow.equals("8"))
       {
           holder.logoView.setImageResource(R.mipmap.yemenmobilebaqat);
       }
       else if (cateIdRow.equals("9"))
       {
           holder.logoView.setImageResource(R.mipmap.sims);
       }
       else if (cateIdRow.equals("14"))
       {
           holder.logoView.setImageResource(R.mipmap.ymobile);
       }
       else if (cateIdRow.equals("15"))
       {
           holder.logoView.setImageResource(R.mipmap.net3g1x);
       }
       else if (cateIdRow.equals("16"))
       {
           holder.logoView.setImageResource(R.mipmap.yemenmobilebaqat1);
       }
       else if (cateIdRow.equals("18"))
       {
           holder.logoView.setImageResource(R.mipmap.fawrywho);
       }

        else if (cateIdRow.equals("48"))
        {
            holder.logoView.setImageResource(R.mipmap.mtnscrtch);
        }

       else if (cateIdRow.equals("49"))
       {
           holder.logoView.setImageResource(R.mipmap.mtnoffer);
       }
       else if (cateIdRow.equals("50") || cateIdRow.equals("52"))
       {
           holder.logoView.setImageResource(R.mipmap.sabafonbaqat);
       }

       else if (cateIdRow.equals("51"))
       {
           holder.logoView.setImageResource(R.mipmap.others);
       }
       else if (cateIdRow.equals("100"))
       {
           holder.logoView.setImageResource(R.mipmap.applogo);
       }
       else if (cateIdRow.equals("101"))
        {
            holder.logoView.setImageResource(R.mipmap.trans);
        }
       else {
           holder.logoView.setImageResource(R.mipmap.applogo);
       }




    }



    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_items,parent,false);
        return new CardViewHolder(view);
    }



    /**
     * The holder is static, so it keeps no reference to the adapter. Everything the click needs
     * lives in its own fields, which are refilled on every bind.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView logoView;
        public String selectedCateId;
        public String cardName;
        public String indexId;


        public CardViewHolder(View v) {
            super(v);

            titleView = v.findViewById(R.id.textview1);
            logoView = v.findViewById(R.id.imageView);

            // One listener is set per holder when the holder is created. It reads selectedCateId
            // and indexId when the tap happens, not when the listener is created.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try
                    {
                        Intent i;
                        // Ids "100" and "101" open their own screens and return early, so those
                        // screens never receive the category extras.
                        if (selectedCateId.equals("100"))
                        {
                            i = new Intent(AddOrderByCardView.activity, AboutCompanyActivity.class);
                            AddOrderByCardView.activity.startActivityForResult(i, 0);
                            return;

                        }
                        if (selectedCateId.equals("101"))
                        {
                            Intent intent = new Intent(AddOrderByCardView.activity, TransferAmountActivity.class);
                            AddOrderByCardView.activity.startActivityForResult(intent, 1);
                            return;
                        }
                        // Any other id opens the category order screen, passing the id and the
                        // 1-based index.
                        i = new Intent(AddOrderByCardView.activity, AddOrderByCateActivity.class);
                        i.putExtra("SelectedCateId",selectedCateId);
                        i.putExtra("SelectedCateIndexId",indexId);



                        AddOrderByCardView.activity.startActivityForResult(i, 0);
                    }
                    catch (Exception ex)
                    {
                        // Any exception from building or starting the intent is only printed to
                        // standard error. In that case the tap has no visible effect.
                        System.err.println(ex);
                    }

                }
            });

        }

    }

}
