/*
 * Binds a list of search results to RecyclerView rows inflated from search_item, showing each
 * result's name and reporting a tap on the row through IonclickInterface. Rows read the list by
 * position, and getItemCount returns its size, so the list must not be null. The click callback
 * gets the position, a key string and the item's type, where the key string depends on that type.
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
import com.example.oyc.model.Searchmodel;

import java.util.List;

public class SearchitemAdpter
        extends RecyclerView.Adapter<SearchitemAdpter.MyViewHolder> {

    private List<Searchmodel.DataBean> itemList;
    IonclickInterface ionclickInterface;
    private Context mContext;
    private String catname;



    /**
     * Only searchitem, rel1 and loader_item_spinner are looked up from the row; the other TextView
     * fields stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView searchitem,sub_cat_price,total_price_id;
        RelativeLayout rel1;
        ProgressBar loader_item_spinner;
        public MyViewHolder(View view) {
            super(view);
            searchitem = (TextView) view.findViewById(R.id.searchitem);

            rel1=(RelativeLayout)view.findViewById(R.id.rel1);
            loader_item_spinner=(ProgressBar)view.findViewById(R.id.loader_item_spinner);

        }
    }


    public SearchitemAdpter(List<Searchmodel.DataBean> itemList, Context mContext, String catname,IonclickInterface ionclickInterface) {
        this.itemList = itemList;
        this.mContext = mContext;
        this.catname = catname;
        this.ionclickInterface=ionclickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Searchmodel.DataBean item = itemList.get(position);

        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        holder.searchitem.setText(""+item.getName());

        holder.loader_item_spinner.setVisibility(View.VISIBLE);


        // The listener captures this bind's item and position, so a recycled holder reports
        // whichever item was bound to it last.
        holder.rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 sends the name as the key string; any other type, such as 2, sends
                // getMykey() instead. Both are converted with "", so null becomes "null".
                if(item.getType()==1)
                {
                    ionclickInterface.onClick(position,""+item.getName(),item.getType());
                }else {
                    ionclickInterface.onClick(position,""+item.getMykey(),item.getType());
                }


            }

        });






    }



    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
