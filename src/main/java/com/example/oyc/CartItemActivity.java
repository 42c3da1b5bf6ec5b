/*
 * Shows the signed-in user's shopping cart and lets items be removed. onCreate binds the views,
 * attaches an empty single-column adapter and calls cartlist, which fetches the cart with Volley
 * for the phone number stored in preferences. Both that fetch and the removal request that onClick
 * starts parse the reply with Gson into carditemmodel, replace cardlist and call setAdpterList,
 * which rebuilds the adapter and recomputes totalprice. The animated image in mainlayout is the
 * loading indicator: it is shown before each request and hidden when the request answers.
 */
package com.example.oyc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.example.oyc.adpter.CardlistAdpter;
import com.example.oyc.app.AppController;
import com.example.oyc.model.carditemmodel;
import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements IonclickInterface so the cart adapter, which receives this activity, can report a
 * remove tap back through onClick.
 */
public class CartItemActivity extends AppCompatActivity  implements IonclickInterface{
    RecyclerView recyclerView_subid;

    Button btn_login_cart;
    TextView empty_id;
    Context mContext ;
    String cat_name_id="";
    CardlistAdpter cardlistadter;
    ImageView back;
    TextView total_price_id;
    /**
     * Each server reply replaces this list rather than changing it, which is why setAdpterList
     * builds a new adapter around it.
     */
    List<carditemmodel.DataBean> cardlist;
    RelativeLayout realtive_data;
    ImageView mainlayout;
    private ProgressDialog pDialog;
    private String tag_json_obj = "jobj_req";
    /**
     * Sum of the item totals from the latest reply; setAdpterList resets and recomputes it.
     */
    int totalprice=0;
    /**
     * Stays empty unless the launching intent carries FLAGACTIVITY, so equalsIgnoreCase in
     * onBackPressed is never called on null.
     */
    String flag_activity="";
    String phoneid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_carditem);


        mContext=this;
        back=(ImageView)findViewById(R.id.back);
        empty_id=(TextView)findViewById(R.id.empty_id);
        btn_login_cart=(Button)findViewById(R.id.btn_login_cart);
        total_price_id=(TextView)findViewById(R.id.total_price_id);
        realtive_data=(RelativeLayout) findViewById(R.id.realtive_data);
        mainlayout=(ImageView)findViewById(R.id.mainlayout);
        if(getIntent().hasExtra("FLAGACTIVITY")) {
            flag_activity =  getIntent().getStringExtra("FLAGACTIVITY");
        }
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("My Toolbar");
        setSupportActionBar(toolbar);
        cardlist=new ArrayList<>();
        recyclerView_subid=(RecyclerView) findViewById(R.id.recyclerView_subid);
        cat_name_id =  getIntent().getStringExtra("CATNAME");
        setfeaturelist();
        // Only failures raised while building or queuing the request are caught here; the Volley
        // callbacks run later, outside this try.
        try {
            cartlist();
        }catch (Exception e){
            e.printStackTrace();
            empty_id.setVisibility(View.VISIBLE);
            realtive_data.setVisibility(View.GONE);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_login_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues to UserDetailsData only when the last reply held at least one item;
                // with an empty cart the tap only logs.
                Log.e("price",""+totalprice);
                if (cardlist!=null&&cardlist.size()>0){
                    Intent i =new Intent(CartItemActivity.this,UserDetailsData.class);
                    startActivity(i);
                    finish();
                }

            }
        });
        // Glide plays the raw loader resource in mainlayout, and showProgressDialog and
        // hideProgressDialog only toggle that view's visibility.
        Glide.with(this).load(R.raw.loader).into(mainlayout);
    }



    private void setfeaturelist() {
        // A span count of 1 makes the grid behave as a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView_subid.setLayoutManager(gridLayoutManager);
        cardlistadter = new CardlistAdpter(cardlist, mContext, cat_name_id,this);
        recyclerView_subid.setAdapter(cardlistadter);
        recyclerView_subid.scrollToPosition(1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CatlogActivity's cart button passes CARDITEM, so returning there just closes this
        // screen; any other caller is sent on to the product screen.
        if (flag_activity.equalsIgnoreCase("CARDITEM")){
            finish();
        }else {
            Intent i = new Intent(this, product.class);
            startActivity(i);
            finish();
        }

    }
    private void showProgressDialog() {
        mainlayout.setVisibility(View.VISIBLE);
    }
    private void hideProgressDialog() {
        mainlayout.setVisibility(View.GONE);
    }
    private void cartlist() {
        // The stored phone number identifies the user, and "0" is both the default and the value
        // written on logout. The number is not URL-encoded, so only spaces are escaped on the next
        // lines.
        phoneid =  Prepranse_Store.read("phone", "0", mContext);
        String url = ("https://www.shop.example/api/index.php?request=carts&userid=" + phoneid);
        String baserul = url.replace(" ", "%20");
        Log.e("baseurl", "" + baserul);
        showProgressDialog();
        JsonObjectRequest movieReq = new JsonObjectRequest(Method.GET,
                baserul, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
                Gson gson = new Gson();
                String j_string = "" + response.toString();
                carditemmodel model = gson.fromJson(j_string, carditemmodel.class);
                // A reply whose data field is absent or null counts as an empty cart: the empty
                // message shows, and the list and the total panel are hidden.
                if (model.getData() != null) {
                    cardlist = model.getData();
                    empty_id.setVisibility(View.GONE);
                    realtive_data.setVisibility(View.VISIBLE);
                    recyclerView_subid.setVisibility(View.VISIBLE);
                    setAdpterList();
                    hideProgressDialog();
                } else {
                    empty_id.setVisibility(View.VISIBLE);
                    realtive_data.setVisibility(View.GONE);
                    recyclerView_subid.setVisibility(View.GONE);
                    hideProgressDialog();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only the loader is hidden; the previous list and
                // visibility stay as they were.
                VolleyLog.d("Error", "Error: " + error.getMessage());
                hideProgressDialog();
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
            // Volley reads getParams only for requests with a body, so this GET sends nothing from
            // it.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };
        Log.e("object", "" + movieReq.toString());
        AppController.getInstance().addToRequestQueue(movieReq, tag_json_obj);
    }
    private void setAdpterList() {
        // Reset first so repeated refreshes after removals don't add onto the previous sum.
        totalprice=0;
        // A new adapter is needed because cardlist now points to a different list object than the
        // one the previous adapter was given.
        cardlistadter = new CardlistAdpter(cardlist, mContext, cat_name_id,this);
        recyclerView_subid.setAdapter(cardlistadter);
        cardlistadter.notifyDataSetChanged();
        // Each item's total must be an integer string. For totals "120" and "80" the loop gives
        // 200 and the label reads "Total Price = 200 Rs."; a non-numeric total makes
        // Integer.parseInt throw inside the response callback.
        for ( int i = 0; i < cardlist.size(); i++){
            totalprice=totalprice+ Integer.parseInt(cardlist.get(i).getTotal());
        }
        total_price_id.setText("Total Price = "+totalprice+" Rs.");
    }

    @Override
    public void onClick(int position, String id, int type) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        showProgressDialog();
        removecardlist(id);
    }
    /**
     * Asks the server to delete one cart entry and expects the remaining cart in the same shape as
     * the cart fetch. The reply is handled exactly like cartlist's: the list and total are
     * rebuilt, or the empty state shows when data is null.
     */
    private void removecardlist(String ids) {
        phoneid =  Prepranse_Store.read("phone", "0", mContext);
        String url = ("https://www.shop.example/api/index.php?request=cartremove&userid=" + phoneid + "&id=" + ids);
        String baserul = url.replace(" ", "%20");
        showProgressDialog();
        JsonObjectRequest movieReq = new JsonObjectRequest(Method.GET,
                baserul, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
                Gson gson = new Gson();
                String j_string = "" + response.toString();
                carditemmodel model = gson.fromJson(j_string, carditemmodel.class);
                if (model.getData() != null) {
                    cardlist = model.getData();
                    empty_id.setVisibility(View.GONE);
                    realtive_data.setVisibility(View.VISIBLE);
                    recyclerView_subid.setVisibility(View.VISIBLE);
                    setAdpterList();
                    hideProgressDialog();
                } else {
                    empty_id.setVisibility(View.VISIBLE);
                    recyclerView_subid.setVisibility(View.GONE);
                    realtive_data.setVisibility(View.GONE);
                    hideProgressDialog();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error", "Error: " + error.getMessage());
                hideProgressDialog();
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };
        Log.e("object", "" + movieReq.toString());
        AppController.getInstance().addToRequestQueue(movieReq, tag_json_obj);
    }


}
