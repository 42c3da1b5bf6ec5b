/*
 * Shows cart lines in a RecyclerView: each row binds one DataBean from the caller's list to an
 * inflated cardlist_item view and loads its picture with Glide. The image URL is a fixed base path
 * with the item's picture name appended. The delete icon reports the row back through the shared
 * IonclickInterface with the row position, the item id as text and a constant code, so removing
 * the line and refreshing the list are left to that listener. The adapter keeps the list it was
 * given, so the caller's changes appear once the caller notifies the adapter.
 */
package com.example.oyc.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.oyc.IonclickInterface;
import com.example.oyc.R;
import com.example.oyc.model.carditemmodel;

import java.util.List;

public class CardlistAdpter extends RecyclerView.Adapter<CardlistAdpter.MyViewHolder> {

    private Context mContext;
    private List<carditemmodel.DataBean> itemList;
    private String catname;
     IonclickInterface ionclickInterface;

    /**
     * Finds every row widget once when the view is inflated, so later binds only set values on
     * cached references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView productid, skuid, sizeid,qtyid,price_id;
        ImageView imageView,delete_id;
         public MyViewHolder(View view) {
            super(view);
             imageView=(ImageView)view.findViewById(R.id.imageView);
             delete_id=(ImageView)view.findViewById(R.id.delete_id);
             productid=(TextView)view.findViewById(R.id.productid);
             skuid=(TextView)view.findViewById(R.id.skuid);
             sizeid=(TextView)view.findViewById(R.id.sizeid);
             qtyid=(TextView)view.findViewById(R.id.qtyid);
             price_id=(TextView)view.findViewById(R.id.price_id);
        }
    }


    public CardlistAdpter(List<carditemmodel.DataBean> itemList, Context mContext, String catname, IonclickInterface ionclickInterface) {
        this.itemList = itemList;
        this.mContext = mContext;
        this.catname = catname;
        this.ionclickInterface = ionclickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardlist_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final carditemmodel.DataBean item = itemList.get(position);
        // The picture name is appended unchanged; a null picture name would end the URL with the
        // text "null".
        Glide.with(mContext).load("https://www.storefront.example/img/"+item.getPicture()).into(holder.imageView);
        // Prepending an empty string turns any value, including a null or a number, into text, so
        // a missing field shows as "null" instead of failing.
        holder.productid.setText(""+item.getName());
        holder.skuid.setText(""+item.getSku());
        holder.sizeid.setText(""+item.getSize());
        holder.qtyid.setText(""+item.getQuantity());
        // Joins the line total and the unit price into one label; for example, total 500 and price
        // 250 give "500Rs. (250 Each)".
        holder.price_id.setText(item.getTotal()+"Rs. ("+item.getPrice()+" Each)");
        holder.delete_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this holder was bound, and the id goes out
                // as a string whatever its model type.
                ionclickInterface.onClick(position,""+item.getId(),1);
            }
        });



     }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
