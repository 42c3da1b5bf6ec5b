/*
 * Lists the products of a catalogue category as catlog_item rows, each with a name, a price
 * formatted by Constmethod.getFormatedNumber and a picture loaded with Picasso. Each bind first
 * shows the row's spinner, and the Picasso callback hides it once the image has arrived. A failed
 * load runs an empty onError, so the spinner stays visible. Tapping the picture hands the row
 * position, the item's key as text and a constant code to the shared IonclickInterface, which
 * decides what to open.
 */
package com.example.oyc.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.oyc.IonclickInterface;
import com.example.oyc.R;
import com.example.oyc.model.catlogmodel;
import com.example.oyc.utils.Constmethod;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CatlogSubCatAdpter extends RecyclerView.Adapter<CatlogSubCatAdpter.MyViewHolder> {

    private Context mContext;
    private List<catlogmodel.DataBean> itemList;
    private String catname;
     IonclickInterface ionclickInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView genre, sub_cat_price;
        public TextView sub_cat_name_id;
        ImageView imageView;
        ProgressBar loader_item_spinner;

        public MyViewHolder(View view) {
            super(view);
             imageView=(ImageView)view.findViewById(R.id.imageView);
            sub_cat_name_id=(TextView)view.findViewById(R.id.sub_cat_name_id);
            sub_cat_price=(TextView)view.findViewById(R.id.sub_cat_price);
            loader_item_spinner=(ProgressBar)view.findViewById(R.id.loader_item_spinner);

        }
    }


    public CatlogSubCatAdpter(List<catlogmodel.DataBean> itemList, Context mContext, String catname, IonclickInterface ionclickInterface) {
        this.itemList = itemList;
        this.mContext = mContext;
        this.catname = catname;
        this.ionclickInterface = ionclickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.catlog_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final catlogmodel.DataBean item = itemList.get(position);
        holder.sub_cat_name_id.setText(""+item.getName());
        // The rupee sign is placed before whatever text getFormatedNumber returns for the raw
        // price.
        holder.sub_cat_price.setText("₹ "+ Constmethod.getFormatedNumber(item.getPrice()));
         // This must be reset on every bind because a recycled holder may still have the spinner
         // hidden from an earlier row's finished load.
         holder.loader_item_spinner.setVisibility(View.VISIBLE);
        Picasso.with(mContext).load("https://www.storefront.example/img/"+item.getPicture())

                 .fit()
                .into(holder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                        // Picasso calls this on the main thread, so the view can be changed
                        // directly here.
                        holder.loader_item_spinner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {

                    }
                });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the item's key, not its name or id, as the identifying string for the
                // tapped product.
                ionclickInterface.onClick(position,""+item.getMykey(),1);

            }
        });



    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
