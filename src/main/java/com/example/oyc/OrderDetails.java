/*
 * Shows one order's details in a WebView. It takes the order id from the launching intent and the
 * stored phone value from preferences, then loads a page built from both; the back icon just
 * finishes the activity.
 */
package com.example.oyc;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.oyc.app.AppController;
import com.example.oyc.prefrenselocal.Prepranse_Store;

public class OrderDetails extends AppCompatActivity {
    ImageView back;
    Context mcontext;
    String oderid="",phoneid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        mcontext=this;
        back=(ImageView)findViewById(R.id.back);
        oderid=getIntent().getStringExtra("ORDERID");
        // Defaults to "0" when nothing is stored, the same value logout writes.
        phoneid=Prepranse_Store.read("phone","0",mcontext);
        WebView webView=(WebView)findViewById(R.id.loadwebid);
        // A missing ORDERID extra is null, which string concatenation turns into the text null in
        // the URL.
        webView.loadUrl(AppController.storeUrl("https://www.store.example/api/ordersdetails.php?id="+oderid+"&userid="+phoneid));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
