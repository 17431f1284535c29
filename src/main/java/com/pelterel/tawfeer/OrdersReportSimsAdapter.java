/*
 * Binds OrderReportSimItem entries to display-only rows showing order code, phone number, date,
 * number, price, sim and result. The adapter has no click handling.
 */
package com.pelterel.tawfeer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OrdersReportSimsAdapter extends RecyclerView.Adapter<OrdersReportSimsAdapter.OrderReportSimsViewHolder> {

    /**
     * The list is held by reference, not copied. Later changes to it appear only after the adapter
     * is notified.
     */
    private List<OrdersReportSimsActivity.OrderReportSimItem> orders;

    // vars
    Context context;


    // constructor
    public OrdersReportSimsAdapter(Context ctx, List<OrdersReportSimsActivity.OrderReportSimItem> ordersList) {
        this.orders = ordersList;
        this.context = ctx;

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    @Override
    public void onBindViewHolder(OrderReportSimsViewHolder holder, int position) {

        OrdersReportSimsActivity.OrderReportSimItem order = orders.get(position);

        // All seven fields are set on every bind, so a recycled row never keeps text from another
        // order.
        holder.orderCodeView.setText(order.getOrderCode());
        holder.phoneNumberView.setText(order.getPhoneNumber());
        holder.dateView.setText(order.getDate());
        holder.numView.setText(order.getNum());
        holder.priceView.setText(order.getPrice());
        holder.simView.setText(order.getSim());
        holder.resultView.setText(order.getResult());

    }



    /**
     * Inflating with a null root ignores the row root's layout_width and layout_height. The layout
     * manager's default params are used.
     */
    @Override
    public OrderReportSimsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(context).inflate(R.layout.order_report_one_row_sim,null);
        return new OrderReportSimsViewHolder(view);
    }



    /**
     * This static holder caches the seven TextViews once per inflated row, so binding does no
     * further view lookups.
     */
    public static class OrderReportSimsViewHolder extends RecyclerView.ViewHolder {


        public TextView orderCodeView;
        public TextView phoneNumberView;
        public TextView dateView;
        public TextView numView;
        public TextView priceView;
        public TextView simView;
        public TextView resultView;

        public OrderReportSimsViewHolder(View v) {
            super(v);

            orderCodeView = v.findViewById(R.id.textViewOrderCode);
            phoneNumberView = v.findViewById(R.id.textViewPN);
            dateView = v.findViewById(R.id.textViewDate);
            numView=v.findViewById(R.id.textViewNum);
            priceView=v.findViewById(R.id.textViewPrice);
            // Sim and result use their own view ids in order_report_one_row_sim.
            simView=v.findViewById(R.id.textViewSim);
            resultView=v.findViewById(R.id.textViewOrderResult);

        }

    }

}
