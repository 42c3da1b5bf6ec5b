/*
 * Collects delivery details and places the order. onCreate reads the saved phone and gets the
 * Retrofit service, then addressdetails asks for the saved address and, when one comes back, fills
 * the six fields. The submit button calls checkout, which sends the phone and the current text of
 * those fields. A success status opens the order history and closes this screen; any other reply
 * or failure is shown as a toast. Both callbacks run on the main thread through RetroClient's
 * executor, so they set views directly.
 */
package com.example.oyc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.oyc.model.GetAddressDetails;
import com.example.oyc.model.loginmodel;
import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.example.oyc.retrofit.ApiService;
import com.example.oyc.retrofit.RetroClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout: the delivery fields start from the user's saved address; submit places the order of
 * the whole cart.
 */
public class UserDetailsData extends AppCompatActivity {
    EditText firmname_id, address_id, city_id, pincode_id, gst_id, transportation_id;
    Button btn_submit;
    Context mContext;
    private ApiService mAPIService;
    String phoneid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        mContext = this;
        firmname_id = (EditText) findViewById(R.id.firmname_id);
        address_id = (EditText) findViewById(R.id.address_id);
        city_id = (EditText) findViewById(R.id.city_id);
        pincode_id = (EditText) findViewById(R.id.pincode_id);
        gst_id = (EditText) findViewById(R.id.gst_id);
        transportation_id = (EditText) findViewById(R.id.transportation_id);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // This phone, which defaults to "0", keys both the address lookup and the checkout.
        phoneid = Prepranse_Store.read("phone", "0", mContext);
        mAPIService = RetroClient.getApiService();
        addressdetails();
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkout();
            }
        });
    }

    private void addressdetails() {
        mAPIService.getcheckoutdetails(phoneid).enqueue(new Callback<GetAddressDetails>() {
            @Override
            public void onResponse(Call<GetAddressDetails> call, Response<GetAddressDetails> response) {
                GetAddressDetails details = response.body();
                // Fields are filled only when both body and data exist, and anything typed before
                // the reply arrives is overwritten.
                if (details != null && details.getData() != null) {
                    firmname_id.setText(details.getData().getFirmname());
                    address_id.setText(details.getData().getAddress());
                    city_id.setText(details.getData().getCity());
                    pincode_id.setText(details.getData().getPincode());
                    gst_id.setText(details.getData().getGst());
                    transportation_id.setText(details.getData().getTransportation());
                }
            }

            // A failed address lookup leaves the fields untouched, so the user fills them by hand.
            @Override
            public void onFailure(Call<GetAddressDetails> call, Throwable t) {
            }
        });
    }

    private void checkout() {
        // The fields are read at the moment of the tap and sent as they stand, empty ones
        // included.
        mAPIService.getcheckout(phoneid, firmname_id.getText().toString(), address_id.getText().toString(),
                city_id.getText().toString(), pincode_id.getText().toString(), gst_id.getText().toString(),
                transportation_id.getText().toString()).enqueue(new Callback<loginmodel>() {
            @Override
            public void onResponse(Call<loginmodel> call, Response<loginmodel> response) {
                if (response.body() == null) {
                    // A reply with no parsed body is routed to onFailure, so an HTTP 500 shows the
                    // toast "HTTP 500".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The server's message is shown for every parsed reply, whether or not it
                // succeeded.
                Toast.makeText(getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                if (response.body().getStatus().equalsIgnoreCase("success")) {
                    startActivity(new Intent(mContext, OrderHistoryActivity.class));
                    // finish removes checkout from the back stack, so back from the order history
                    // does not return here.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<loginmodel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
