/*
 * Shows featured dashboard products in categryrow_item cells, each with a Glide-loaded picture, a
 * name and a rupee price. Rows come straight from the caller's list of FeaturedBean. Tapping a
 * picture passes the row position, the product key as text and the code 0 to the
 * IonclickInterface. The category adapter sends 1 and the similar-products adapter sends 100
 * through the same callback shape.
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
import com.example.oyc.model.dashboardmodel;
import com.example.oyc.utils.Constmethod;

import java.util.List;

public class CustomRecyclerViewDataAdapter extends RecyclerView.Adapter<CustomRecyclerViewDataAdapter.MyViewHolder> {

    private Context mContext;
    private List<dashboardmodel.FeaturedBean> itemList;

     IonclickInterface ionclickInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView cat_name_id, cat_price;
        public ImageView imageView1;

        public MyViewHolder(View view) {
            super(view);
             // In this layout the picture view has the examPic2 id, which CustomSimmilerAdapter
             // also reads from the same layout.
             imageView1=(ImageView)view.findViewById(R.id.examPic2);
            cat_name_id=(TextView)view.findViewById(R.id.cat_name_id);
            cat_price=(TextView)view.findViewById(R.id.cat_price);

        }
    }


    public CustomRecyclerViewDataAdapter(List<dashboardmodel.FeaturedBean> itemList, Context mContext, IonclickInterface ionclickInterface) {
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
        final dashboardmodel.FeaturedBean item = itemList.get(position);
        Glide.with(mContext).load("https://www.storefront.example/img/"+item.getPicture()).into(holder.imageView1);
        holder.cat_name_id.setText(""+item.getName());
        // The price goes through the shared number formatter, so featured cells format prices the
        // same way as the catalogue list.
        holder.cat_price.setText("₹ "+Constmethod.getFormatedNumber(item.getPrice()));
        holder.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the picture is clickable; taps on the name or price text do nothing here.
                ionclickInterface.onClick(position,""+item.getMykey(),0);
            }
        });



    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
