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

import com.example.oyc.IoncsearchlickInterface;
import com.example.oyc.R;
import com.example.oyc.model.Searchmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestion list. contactList always holds the full set, and contactListFiltered is what
 * is displayed and counted.
 */
public class SearchViewAdpter extends RecyclerView.Adapter<SearchViewAdpter.MyViewHolder> implements Filterable {

    private Context context;
    private List<Searchmodel.DataBean> contactList;
    private List<Searchmodel.DataBean> contactListFiltered;
    IoncsearchlickInterface ionclickInterface;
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

    public SearchViewAdpter(Context context, List<Searchmodel.DataBean> contactList, IoncsearchlickInterface ionclickInterface){
        this.context = context;
        this.ionclickInterface =ionclickInterface;
        this.contactList = contactList;
        // Both fields start as the same list, so every row shows before any query is typed.
        this.contactListFiltered = contactList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_item, parent, false);

        return new SearchViewAdpter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {

        // Reads from the filtered list, as getItemCount does, so a position always refers to the
        // currently shown rows.
        final Searchmodel.DataBean contact = contactListFiltered.get(position);
        holder.name.setText(contact.getName());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Type 1 sends the name and the category. Any other type sends mykey with an empty
               // category. The type itself is passed on so the receiver can branch the same way.
               if(contact.getType()==1){
                    ionclickInterface.onClick(position,""+contact.getName(),""+contact.getCategory(),contact.getType());
                }else{
                    ionclickInterface.onClick(position,""+contact.getMykey(),"",contact.getType());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Searchmodel.DataBean> matches;
                // An empty query restores the full, unfiltered list.
                if (charString.isEmpty()) {
                    matches = contactList;
                } else {
                    List<Searchmodel.DataBean> filteredList = new ArrayList<>();
                    for (Searchmodel.DataBean row : contactList) {

                         // Matches any substring, ignoring case. For example, "shi" matches
                         // "Shirt". Names must not be null, or toLowerCase throws.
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
                contactListFiltered = (ArrayList<Searchmodel.DataBean>) filterResults.values;
                // A full refresh, because a new query can add, drop or reorder any rows.
                notifyDataSetChanged();
            }
        };
    }

}
