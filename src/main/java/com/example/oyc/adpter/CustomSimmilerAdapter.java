/*
 * Fills the similar-products strip of a product page with categryrow_item cells, each showing a
 * Glide-loaded picture, a name and a rupee price. The cells reuse the featured-product layout and
 * binding. Tapping a picture sends the row position, the similar product's key and the code 100 to
 * the IonclickInterface. The listener can use that code to tell this strip from the other lists
 * that report through the same callback.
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
import com.example.oyc.model.productdetailsmodel;
import com.example.oyc.utils.Constmethod;

import java.util.List;

public class CustomSimmilerAdapter extends RecyclerView.Adapter<CustomSimmilerAdapter.MyViewHolder> {

    private Context mContext;
    private List<productdetailsmodel.SimilarBean> itemList;

     IonclickInterface ionclickInterface;

    /**
     * The holder caches the picture, name and price views that onBindViewHolder fills.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView cat_name_id, genre, cat_price;
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
             imageView=(ImageView)view.findViewById(R.id.examPic2);
            cat_name_id=(TextView)view.findViewById(R.id.cat_name_id);
            cat_price=(TextView)view.findViewById(R.id.cat_price);

        }
    }


    public CustomSimmilerAdapter(List<productdetailsmodel.SimilarBean> itemList, Context mContext, IonclickInterface ionclickInterface) {
        this.itemList = itemList;
        this.mContext = mContext;
        this.ionclickInterface = ionclickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.categryrow_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final productdetailsmodel.SimilarBean item = itemList.get(position);
        // The URL is the fixed image base path followed by the product's picture name, loaded into
        // the cached view.
        Glide.with(mContext).load("https://www.storefront.example/img/"+item.getPicture()).into(holder.imageView);
        holder.cat_name_id.setText(""+item.getName());
        // The price is formatted by the shared helper and prefixed with the rupee sign, matching
        // the featured cells.
        holder.cat_price.setText("₹ "+Constmethod.getFormatedNumber(item.getPrice()));
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the similar product's key so the listener can open that product; the
                // position is the one captured when the row was bound.
                ionclickInterface.onClick(position,""+item.getMykey(),100);
            }
        });



    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
