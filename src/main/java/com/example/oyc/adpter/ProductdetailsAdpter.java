/*
 * Shows one row per size of a product, each with the size name, a quantity and plus and minus
 * buttons. The quantity starts at the model's cart value, and after that the row's own text holds
 * the current count. Each click parses that text, checks it against stock or zero, writes back the
 * new value and reports it to the IonclickInterface with the row position. The listener is left to
 * update the cart. When a limit is reached, a toast is shown and the listener is not called.
 */
package com.example.oyc.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.oyc.IonclickInterface;
import com.example.oyc.R;
import com.example.oyc.model.productdetailsmodel;

import java.util.List;

public class ProductdetailsAdpter extends RecyclerView.Adapter<ProductdetailsAdpter.MyViewHolder> {

    private Context mContext;
    private List<productdetailsmodel.SizeBean> itemList;
    private String catname;
     IonclickInterface ionclickInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sizename,item1;
        ImageView minus,plus;
        public MyViewHolder(View view) {
            super(view);
             sizename=(TextView)view.findViewById(R.id.sizename);
             item1=(TextView)view.findViewById(R.id.item1);
            minus=(ImageView)view.findViewById(R.id.minus);
            plus=(ImageView)view.findViewById(R.id.plus);

        }
    }


    /**
     * No category name is taken here, so catname keeps its default value.
     */
    public ProductdetailsAdpter(List<productdetailsmodel.SizeBean> itemList, Context mContext, IonclickInterface ionclickInterface) {
        this.itemList = itemList;
        this.mContext = mContext;
        this.ionclickInterface = ionclickInterface;
     }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.button_product_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * count is scratch space shared by all rows. Each click reloads it from its own row's text
     * before use, so no row reads another row's count.
     */
    int count=0;
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final productdetailsmodel.SizeBean item = itemList.get(position);
        holder.sizename.setText(""+item.getSize());
        // Seeds the counter with the quantity already in the cart; both handlers parse this text
        // back with Integer.parseInt, so it must hold a plain integer.
        holder.item1.setText(""+item.getCart());
         holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count=Integer.parseInt(holder.item1.getText().toString());

                // Stock arrives as a string and is parsed on every click, and an increment is
                // allowed only while the count is strictly below it; for example, with stock "3" a
                // count of 2 becomes 3, and at 3 the toast appears instead.
                if(Integer.parseInt(item.getStock())>count){
                    count=count+1;
                    holder.item1.setText(""+count);
                    // The listener gets the new total for this size, not the amount of change.
                    ionclickInterface.onClick(position,""+count,1);
                }else{
                    Toast.makeText(mContext,"No Stock available",Toast.LENGTH_SHORT).show();
                }


            }
        });

        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count=Integer.parseInt(holder.item1.getText().toString());
                // The count cannot go below zero: a count of 1 becomes 0 and is reported, while at
                // 0 only the toast is shown.
                if(count>0){
                    count=count-1;
                    holder.item1.setText(""+count);
                    // The decrement is reported the same way as an increment, with the new count
                    // as a string.
                    ionclickInterface.onClick(position,""+count,1);
                }else{
                    Toast.makeText(mContext,"please add item at least one",Toast.LENGTH_SHORT).show();
                }


            }
        });



    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
