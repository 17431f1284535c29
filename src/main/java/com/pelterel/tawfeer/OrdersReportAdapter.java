/*
 * Binds OrderReportItem entries to display-only rows showing order code, phone number, date,
 * number and price. The rows have no click handling.
 */
package com.pelterel.tawfeer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OrdersReportAdapter extends RecyclerView.Adapter<OrdersReportAdapter.OrderReportViewHolder> {

    /**
     * The list is held by reference, so later changes to it appear once the adapter is notified.
     */
    private List<OrdersReportActivity.OrderReportItem> orders;

    // vars
    Context context;


    // constructor
    public OrdersReportAdapter(Context ctx,List<OrdersReportActivity.OrderReportItem> ordersList) {
        this.orders = ordersList;
        this.context = ctx;

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    @Override
    public void onBindViewHolder(OrderReportViewHolder holder, int position) {

        OrdersReportActivity.OrderReportItem order = orders.get(position);

        // Every field is set on each bind, so a recycled row never shows text left over from
        // another order.
        holder.orderCodeView.setText(order.getOrderCode());
        holder.phoneNumberView.setText(order.getPhoneNumber());
        holder.dateView.setText(order.getDate());
        holder.numView.setText(order.getNum());
        holder.priceView.setText(order.getPrice());



    }



    /**
     * Inflating with a null root ignores the row root's layout_width and layout_height. The layout
     * manager's default params apply instead.
     */
    @Override
    public OrderReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(context).inflate(R.layout.order_report_one_row,null);
        return new OrderReportViewHolder(view);
    }



    /**
     * This static holder only caches the five TextViews, looked up once when the row is inflated.
     */
    public static class OrderReportViewHolder extends RecyclerView.ViewHolder {


        public TextView orderCodeView;
        public TextView phoneNumberView;
        public TextView dateView;
        public TextView numView;
        public TextView priceView;

        public OrderReportViewHolder(View v) {
            super(v);

            orderCodeView = v.findViewById(R.id.textViewOrderCode);
            phoneNumberView = v.findViewById(R.id.textViewPN);
            dateView = v.findViewById(R.id.textViewDate);
            numView=v.findViewById(R.id.textViewNum);
            priceView=v.findViewById(R.id.textViewPrice);

        }

    }

}
