/*
 * Home screen without a drawer. It binds a horizontal featured list and a vertical category list
 * to empty data, shows a loading dialog and fetches the store dashboard over HTTP. The Gson-parsed
 * reply replaces the featured, category and slider fields, and getsliderAdd builds fresh adapters
 * over them and fills the picture slider. A failed request only logs and hides the dialog. Taps
 * from either list come back through onClick, which opens either a product or a category.
 */
package com.example.oyc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.example.oyc.adpter.CustomRecyclerViewDataAdapter;
import com.example.oyc.adpter.CustomRecyclerViewDataAdapter2;
import com.example.oyc.app.AppController;
import com.example.oyc.model.dashboardmodel;
import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements
        BaseSliderView.OnSliderClickListener,IonclickInterface {
    CustomRecyclerViewDataAdapter cardlistadter;
    CustomRecyclerViewDataAdapter2 cardlistadter2;
    List<dashboardmodel.FeaturedBean> featured;
    /**
     * An instance field, unlike Homeactivity's static one; each reply replaces it along with
     * featured and slider.
     */
    List<dashboardmodel.CategoryBean> category;
    List<dashboardmodel.SliderBean> slider;
    RecyclerView recyclerView,recyclerView2;
    Activity mActivity;
    Context mContext;
    private ProgressDialog pDialog;
    private SliderLayout mDemoSlider;
    private String tag_json_obj = "jobj_req";
    ImageView cart_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or Android throws; together with the
        // fullscreen flags it hides both the title and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_bar_homeactivity);

        mActivity=this;
        mContext=this;
        featured=new ArrayList<>();
        category=new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView22);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        mDemoSlider = (SliderLayout)findViewById(R.id.slider);
        cart_btn=(ImageView) findViewById(R.id.cart_btn);
        // Not cancelable, so the user cannot dismiss the loading dialog. It is hidden once the
        // answer or an error arrives.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        // The adapters are bound to the empty lists before the request, so the lists exist on
        // screen while the data loads.
        setfeaturelist();
        setfeaturelist3();
        dashboardlist();
        cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CartItemActivity.class);
                intent.putExtra("FLAGACTIVITY","CARDITEM");
                startActivity(intent);
            }
        });
    }

    private void setfeaturelist() {
        // A one-span grid laid out horizontally gives a single scrolling row of featured items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        cardlistadter =new CustomRecyclerViewDataAdapter(featured, mContext,this);
        recyclerView.setAdapter(cardlistadter);
    }

    private void setfeaturelist3() {
        // One span laid out vertically gives a plain single column of categories.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(gridLayoutManager);
        cardlistadter2 =new CustomRecyclerViewDataAdapter2(category, mContext,this);
        recyclerView2.setAdapter(cardlistadter2);
    }

    private void showProgressDialog() {
        // The isShowing checks make repeated calls do nothing; on success the dialog is hidden
        // twice, once in getsliderAdd and again in onResponse.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideProgressDialog() {
        // hide keeps the dialog object for reuse; only onDestroy dismisses it.
        if (pDialog.isShowing())
            pDialog.hide();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy releases the dialog's window; a dialog still attached
        // when the activity goes away is reported as a leaked window.
        pDialog.dismiss();
        super.onDestroy();
    }

    private void dashboardlist() {
        showProgressDialog();
        // Same GET as on the drawer screen; Volley delivers both listeners on the main thread.
        JsonObjectRequest movieReq = new JsonObjectRequest(Request.Method.GET,
                "https://www.store.example/api/index.php?request=dashboard", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dashboardmodel dashboard = new Gson().fromJson("" + response.toString(), dashboardmodel.class);
                        featured =dashboard.getFeatured();
                        category=dashboard.getCategory();
                        slider=dashboard.getSlider();
                        getsliderAdd(slider);
                        hideProgressDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error", "Error: " + error.getMessage());
                // The dialog is hidden on failure too, so the screen is not left blocked; the
                // lists stay empty.
                hideProgressDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                return new HashMap<String, String>();
            }

        };
        Log.e("object",""+movieReq.toString());
        AppController.getInstance().addToRequestQueue(movieReq,
                tag_json_obj);
    }
    private void getsliderAdd(List<dashboardmodel.SliderBean> slider) {
        // New adapters are needed because the reply replaced the list fields and the old adapters
        // were built over the old empty lists; notifyDataSetChanged then asks each list to redraw.
        cardlistadter =new CustomRecyclerViewDataAdapter(featured, mContext,this);
        recyclerView.setAdapter(cardlistadter);
        cardlistadter2 =new CustomRecyclerViewDataAdapter2(category, mContext,this);
        recyclerView2.setAdapter(cardlistadter2);
        cardlistadter.notifyDataSetChanged();
        cardlistadter2.notifyDataSetChanged();
        hideProgressDialog();
        // One text slide per slider entry, each image URL formed by appending the entry's picture
        // name to the image folder URL. With no entries the slider stays empty but is still
        // configured.
        for (int i = 0; i < slider.size(); i++) {
            TextSliderView sliderView = new TextSliderView(getApplicationContext());
            sliderView
                    .description("STORE")
                    .image("https://www.store.example/img/"+slider.get(i).getPicture())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            sliderView.bundle(new Bundle());
            sliderView.getBundle().putString("extra","");
            mDemoSlider.addSlider(sliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // Slides change every 4000 ms.
        mDemoSlider.setDuration(4000);
    }
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onClick(int pos, String key, int type) {
        // Type 0: key is a product key, passed as an extra and stored under productkeydata;
        // otherwise key is a category name.
        if(type==0){
                Intent intent=new Intent(MainActivity.this, product.class);
                intent.putExtra("PRODUCT_KEY",key);
                Prepranse_Store.save("productkeydata",key,mContext);
                startActivity(intent);
            }else{
            Intent intent=new Intent(MainActivity.this, SubcategoryActivity.class);
            intent.putExtra("CATNAME",key);
            startActivity(intent);
        }
    }
    public void goTocart(View view)
    {
        Intent intent = new Intent(MainActivity.this, CartItemActivity.class);
        startActivity(intent);
    }
    public void goToothermenu(View view)
    {
        Intent intent = new Intent(MainActivity.this, othermenu.class);
        startActivity(intent);
    }
    public void goTohome(View view)
    {
        // Starts another MainActivity on top of this one, and each new copy sends its own
        // dashboard request.
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        startActivity(intent);
    }
    public void goTosearch(View view)
    {
        Intent intent = new Intent(MainActivity.this, Searchactivty.class);
        startActivity(intent);
    }
}
