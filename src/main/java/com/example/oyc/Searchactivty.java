/*
 * Lets the user search the store's entries. onCreate gives the list an empty SearchViewAdpter at
 * once, so the text watcher always has a filter to call, then searchlist fetches all entries in
 * one GET. When the reply arrives, the adapter is replaced by one over the full list and the text
 * already typed is filtered again. Each edit hands the whole current text to the adapter's filter.
 * A tap returns through onClick, which opens either a sub-category's catalog or a product page,
 * depending on flag.
 */
package com.example.oyc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.example.oyc.adpter.SearchViewAdpter;
import com.example.oyc.app.AppController;
import com.example.oyc.model.Searchmodel;
import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.example.oyc.utils.Const;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Loads every search entry (sub-categories and products) once, then filters them as the user
 * types.
 */
public class Searchactivty extends AppCompatActivity implements IonsearchclickInterface {
    RecyclerView recyclerView_subid;
    SearchViewAdpter searchViewAdpter;
    EditText search_id;
    ImageView mainlayout;
    Context mContext;
    private String tag_json_obj = "jobj_req";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchactivty);
        mContext = this;
        search_id = (EditText) findViewById(R.id.search_id);
        mainlayout = (ImageView) findViewById(R.id.mainlayout);
        recyclerView_subid = (RecyclerView) findViewById(R.id.recyclerView_subid);
        recyclerView_subid.setLayoutManager(new LinearLayoutManager(this));
        // Until the request returns, filtering runs over this empty list and shows nothing.
        searchViewAdpter = new SearchViewAdpter(mContext, new ArrayList<Searchmodel.DataBean>(), this);
        recyclerView_subid.setAdapter(searchViewAdpter);
        search_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs from onTextChanged, so it happens once per edit with the full
                // text, not just the changed characters.
                searchViewAdpter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Glide.with(this).load(R.raw.loader).into(mainlayout);
        searchlist();
    }

    private void searchlist() {
        mainlayout.setVisibility(View.VISIBLE);
        JsonObjectRequest movieReq = new JsonObjectRequest(Method.GET,
                Const.URL_SEARCH, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Searchmodel model = new Gson().fromJson("" + response.toString(), Searchmodel.class);
                // When data is null the empty adapter stays, so the screen shows no rows.
                if (model.getData() != null) {
                    searchViewAdpter = new SearchViewAdpter(mContext, model.getData(), Searchactivty.this);
                    recyclerView_subid.setAdapter(searchViewAdpter);
                    // Text typed before the answer came filters the new list too.
                    searchViewAdpter.getFilter().filter(search_id.getText());
                }
                mainlayout.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error", "Error: " + error.getMessage());
                // On an error only the loader is hidden, and typing keeps filtering the empty
                // list.
                mainlayout.setVisibility(View.GONE);
            }
        });
        AppController.getInstance().addToRequestQueue(movieReq, tag_json_obj);
    }

    /**
     * A sub-category (flag 1) sends its name as key and its category as type; a product sends its
     * mykey.
     */
    @Override
    public void onClick(int pos, String key, String type, int flag) {
        // Any flag other than 1 is handled as a product. For flag 1, type goes out as CATNAME and
        // key as SUBCATID, the same extras SubcategoryActivity sends to CatlogActivity.
        if (flag == 1) {
            Intent intent = new Intent(this, CatlogActivity.class);
            intent.putExtra("CATNAME", type);
            intent.putExtra("SUBCATID", key);
            startActivity(intent);
        } else {
            // The key is saved as productkeydata before the product screen opens, in addition to
            // the PRODUCT_KEY extra.
            Prepranse_Store.save("productkeydata", key, mContext);
            Intent intent = new Intent(this, product.class);
            intent.putExtra("PRODUCT_KEY", key);
            startActivity(intent);
        }
    }
}
