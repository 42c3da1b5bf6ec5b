/*
 * Shows the sub-categories of the category named by the CATNAME extra in a two-column grid.
 * onCreate reads the extra, titles the screen with it, locks the drawer, wires the cart and search
 * buttons, installs an adapter over an empty list and starts subcategorylist. That request either
 * fills sub_category and rebuilds the adapter through setAdpterdata, or shows the empty text when
 * the server sends no data. A tile tap comes back through onClick, which opens CatlogActivity for
 * that sub-category under the same category.
 */
package com.example.oyc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.example.oyc.adpter.SubCatAdpter;
import com.example.oyc.app.AppController;
import com.example.oyc.model.subcatmodel;
import com.example.oyc.utils.Const;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The sub-categories of the category CATNAME; a tap opens that sub-category's catalog.
 */
public class SubcategoryActivity extends AppCompatActivity implements IonclickInterface {
    RecyclerView recyclerView_subid;
    SubCatAdpter subcardlistadter;
    TextView empty_id, brand_name;
    Context mContext;
    String cat_name_id = "";
    List<subcatmodel.DataBean> sub_category;
    ImageView mainlayout;
    private String tag_json_obj = "jobj_req";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subcategoryactivity);
        mContext = this;
        empty_id = (TextView) findViewById(R.id.empty_id);
        brand_name = (TextView) findViewById(R.id.brand_name);
        mainlayout = (ImageView) findViewById(R.id.mainlayout);
        recyclerView_subid = (RecyclerView) findViewById(R.id.recyclerView_subid);
        // cat_name_id feeds the title, the request URL, the adapter and every onClick, so it is
        // read before any of them run.
        cat_name_id = getIntent().getStringExtra("CATNAME");
        // Concatenating with "" shows a missing extra as the text null instead of throwing.
        brand_name.setText("" + cat_name_id);
        // The layout is shared with CatlogActivity; this screen has no drawer.
        ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        findViewById(R.id.cart_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SubcategoryActivity.this, CartItemActivity.class);
                // CartItemActivity receives FLAGACTIVITY set to CARDITEM.
                i.putExtra("FLAGACTIVITY", "CARDITEM");
                startActivity(i);
            }
        });
        findViewById(R.id.search_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SubcategoryActivity.this, Searchactivty.class));
            }
        });
        recyclerView_subid.setLayoutManager(new GridLayoutManager(this, 2));
        sub_category = new ArrayList<>();
        // An adapter over the empty list is in place before the request, so the grid has one from
        // the first layout.
        setAdpterdata();
        Glide.with(this).load(R.raw.loader).into(mainlayout);
        subcategorylist();
    }

    private void subcategorylist() {
        // Uri.encode escapes the category for the URL, so BANGLES stays as it is and GOLD RINGS
        // becomes GOLD%20RINGS.
        String baserul = Const.URL_SUB_CAT + Uri.encode(cat_name_id);
        mainlayout.setVisibility(View.VISIBLE);
        JsonObjectRequest movieReq = new JsonObjectRequest(Method.GET,
                baserul, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                subcatmodel model = new Gson().fromJson("" + response.toString(), subcatmodel.class);
                if (model.getData() != null) {
                    // The field is replaced before setAdpterdata, which reads it; in the other
                    // order the adapter would be rebuilt over the old list.
                    sub_category = model.getData();
                    empty_id.setVisibility(View.GONE);
                    recyclerView_subid.setVisibility(View.VISIBLE);
                    setAdpterdata();
                } else {
                    empty_id.setVisibility(View.VISIBLE);
                    recyclerView_subid.setVisibility(View.GONE);
                }
                mainlayout.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error", "Error: " + error.getMessage());
                // On an error the empty adapter stays, and the empty text keeps its layout
                // visibility.
                mainlayout.setVisibility(View.GONE);
            }
        });
        AppController.getInstance().addToRequestQueue(movieReq, tag_json_obj);
    }

    private void setAdpterdata() {
        // A fresh adapter is built on each call from the current list and category, with this
        // activity receiving taps.
        subcardlistadter = new SubCatAdpter(sub_category, mContext, cat_name_id, this);
        recyclerView_subid.setAdapter(subcardlistadter);
    }

    @Override
    public void onClick(int position, String name, int type) {
        Intent i = new Intent(this, CatlogActivity.class);
        i.putExtra("CATNAME", cat_name_id);
        i.putExtra("SUBCATID", name);
        startActivity(i);
    }
}
