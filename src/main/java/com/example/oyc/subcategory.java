/*
 * Screen that inflates the subcategory layout and offers goTocatalog, a view click handler that
 * opens the catalogue screen with no extras.
 */
package com.example.oyc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class subcategory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory);
    }
    public void goTocatalog(View view){
        startActivity(new Intent(this,CatlogActivity.class));
    }


}
