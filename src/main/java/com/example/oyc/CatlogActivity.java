/*
 * Lists the products of one subcategory in a two-column grid and hosts the app's navigation
 * drawer. onCreate reads the category and subcategory names from the intent and attaches an empty
 * adapter; catloglist then fetches the catalog with Volley, the Gson-parsed reply replaces
 * sub_category, and setAdpterdata installs a fresh adapter. A product tap reaches onClick through
 * IonclickInterface and opens the product screen with that id. The drawer menu is built at runtime
 * from Homeactivity.category plus three fixed entries, and onNavigationItemSelected maps their
 * numeric ids back to screens.
 */
package com.example.oyc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.example.oyc.adpter.CatlogSubCatAdpter;
import com.example.oyc.app.AppController;
import com.example.oyc.model.catlogmodel;
import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CatlogActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,IonclickInterface {
    RecyclerView recyclerView_subid;
    CatlogSubCatAdpter subcardlistadter;
    TextView empty_id;
    Context mContext ;
    String cat_name_id="";
    /**
     * Both names come from intent extras and are sent as query parameters; sub_catname_id also
     * titles the toolbar and the brand label.
     */
    String sub_catname_id="";
    List<catlogmodel.DataBean> sub_category;
    ImageView back,cart_btn,search_name;
    TextView brand_name;
    ImageView mainlayout;
    private ProgressDialog pDialog;
    private String tag_json_obj = "jobj_req";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subcategoryactivity);
        empty_id=(TextView)findViewById(R.id.empty_id);
        mContext=this;
        brand_name=(TextView)findViewById(R.id.brand_name);
        cart_btn=(ImageView) findViewById(R.id.cart_btn);
        search_name=(ImageView) findViewById(R.id.search_name);
        mainlayout=(ImageView)findViewById(R.id.mainlayout);
        recyclerView_subid=(RecyclerView) findViewById(R.id.recyclerView_subid);
        cat_name_id =  getIntent().getStringExtra("CATNAME");
        sub_catname_id =  getIntent().getStringExtra("SUBCATID");
        setfeaturelist();
        // Only synchronous failures while building or queuing the request are caught here, and
        // they show the empty message; errors in the later callbacks do not pass through this
        // block.
        try {
            catloglist();
        }catch (Exception e){
            e.printStackTrace();
            empty_id.setVisibility(View.VISIBLE);
        }
        cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CatlogActivity.this,CartItemActivity.class);
                // CARDITEM tells CartItemActivity to simply close on back, returning here.
                i.putExtra("FLAGACTIVITY","CARDITEM");
                startActivity(i);
            }
        });
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        // The ""+ turns a missing SUBCATID extra into the text "null" rather than passing null.
        toolbar.setTitle(""+sub_catname_id);
        setSupportActionBar(toolbar);
        brand_name.setText(""+sub_catname_id);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The toggle ties the toolbar's navigation icon to the drawer; syncState makes the icon
        // match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        search_name.setOnTouchListener(new View.OnTouchListener() {
            // Fires for every touch event the icon receives, not only a completed tap; returning
            // false leaves the event unconsumed.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(CatlogActivity.this,Searchactivty.class);
                startActivity(i);
                return false;
            }
        });
        Glide.with(this).load(R.raw.loader).into(mainlayout);
        addMenuItemInNavMenuDrawer();
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Homeactivity.category must already hold the categories. Category i gets item id 1000+i, and
     * the fixed entries use ids above 10000, which keeps them outside the range that
     * onNavigationItemSelected treats as categories.
     */
    private void addMenuItemInNavMenuDrawer() {
        NavigationView navView = (NavigationView)findViewById(R.id.nav_view);
        Menu menu = navView.getMenu();
        for (int i = 0; i < Homeactivity.category.size(); i++){
            menu.add(Menu.NONE,1000+i,Menu.NONE,""+Homeactivity.category.get(i).getName());
        }
        menu.add(Menu.NONE,100001,Menu.NONE,"CONTACT US");
        menu.add(Menu.NONE,100002,Menu.NONE,"SHARE APP");
        menu.add(Menu.NONE,100003,Menu.NONE,"LOGOUT");
        navView.invalidate();
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // nav_home and nav_order are ids from the menu resource; the remaining ids are the ones
        // assigned at runtime by addMenuItemInNavMenuDrawer.
        if (id == R.id.nav_home) {
            Intent i = new Intent(this,Homeactivity.class);
            startActivity(i);
            // finishAffinity closes this activity and those below it in the task, so Home is left
            // as the only screen.
            finishAffinity();
        } else if (id == R.id.nav_order) {
            Intent i = new Intent(this, OrderHistoryActivity.class);
            startActivity(i);
        } else if (id == 1000) {
            Intent i = new Intent(this, SubcategoryActivity.class);
            i.putExtra("CATNAME",""+Homeactivity.category.get(0).getName());
            startActivity(i);
        }else if (id > 1000 && id < 10000){
            Intent i = new Intent(this, SubcategoryActivity.class);
            i.putExtra("CATNAME",""+Homeactivity.category.get(id-1000).getName());
            startActivity(i);
        } else if (id == 100001) {
            Intent i = new Intent(this, contact.class);
            startActivity(i);
        } else if (id == 100002) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareurl));
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } else if (id == 100003) {
            // Logging out overwrites the four stored keys with "0", the same value
            // CartItemActivity falls back to when no phone is stored.
            Prepranse_Store.save("mainstore","0",this);
            Prepranse_Store.save("userid","0",this);
            Prepranse_Store.save("phone","0",this);
            Prepranse_Store.save("productkeydata","0",this);
            Intent ii = new Intent(this,login.class);
            startActivity(ii);
            // finishAffinity needs API 16; on older devices this screen stays in the back stack
            // under login.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){finishAffinity();}

        }
        // Runs for every item, including items that started another screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Swallows the hardware menu key so it never reaches the default key handling.
        if (e.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(e);
    }
    ActionMode actionMode;
    /**
     * Keeps the most recent contextual action mode so onPause can end it.
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        this.actionMode = mode; // save the instance
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Ends any open action mode when the screen loses focus, so it is not still open on
        // return.
        if (this.actionMode != null)
            this.actionMode.finish();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setfeaturelist() {
        // Two spans lay the products out as a two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        sub_category=new ArrayList<>();
        recyclerView_subid.setLayoutManager(gridLayoutManager);
        subcardlistadter = new CatlogSubCatAdpter(sub_category, mContext, cat_name_id,this);
        recyclerView_subid.setAdapter(subcardlistadter);
        recyclerView_subid.scrollToPosition(1);
    }

    private void showProgressDialog() {
        mainlayout.setVisibility(View.VISIBLE);
    }
    private void hideProgressDialog() {
        mainlayout.setVisibility(View.GONE);
    }
    private void catloglist() {
        // Uri.encode escapes each name as a query value, so spaces, ampersands and question marks
        // in a name cannot break the query string.
        String url = ("https://www.shop.example/api/index.php?request=catalog&category=" + Uri.encode(cat_name_id) +"&subcategory="+Uri.encode(sub_catname_id));
        String baserul = url.replace(" ","%20");

        Log.e("baseurl", "" + baserul);
        showProgressDialog();
        JsonObjectRequest movieReq = new JsonObjectRequest(Method.GET,
                baserul, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response", response.toString());
                Gson gson = new Gson();
                String j_string= ""+response.toString();
                catlogmodel model= gson.fromJson(j_string, catlogmodel.class);
                Log.e("model",model.toString());
                // A null data field means no products, so the empty message takes the grid's
                // place.
                if(model.getData()!=null) {
                    Log.e("success","success");
                    sub_category = model.getData();
                    empty_id.setVisibility(View.GONE);
                    recyclerView_subid.setVisibility(View.VISIBLE);
                    setAdpterdata();
                    hideProgressDialog();
                }else {
                    Log.e("failled","failed");
                    empty_id.setVisibility(View.VISIBLE);
                    recyclerView_subid.setVisibility(View.GONE);
                    hideProgressDialog();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only hide the loader; the grid keeps whatever it showed, which at first
                // is the empty list.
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
            // Volley consults getParams only for requests with a body, so this GET ignores it.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        Log.e("object",""+movieReq.toString());
        AppController.getInstance().addToRequestQueue(movieReq, tag_json_obj);
    }

    private void setAdpterdata() {
        // sub_category now refers to the parsed list, not the one the earlier adapter received, so
        // a new adapter is attached.
        subcardlistadter = new CatlogSubCatAdpter(sub_category, mContext, cat_name_id, this);
        recyclerView_subid.setAdapter(subcardlistadter);
        subcardlistadter.notifyDataSetChanged();
    }

    @Override
    public void onClick(int position, String id, int type) {
        Intent i = new Intent(this, product.class);
        i.putExtra("PRODUCT_KEY",id);
        Prepranse_Store.save("productkeydata",""+id,getApplicationContext());
        startActivity(i);
    }


}
