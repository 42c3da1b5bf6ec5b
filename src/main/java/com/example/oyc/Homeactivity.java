/*
 * Home screen with a navigation drawer. It binds two lists and a picture slider to empty data,
 * then fetches the store dashboard over HTTP and parses the reply with Gson into featured items,
 * categories and slides. The reply handler replaces the list fields with the parsed ones.
 * getsliderAdd then adds one drawer entry per category, fills the slider and rebuilds both
 * adapters so they show the new lists. Taps from the lists come back through onClick, and drawer
 * taps through onNavigationItemSelected, which maps category entries back to list positions by id;
 * the category list is static, so every instance shares it.
 */
package com.example.oyc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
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

public class Homeactivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        BaseSliderView.OnSliderClickListener,IonclickInterface {

    CustomRecyclerViewDataAdapter cardlistadter;
    CustomRecyclerViewDataAdapter2 cardlistadter2;
    /**
     * Starts empty; the dashboard reply replaces the reference, along with category and slider,
     * which is why the adapters are built again afterwards.
     */
    List<dashboardmodel.FeaturedBean> featured;
    /**
     * Static, so it is one list for every instance and for any class that reads
     * Homeactivity.category; each dashboard reply replaces it, and the drawer's category ids index
     * into it.
     */
    public static  List<dashboardmodel.CategoryBean> category;
    RecyclerView recyclerView,recyclerView2;
    Activity mActivity;
    Context mContext;
    private SliderLayout mDemoSlider;
    /**
     * Tag handed to the request queue together with the dashboard request.
     */
    private String tag_json_obj = "jobj_req";
    ImageView cart_btn,search_name;

    List<dashboardmodel.SliderBean> slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView, so the first layout already hides
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_homeactivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        search_name=(ImageView)findViewById(R.id.search_name);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The toggle links the toolbar's menu button to the drawer; syncState matches its icon to
        // whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        mActivity=this;
        mContext=this;
        // Both lists start empty so the adapters below can be bound before any data arrives.
        featured=new ArrayList<>();
        category=new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView22);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        mDemoSlider = (SliderLayout)findViewById(R.id.slider);
        cart_btn=(ImageView) findViewById(R.id.cart_btn);

        // Order matters: the views above must be found before the adapters are bound, and the
        // request goes out last. An exception here is only printed and the screen stays up with
        // empty lists; the reply handler runs later, outside this try.
        try{
            setfeaturelist();
            setfeaturelist3();
            dashboardlist();



        }catch (Exception e){
            e.printStackTrace();
        }


        cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Homeactivity.this, CartItemActivity.class);
                intent.putExtra("FLAGACTIVITY","CARDITEM");
                startActivity(intent);
            }
        });
        // Any touch on the search icon opens the search screen; returning false leaves the touch
        // event unconsumed.
        search_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(Homeactivity.this, Searchactivty.class);
                startActivity(intent);
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Adds one drawer entry per category with id 1000 plus its index, so three categories get ids
     * 1000, 1001 and 1002, then three fixed entries at 100001 to 100003, well above that range. It
     * runs only after the dashboard reply, so category entries are absent until then.
     */
    private void addMenuItemInNavMenuDrawer() {
        NavigationView navView = (NavigationView)findViewById(R.id.nav_view);
        Menu menu = navView.getMenu();
        // category items get ids starting at 1000
        for(int i=0;i<category.size();i++){
            menu.add(Menu.NONE, i+1000, Menu.NONE,""+category.get(i).getName());
        }
        menu.add(Menu.NONE, 100001, Menu.NONE,"CONTACT US");
        menu.add(Menu.NONE, 100002, Menu.NONE,"SHARE APP");
        menu.add(Menu.NONE, 100003, Menu.NONE,"LOGOUT");

        navView.invalidate();
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Home starts a fresh copy of this screen, and finishAffinity closes every activity below
        // it in the task, leaving a single home screen.
        if (id == R.id.nav_home) {
            Intent intent=new Intent(Homeactivity.this, Homeactivity.class);
            startActivity(intent);
            finishAffinity();
        } else if (id == R.id.nav_order) {
            Intent intent=new Intent(Homeactivity.this, OrderHistoryActivity.class);
            startActivity(intent);

        } else if (id == 1000) {
            Intent intent=new Intent(Homeactivity.this, SubcategoryActivity.class);
            intent.putExtra("CATNAME",""+category.get(0).getName());
            startActivity(intent);

        } else if (id == 100001) {
            Intent intent=new Intent(Homeactivity.this, contact.class);
            startActivity(intent);

        }else if (id == 100002) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareurl));
            startActivity(Intent.createChooser(sendIntent,"Share"));
        } else if (id == 100003) {
            // Logout overwrites the stored keys with "0" rather than removing them, then opens
            // login. Below API 16 finishAffinity does not exist, so older devices keep their back
            // stack.
            Prepranse_Store.save("mainstore","0",this);
            Prepranse_Store.save("userid","0",this);
            Prepranse_Store.save("phone","0",this);
            Prepranse_Store.save("productkeydata","0",this);
            Intent intent=new Intent(Homeactivity.this, login.class);
            startActivity(intent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }

        } else if (id > 1000 && id < 10000) {
            Intent intent=new Intent(Homeactivity.this, SubcategoryActivity.class);
            intent.putExtra("CATNAME",""+category.get(id-1000).getName());
            startActivity(intent);
        }
        // Every selection closes the drawer and returns true, marking the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Binds featured items to a horizontal list and hands this activity to the adapter as its
     * IonclickInterface. It runs again from getsliderAdd because the reply replaces the featured
     * field, while this adapter was built over the old list.
     */
    private void setfeaturelist() {
        LinearLayoutManager layoutManager =  new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,false);
        cardlistadter =new CustomRecyclerViewDataAdapter(featured, mContext,this);
        recyclerView.setAdapter(cardlistadter);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Same setup for categories, laid out vertically, and rerun after the reply for the same
     * reason.
     */
    private void setfeaturelist3() {
        LinearLayoutManager layoutManager =  new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false);
        cardlistadter2 =new CustomRecyclerViewDataAdapter2(category, mContext,this);
        recyclerView2.setAdapter(cardlistadter2);
        recyclerView2.setLayoutManager(layoutManager);
    }
    /**
     * Sends a GET for the dashboard with no body. Volley calls the listeners on the main thread,
     * so the reply handler can touch views directly.
     */
    private void dashboardlist() {
        showProgressDialog();
        JsonObjectRequest movieReq = new JsonObjectRequest(Request.Method.GET,
                "https://www.store.example/api/index.php?request=dashboard", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Gson maps the JSON text onto dashboardmodel; the three getters then
                        // replace the fields, discarding the empty lists set in onCreate.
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
                // On failure the error is only logged, so the lists, slider and drawer stay as
                // onCreate left them.
                VolleyLog.d("Error", "Error: " + error.getMessage());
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
        // Queued through the app-wide controller under tag_json_obj; the reply arrives later,
        // after onCreate has returned.
        AppController.getInstance().addToRequestQueue(movieReq,
                tag_json_obj);
    }
    /**
     * Called once per dashboard reply. It adds the category drawer entries first, then one text
     * slide per slider entry, each image URL being the image folder URL plus that entry's picture
     * name. With no entries the slider stays empty but is still configured.
     */
    private void getsliderAdd(List<dashboardmodel.SliderBean> slider) {
        addMenuItemInNavMenuDrawer();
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
        // Slides change every 4000 ms, that is, every four seconds.
        mDemoSlider.setDuration(4000);
        // The adapters are rebuilt last so they wrap the featured and category lists the reply has
        // just set.
        setfeaturelist();
        setfeaturelist3();

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onClick(int pos, String key, int type) {
        if(type==0){
            Intent intent=new Intent(Homeactivity.this, product.class);
            intent.putExtra("PRODUCT_KEY",key);
            Prepranse_Store.save("productkeydata",key,mContext);
            startActivity(intent);
        }else{
            Intent intent=new Intent(Homeactivity.this, SubcategoryActivity.class);
            intent.putExtra("CATNAME",key);
            startActivity(intent);
        }
    }

    /**
     * Public View-argument handlers like this one and the three below have the form Android needs
     * for a method named in a layout's onClick attribute.
     */
    public void goTocart(View view)
    {
        Intent intent = new Intent(Homeactivity.this, CartItemActivity.class);
        startActivity(intent);
    }
    public void goToothermenu(View view)
    {
        Intent intent = new Intent(Homeactivity.this, othermenu.class);
        startActivity(intent);
    }
    /**
     * The home button opens MainActivity, not another Homeactivity.
     */
    public void goTohome(View view)
    {
        Intent intent = new Intent(Homeactivity.this, MainActivity.class);
        startActivity(intent);
    }
    public void goTosearch(View view)
    {
        Intent intent = new Intent(Homeactivity.this, Searchactivty.class);
        startActivity(intent);
    }
    private void showProgressDialog() {
    }

    private void hideProgressDialog() {
    }
}
