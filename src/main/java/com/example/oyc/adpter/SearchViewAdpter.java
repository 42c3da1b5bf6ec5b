/*
 * Shows search suggestions as search_item rows and narrows them by matching the query inside each
 * name, using Android's Filter. The Filter from getFilter builds the match list, and
 * publishResults swaps it into entryListFiltered and redraws. Binding and counting both read that
 * filtered list. A tap reports a type 1 entry by its name and category, and any other entry by its
 * key, together with its type, to IonsearchclickInterface.
 */
package com.example.oyc.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.oyc.IonsearchclickInterface;
import com.example.oyc.R;
import com.example.oyc.model.Searchmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestion list. entryList always holds the full set, and entryListFiltered is what
 * is displayed and counted.
 */
public class SearchViewAdpter extends RecyclerView.Adapter<SearchViewAdpter.MyViewHolder> implements Filterable {

    private Context context;
    private List<Searchmodel.DataBean> entryList;
    private List<Searchmodel.DataBean> entryListFiltered;
    /**
     * This listener receives every suggestion tap, with four arguments instead of the three the
     * other adapters' interface takes.
     */
    IonsearchclickInterface ionclickInterface;
    public interface ContactsAdapterListener {
        void onContactSelected(Searchmodel.DataBean contact);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, phone;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.searchitem);

        }
    }

    public SearchViewAdpter(Context context, List<Searchmodel.DataBean> entryList, IonsearchclickInterface ionclickInterface){
        this.context = context;
        this.ionclickInterface =ionclickInterface;
        this.entryList = entryList;
        // Both fields start as the same list, so every entry is shown until a filter result is
        // published.
        this.entryListFiltered = entryList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_item, parent, false);

        return new SearchViewAdpter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {

        // The position indexes the filtered list, so the listener gets the row's place in the
        // current results, not in entryList.
        final Searchmodel.DataBean entry = entryListFiltered.get(position);
        holder.name.setText(entry.getName());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Type 1 entries send their name and category; every other type sends its key with
               // an empty category string.
               if(entry.getType()==1){
                    ionclickInterface.onClick(position,""+entry.getName(),""+entry.getCategory(),entry.getType());
                }else{
                    ionclickInterface.onClick(position,""+entry.getMykey(),"",entry.getType());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return entryListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, and it reads entryList directly instead of keeping a
        // copy.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Searchmodel.DataBean> matches;
                // An empty query returns the full list itself rather than a copy, which restores
                // every suggestion.
                if (charString.isEmpty()) {
                    matches = entryList;
                } else {
                    List<Searchmodel.DataBean> filteredList = new ArrayList<>();
                    for (Searchmodel.DataBean row : entryList) {

                         // Lower-casing both sides makes the first test case-insensitive, so "shi"
                         // or "SHI" both keep "T-Shirt"; the second test uses the query as typed.
                         // Matches stay in entryList order.
                         if (row.getName().toLowerCase().contains(charString.toLowerCase())|| row.getName().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }

                    matches = filteredList;
                }

                // Android's Filter runs performFiltering on a background thread and publishResults
                // on the UI thread, where the adapter may be notified, so only publishResults sets
                // the shown list.
                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list and redraws all rows, so positions taken from the
                // previous results no longer apply.
                entryListFiltered = (ArrayList<Searchmodel.DataBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
