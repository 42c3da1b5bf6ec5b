/*
 * Shows subcategory rows inflated from sub_categryrow_item, each with a picture loaded by Glide
 * and the subcategory name. A tap on the picture reports the position, the name and a fixed type
 * of 1 through IonclickInterface. Rows read the list by position, so it must not be null.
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
import com.example.oyc.model.subcatmodel;

import java.util.List;

public class SubCatAdpter extends RecyclerView.Adapter<SubCatAdpter.MyViewHolder> {

    private List<subcatmodel.DataBean> itemList;
    IonclickInterface ionclickInterface;
    private Context mContext;
    private String catname;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView year, genre,sub_cat_name_id;
        ImageView imageView;
        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            sub_cat_name_id = (TextView) view.findViewById(R.id.sub_cat_name_id);

        }
    }


    public SubCatAdpter(List<subcatmodel.DataBean> itemList, Context mContext, String catname, IonclickInterface ionclickInterface) {
        this.itemList = itemList;
        this.mContext = mContext;
        this.catname = catname;
        this.ionclickInterface=ionclickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sub_categryrow_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final subcatmodel.DataBean item = itemList.get(position);

        // The picture name is appended to a fixed image folder URL, so "a.jpg" loads
        // ".../img/a.jpg" and a null picture gives ".../img/null". The load is tied to the
        // constructor's context.
        Glide.with(mContext).load("https://www.store.example/img/"+item.getPicture())
                .into(holder.imageView);

        holder.sub_cat_name_id.setText(""+item.getName());

        // Only the image carries the listener, so a tap on the name text reports nothing.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 1 here matches the type under which SearchitemAdpter passes a name rather
                // than a key.
                ionclickInterface.onClick(position,""+item.getName(),1);
            }

        });




    }



    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
