/*
 * Shows one product's details. On creation it reads the stored product key and phone id, calls the
 * products endpoint through Volley, parses the JSON with Gson, and fills the text views, a size
 * list, a similar-products strip and an image slider. Size rows report chosen quantities back
 * through the click interface into the size beans. The add-to-cart button then posts the non-zero
 * quantities through Retrofit. A navigation drawer lists the home screen's categories plus
 * contact, share and logout entries, and a loader image serves as the busy indicator while either
 * request runs.
 */
package com.example.oyc;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.example.oyc.adpter.CustomSimmilerAdapter;
import com.example.oyc.adpter.ProductdetailsAdpter;
import com.example.oyc.app.AppController;
import com.example.oyc.model.loginmodel;
import com.example.oyc.model.productdetailsmodel;
import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.example.oyc.retrofit.ApiService;
import com.example.oyc.retrofit.RetroClient;
import com.example.oyc.utils.Constmethod;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements the click interface so both row adapters can call back into onClick(int, String,
 * int).
 */
public class product extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BaseSliderView.OnSliderClickListener,View.OnClickListener,IonclickInterface {
    //RecyclerView
    RecyclerView recyclerView, recyclerView_simmilerproduct;
    TextView item1, item2, item3;

    //catvalueid subcatid
    TextView catvalueid, sub_catid;

    //value
    TextView skuvalue,search_name, name_value_id, matrial_id, color_id,price_id,description_id;
    /**
     * Holds the last parsed product response; it is null until the details request returns.
     */
    productdetailsmodel model;

    //Retrofit
    private ApiService mAPIService;
    private SliderLayout mDemoSlider;
    private ProgressDialog pDialog;
    //Slidingimage
    List<productdetailsmodel.SliderBean> sliderImage;
    /**
     * Size rows: onClick(int, String, int) writes chosen quantities into these beans, and
     * AddProductItem reads them back.
     */
    List<productdetailsmodel.SizeBean> sizeBeanList;
    List<productdetailsmodel.SimilarBean> similarBeanList;
    TextView product_details;
    ImageView cart_btn;
    //Button
    Button btn_login_cart, btn_Add_cart;

ProductdetailsAdpter productdetailsAdpter;
CustomSimmilerAdapter cardlistadter;
ImageView mainlayout;

    //Volley request tag
    private String tag_json_obj = "jobj_req";
    Context mContext;
    /**
     * Key of the product shown, read from preferences rather than from the intent extra, with "0"
     * as the default.
     */
    private String product_key;
    int Card1 = 0, Card2 = 0, Card3 = 0;
    /**
     * Rebuilt on each add-to-cart call from the sizes whose quantity is above zero.
     */
    JSONArray stockarray=new JSONArray();
    /**
     * Phone number saved in preferences, sent as the user id in both the details and the
     * add-to-cart request.
     */
    String phoneid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_nav_productdetails);

        mContext=this;
        mainlayout = (ImageView) findViewById(R.id.mainlayout);
        skuvalue = (TextView) findViewById(R.id.skuvalue);
        catvalueid = (TextView) findViewById(R.id.catvalueid);
        sub_catid = (TextView) findViewById(R.id.sub_catid);
        cart_btn = (ImageView) findViewById(R.id.cart_btn);
        name_value_id = (TextView) findViewById(R.id.name_value_id);
        matrial_id = (TextView) findViewById(R.id.matrial_id);
        color_id = (TextView) findViewById(R.id.color_id);
        price_id = (TextView) findViewById(R.id.price_id);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewxyz);
        search_name = (TextView) findViewById(R.id.search_name);
        recyclerView_simmilerproduct = (RecyclerView) findViewById(R.id.recyclerView_simmilerproduct);
        description_id = (TextView) findViewById(R.id.description_id);
        // Both values must be read before ProductDetails runs, because it builds its URL from
        // them.
        phoneid= Prepranse_Store.read("phone","0",mContext);
        product_key= Prepranse_Store.read("productkeydata","0",mContext);
        //SLidignbutton
        btn_login_cart = (Button) findViewById(R.id.btn_login_cart);
        btn_Add_cart = (Button) findViewById(R.id.btn_Add_cart);
        //ImageSlider
        mDemoSlider = (SliderLayout)findViewById(R.id.slider);
        // The lists are created before setfeaturelist so the adapters start over empty, non-null
        // lists.
        sliderImage=new ArrayList<>();
        sizeBeanList=new ArrayList<>();
        similarBeanList=new ArrayList<>();
        //ProgressBar
        pDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        pDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.logo));
        pDialog.setCancelable(false);
        // Adapters are attached before the request starts, so the recycler views already have them
        // when the response arrives.
        setfeaturelist();
       ProductDetails();
        btn_login_cart.setOnClickListener(this);
        catvalueid.setOnClickListener(this);
        sub_catid.setOnClickListener(this);
        btn_Add_cart.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("My Toolbar");
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Returning false leaves the touch unconsumed; the search screen is started for each touch
        // event delivered here.
        search_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(product.this, Searchactivty.class);
                startActivity(intent);
                return false;
            }
        });

        cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(product.this, CartItemActivity.class);
                // The FLAGACTIVITY extra tells the cart screen which entry point opened it; the
                // bottom cart button sends HOMECARD and also finishes this screen.
                intent.putExtra("FLAGACTIVITY","CARDITEM");
                startActivity(intent);
            }
        });
        // Loads the raw loader resource into the image that showProgressDialog and
        // hideProgressDialog toggle.
        Glide.with(this)
                .load(R.raw.loader)
                .into(mainlayout);

        addMenuItemInNavMenuDrawer();
    }

    /**
     * Back first closes an open drawer, and only leaves the screen when the drawer is already
     * closed.
     */
    @Override public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    //Userdefine Menu Adpter
    private void addMenuItemInNavMenuDrawer() {
        NavigationView navView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navView.getMenu();
        // Category i gets item id 1000+i, which onNavigationItemSelected maps back with id-1000;
        // for example, the third category gets 1002.
        for (int i=0; i<Homeactivity.category.size();i++){
            menu.add(Menu.NONE, 1000+i, Menu.NONE, ""+Homeactivity.category.get(i).getName());}


        // These fixed ids sit above 10000, so the category range check, which stops below 10000,
        // never matches them.
        menu.add(Menu.NONE, 100001, Menu.NONE, "CONTACT US");
        menu.add(Menu.NONE, 100002, Menu.NONE, "SHARE APP");
        menu.add(Menu.NONE, 100003, Menu.NONE, "LOGOUT");
        navView.invalidate();
    }
    /**
     * finishAffinity is only called behind the SDK check below.
     */
    @SuppressLint("NewApi") @Override public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            startActivity(new Intent(this,Homeactivity.class));
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }
        } else if (id == R.id.nav_order) {
            startActivity(new Intent(this,OrderHistoryActivity.class));
        }else if (id == 1000) {
            Intent intent = new Intent(product.this, SubcategoryActivity.class);
            intent.putExtra("CATNAME",""+Homeactivity.category.get(0).getName());
            startActivity(intent);
        }else if (id == 100001) {
            startActivity(new Intent(this,contact.class));
        }else if (id == 100002) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareurl));    //Your sharable text
            startActivity(Intent.createChooser(intent,"Share"));
        }else if (id == 100003) {
            // Logout resets the stored session keys to "0", the same default this screen reads
            // with.
            Prepranse_Store.save("mainstore","0",this);
            Prepranse_Store.save("userid","0",this);
            Prepranse_Store.save("phone","0",this);
            Prepranse_Store.save("productkeydata","0",this);
            startActivity(new Intent(this,login.class));
            // finishAffinity clears the task so back cannot return to signed-in screens; releases
            // below the check skip this step.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }
        }else if (id >1000 && id <10000){  // get catelog data surce page
            Intent intent = new Intent(product.this, SubcategoryActivity.class);
            intent.putExtra("CATNAME",""+Homeactivity.category.get(id-1000).getName());
            startActivity(intent);
        }

        // Every branch, including unmatched ids, closes the drawer and reports the item as
        // handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }



    //ClientState
    @Override protected void onStart() {
        super.onStart();
    }

    /**
     * Opens the dialer with the number filled in; the call itself is left to the user.
     */
    public void callaction(View v){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:5550100000"));
        startActivity(intent);
    }

/**
 * Sends the product name as extra text to a messaging link, so model must already hold a parsed
 * response.
 */
public  void whatsappaction(View view){
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_VIEW);

    sendIntent.putExtra(Intent.EXTRA_TEXT, ""+model.getData().getName());
    sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=915550100000"));
    startActivity(sendIntent);

}

    //RecyclerView
    private void setfeaturelist() {
        // A single-span grid in vertical orientation behaves as a plain vertical list of sizes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        productdetailsAdpter = new ProductdetailsAdpter(sizeBeanList,mContext,this);
        recyclerView.setAdapter(productdetailsAdpter);
        recyclerView.scrollToPosition(1);

        // The same single-span grid turned horizontal makes similar products scroll sideways in
        // one row.
        GridLayoutManager layoutManagerS = new GridLayoutManager(this, 1);
        layoutManagerS.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView_simmilerproduct.setLayoutManager(layoutManagerS);
        cardlistadter = new CustomSimmilerAdapter(similarBeanList,mContext,this);
        recyclerView_simmilerproduct.setAdapter(cardlistadter);
        recyclerView_simmilerproduct.scrollToPosition(1);

    }
    //Volley API
    private void ProductDetails() {
      // Product key and phone id go in the query string, and only spaces are escaped, as %20,
      // before sending.
      String uri="https://www.store.example/api/index.php?request=products&mykey="+product_key+"&userid="+phoneid;
        final String url = uri.replace(" ", "%20");
        showProgressDialog();

        JsonObjectRequest jsonObjReq =new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>(){
            @Override
            public void onResponse(JSONObject object) {
                Log.d("response", object.toString());
                Gson gson=new Gson();
                // Gson maps the whole response onto productdetailsmodel; status, message, data,
                // slider, size and similar are all read from it below.
                model=gson.fromJson(""+object.toString(),productdetailsmodel.class);
                if (model.getStatus().equalsIgnoreCase("success")){
                    skuvalue.setText(""+model.getData().getSku());
                    catvalueid.setText(""+model.getData().getCategory());
                    sub_catid.setText(""+model.getData().getSubcategory());
                    description_id.setText(""+model.getData().getDescription());
                    name_value_id.setText(""+model.getData().getName());
                    matrial_id.setText(""+model.getData().getMaterials());
                    color_id.setText(""+model.getData().getColor());
                    // The price is formatted by Constmethod and prefixed with the rupee sign.
                    price_id.setText("\u20B9 "+Constmethod.getFormatedNumber(model.getData().getPrice()));
                    // These assignments replace the lists the adapters were built with, which is
                    // why getsliderAdd binds new adapters.
                    sliderImage=model.getSlider();
                    sizeBeanList=model.getSize();
                    // When the response has no similar list, the earlier list is kept, and it is
                    // empty on first load.
                    if(model.getSimilar()!=null){
                        similarBeanList=model.getSimilar();
                    }

                    // Underlining marks the category and subcategory labels as tappable links.
                    sub_catid.setPaintFlags( sub_catid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    catvalueid.setPaintFlags( sub_catid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                   getsliderAdd(sliderImage);
                }else {
                    Toast.makeText(getApplicationContext(),""+model.getMessage(), Toast.LENGTH_LONG).show();
                }
                // The loader is hidden for a success status and for a non-success status alike.
                hideProgressDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors are only logged, and the screen keeps its empty fields.
                VolleyLog.d("Error", "Error: " + error.getMessage());
                hideProgressDialog();
                }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // A JSON Content-Type header is sent with the GET request.
                params.put("Content-Type", "application/json");
                return params;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        Log.e("object",""+jsonObjReq.toString());
        // The tag lets requests from this screen be identified in the shared application queue.
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }
    //Sliding List
    private void getsliderAdd(  List<productdetailsmodel.SliderBean> sliderImage) {
        // New adapters are bound because the size and similar fields now point at the lists from
        // the response, not at the ones given to the adapters in setfeaturelist.
        productdetailsAdpter = new ProductdetailsAdpter(sizeBeanList,mContext,this);
        recyclerView.setAdapter(productdetailsAdpter);
        productdetailsAdpter.notifyDataSetChanged();

        cardlistadter = new CustomSimmilerAdapter(similarBeanList,mContext,this);
        recyclerView_simmilerproduct.setAdapter(cardlistadter);
        cardlistadter.notifyDataSetChanged();
        hideProgressDialog();
        // Each slider picture name is appended to the image base path and added as a slide that
        // uses this screen as its click listener.
        for(int i=0;i<sliderImage.size();i++){
            TextSliderView textSliderView = new TextSliderView(getApplicationContext());
            textSliderView
                    .description("OYC")
                    .image("https://www.store.example/img/"+sliderImage.get(i).getPicture())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this);
            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra","");

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // Each slide shows for four seconds by default.
        mDemoSlider.setDuration(4000);

        // a single image does not cycle
        if(sliderImage!=null && sliderImage.size()==1){
            // With exactly one slide, the duration is raised to 400 seconds and auto-cycling is
            // stopped.
            mDemoSlider.setDuration(400000);
            mDemoSlider.stopAutoCycle();
        }
    }
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    private void showProgressDialog() {
        // The busy indicator here is the loader image being made visible.
        mainlayout.setVisibility(View.VISIBLE);

    }

    private void hideProgressDialog() {
        mainlayout.setVisibility(View.GONE);
    }

    //AddProduct Retrofit
    private void AddProductItem() {
        // Only sizes with a quantity above zero are sent. For example, quantities 0, 2 and 1 give
        // two entries with values "2" and "1", each paired with its size id as a string. With no
        // quantity set the array stays empty and "[]" is posted.
        stockarray=new JSONArray();
        for(int i=0;i<sizeBeanList.size();i++){
            if(sizeBeanList.get(i).getCart()>0){
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("id",""+sizeBeanList.get(i).getId());
                    jsonObject.put("value",""+sizeBeanList.get(i).getCart());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                stockarray.put(jsonObject);

            }
        }
        showProgressDialog();
        // The array's string form is sent as the stock argument.
        sendPost(phoneid,product_key,""+stockarray);
    }
    public void sendPost(String userid, String productkey,String  stock) {
        mAPIService = RetroClient.getApiService();
        Call<loginmodel> callmodel = mAPIService.addcart(userid,productkey,stock);
        callmodel.enqueue(new retrofit2.Callback<loginmodel>() {
            @Override
            public void onResponse(Call<loginmodel> call, retrofit2.Response<loginmodel> response) {
                // A response with no body, as with an error status, is routed to onFailure with
                // the HTTP code as its message.
                if (response.body()==null){
                    onFailure(call, new IOException("HTTP "+response.code()));
                    return;
                }
                if (response.body().getStatus().equalsIgnoreCase("success")){
                    // On success the button is recoloured and made unclickable; choosing a new
                    // quantity in onClick(int, String, int) makes it clickable again.
                    btn_Add_cart.setBackgroundResource(R.color.sub_cat_back);
                    btn_Add_cart.setClickable(false);
                    Toast.makeText(getApplicationContext(),""+response.body().getMessage(), Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getApplicationContext(),""+response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // On a non-success status the button is restored so the user can try again.
                    btn_Add_cart.setBackgroundResource(R.color.bluePrimary);
                    btn_Add_cart.setClickable(true);
                }
                hideProgressDialog();
            }
            @Override
            public void onFailure(Call<loginmodel> call, Throwable t) {
                Toast.makeText(getApplicationContext(),""+t.getMessage(), Toast.LENGTH_LONG).show();
                hideProgressDialog();
            }
        });
    }

    //OnClick Event
    @Override
    public void onClick(View v) {
    switch (v.getId()){
        // Opens the cart and closes this screen.
        case R.id.btn_login_cart:
            Intent intent = new Intent(product.this, CartItemActivity.class);
            intent.putExtra("FLAGACTIVITY","HOMECARD");
            startActivity(intent);
            finish();
            break;
        case R.id.btn_Add_cart:
            AddProductItem();
            break;
        // The category and subcategory labels act as links; the subcategory link passes both label
        // texts as the category and subcategory names.
        case R.id.catvalueid:
            Intent intentcate = new Intent(product.this, SubcategoryActivity.class);
            intentcate.putExtra("CATNAME",catvalueid.getText().toString());
            startActivity(intentcate);
            break;
        case R.id.sub_catid:
            Intent intentsub = new Intent(product.this, CatlogActivity.class);
            intentsub.putExtra("CATNAME",""+catvalueid.getText().toString());
            intentsub.putExtra("SUBCATID",""+sub_catid.getText().toString());
            startActivity(intentsub);
            break;
    }

    }

    @Override
    public void onClick(int position, String data, int flag) {
        // Flag 100 comes from the similar-products strip, with data holding a product key. The key
        // is saved first because onCreate reads it from preferences, and then this screen is
        // replaced by a new one.
        if(flag==100){
            Intent  intent = new Intent(product.this, product.class);
            intent.putExtra("PRODUCT_KEY",data);
            Prepranse_Store.save("productkeydata",data,mContext);
            startActivity(intent);
            finish();
        }else {
            // Otherwise data is the chosen quantity for the size at position and must parse as an
            // int; for example, "3" sets that size's cart to 3 and re-enables add-to-cart.
            btn_Add_cart.setClickable(true);
            sizeBeanList.get(position).setCart(Integer.parseInt(data));
            btn_Add_cart.setBackgroundResource(R.color.bluePrimary);
        }
    }
    /**
     * These view-taking methods suit layout click handlers, and each one starts a screen without
     * finishing this one.
     */
    public void goTocart(View v){
        startActivity(new Intent(this,CartItemActivity.class));
    }
    public void goToothermenu(View v){
        startActivity(new Intent(this,othermenu.class));
    }
    public void goTohome(View v){
        startActivity(new Intent(this,Homeactivity.class));
    }
    public void goTosearch(View v){
        startActivity(new Intent(this,Searchactivty.class));
    }

}
