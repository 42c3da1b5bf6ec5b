/*
 * Inflates activity_contact as its whole content; it wires no views, reads no extras and sends no
 * requests.
 */
package com.example.oyc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the store's contact details.
 */
public class contact extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
    }
}
