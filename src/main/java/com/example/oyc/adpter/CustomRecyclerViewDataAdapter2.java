/*
 * Shows dashboard categories in row_item cells, each with a picture loaded by Glide and the
 * category name. Rows map one to one onto the caller's CategoryBean list. Unlike the featured
 * list, a tap reports the category name itself as the identifying string, with the row position
 * and the code 1, to the IonclickInterface.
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

import java.util.List;

public class CustomRecyclerViewDataAdapter2 extends RecyclerView.Adapter<CustomRecyclerViewDataAdapter2.MyViewHolder> {

    private Context mContext;
    private List<dashboardmodel.CategoryBean> itemList;

     IonclickInterface ionclickInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView cat_name_id, genre, year;
        ImageView imageView;

        /**
         * Only the picture and the name views are looked up, because binding sets nothing else.
         */
        public MyViewHolder(View view) {
            super(view);
             imageView=(ImageView)view.findViewById(R.id.imageView);
            cat_name_id=(TextView)view.findViewById(R.id.cat_name_id);
        }
    }


    public CustomRecyclerViewDataAdapter2(List<dashboardmodel.CategoryBean> itemList, Context mContext, IonclickInterface ionclickInterface) {
        this.itemList = itemList;
        this.mContext = mContext;
        this.ionclickInterface = ionclickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final dashboardmodel.CategoryBean item = itemList.get(position);
         // The name is set before the image request starts, so the text appears at once while
         // Glide loads the picture in the background.
         holder.cat_name_id.setText(""+item.getName());
        Glide.with(mContext).load("https://www.storefront.example/img/"+item.getPicture()).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name serves as the identifier, so two categories with the same name reach
                // the listener as the same string.
                ionclickInterface.onClick(position,item.getName()+"",1);

            }
        });



    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
