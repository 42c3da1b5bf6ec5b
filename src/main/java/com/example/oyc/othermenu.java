/*
 * Sets activity_othermenu as the content view and nothing more: no extras read, no views wired and
 * no requests sent.
 */
package com.example.oyc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Only inflates the other-menu layout, like search.
 */
public class othermenu extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_othermenu);
    }
}
