/*
 * Shows the orders of the phone saved under "phone". onCreate wires the back arrow, starts the
 * loader animation and calls orderlist, which sends one GET through the shared Volley queue. The
 * reply is parsed with Gson into orderhistorymodel. A non-null data list gets a fresh
 * OrderHistoryAdpter with this activity as its click listener, while a null list swaps the list
 * for the empty text. A row tap comes back through onClick, which hands only the order id on to
 * OrderDetails.
 */
package com.example.oyc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.example.oyc.adpter.OrderHistoryAdpter;
import com.example.oyc.app.AppController;
import com.example.oyc.model.orderhistorymodel;
import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.example.oyc.utils.Const;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The user's past orders; a tap opens that order's details.
 */
public class OrderHistoryActivity extends AppCompatActivity implements IonclickInterface {
    RecyclerView recyclerView_subid;
    OrderHistoryAdpter orderHistoryAdpter;
    TextView empty_id;
    ImageView back, mainlayout;
    Context mContext;
    private String tag_json_obj = "jobj_req";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        mContext = this;
        back = (ImageView) findViewById(R.id.back);
        empty_id = (TextView) findViewById(R.id.empty_id);
        mainlayout = (ImageView) findViewById(R.id.mainlayout);
        recyclerView_subid = (RecyclerView) findViewById(R.id.recyclerView_subid);
        recyclerView_subid.setLayoutManager(new LinearLayoutManager(this));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(this).load(R.raw.loader).into(mainlayout);
        orderlist();
    }

    private void orderlist() {
        // With no saved phone the default "0" is used, so the server is asked for the orders of
        // "0".
        String phoneid = Prepranse_Store.read("phone", "0", mContext);
        // The phone is appended to the base path, then every space in the whole URL becomes %20,
        // so a saved "98 765" goes out as "98%20765".
        String baserul = (Const.URL_ORDERHISTORY + phoneid).replace(" ", "%20");
        mainlayout.setVisibility(View.VISIBLE);
        JsonObjectRequest movieReq = new JsonObjectRequest(Method.GET,
                baserul, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                orderhistorymodel model = new Gson().fromJson("" + response.toString(), orderhistorymodel.class);
                if (model.getData() != null) {
                    // A new adapter is built for every reply; this activity is passed in to
                    // receive row taps.
                    orderHistoryAdpter = new OrderHistoryAdpter(model.getData(), mContext, "", OrderHistoryActivity.this);
                    recyclerView_subid.setAdapter(orderHistoryAdpter);
                    empty_id.setVisibility(View.GONE);
                    recyclerView_subid.setVisibility(View.VISIBLE);
                } else {
                    empty_id.setVisibility(View.VISIBLE);
                    recyclerView_subid.setVisibility(View.GONE);
                }
                // The loader is hidden whether or not data came back.
                mainlayout.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error", "Error: " + error.getMessage());
                // On an error only the loader is hidden; the list and the empty text keep whatever
                // visibility they had.
                mainlayout.setVisibility(View.GONE);
            }
        });
        AppController.getInstance().addToRequestQueue(movieReq, tag_json_obj);
    }

    @Override
    public void onClick(int position, String orderid, int type) {
        Intent i = new Intent(this, OrderDetails.class);
        i.putExtra("ORDERID", orderid);
        startActivity(i);
    }
}
