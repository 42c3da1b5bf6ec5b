/*
 * Screen that only inflates the search layout and adds no behaviour of its own.
 */
package com.example.oyc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class search extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }
}
