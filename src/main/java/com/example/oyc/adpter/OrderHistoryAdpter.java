/*
 * Lists past orders in orderhistory_item rows, each showing the order id after a "#", the order
 * date and the total after a rupee sign. No image is loaded, and the row carries no per-item state
 * beyond its bound values. A tap anywhere on the row container reports the row position, the order
 * id as text and the code 1 to the IonclickInterface, which decides what to show for that order.
 */
package com.example.oyc.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.oyc.IonclickInterface;
import com.example.oyc.R;
import com.example.oyc.model.orderhistorymodel;

import java.util.List;

public class OrderHistoryAdpter extends RecyclerView.Adapter<OrderHistoryAdpter.MyViewHolder> {

    private Context mContext;
    private List<orderhistorymodel.DataBean> itemList;
    private String catname;
     IonclickInterface ionclickInterface;

    /**
     * The holder caches the three text views, the clickable container and the row's spinner.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sub_cat_name_id, sub_cat_price,total_price_id;
        ProgressBar loader_item_spinner;
        RelativeLayout rel1;
        public MyViewHolder(View view) {
            super(view);

            sub_cat_name_id=(TextView)view.findViewById(R.id.sub_cat_name_id);
             sub_cat_price=(TextView)view.findViewById(R.id.sub_cat_price);
            rel1=(RelativeLayout)view.findViewById(R.id.rel1);
            total_price_id=(TextView)view.findViewById(R.id.total_price_id);
            loader_item_spinner=(ProgressBar)view.findViewById(R.id.loader_item_spinner);

        }
    }


    public OrderHistoryAdpter(List<orderhistorymodel.DataBean> itemList, Context mContext, String catname, IonclickInterface ionclickInterface) {
        this.itemList = itemList;
        this.mContext = mContext;
        this.catname = catname;
        this.ionclickInterface = ionclickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.orderhistory_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final orderhistorymodel.DataBean item = itemList.get(position);
        // The order id is prefixed with a hash, so an order id of 1024 shows as "#1024".
        holder.sub_cat_name_id.setText("#"+item.getOrderid());
        // The date is shown as the model returns it, with no parsing or reformatting here.
        holder.sub_cat_price.setText(""+item.getDate());
        // The total is appended as returned, without Constmethod.getFormatedNumber, so it shows
        // exactly as the model's value converts to text.
        holder.total_price_id.setText("₹ "+item.getTotal());
         holder.loader_item_spinner.setVisibility(View.VISIBLE);
        // The whole row container takes the click rather than a single child view, so the tap area
        // covers the full row.
        holder.rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order id is what identifies the tapped row to the listener.
                ionclickInterface.onClick(position,""+item.getOrderid(),1);

            }
        });



    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
