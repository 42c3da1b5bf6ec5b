/*
 * Launcher that either skips straight to Homeactivity or asks for phone and password. onCreate
 * checks the MAIN_STORE key before inflating any layout, and without a saved login wires the
 * button to loginRequest. That call posts the two values as form parameters through the shared
 * Volley queue and parses the text reply with Gson into loginmodel. On a success status it saves
 * the phone under three keys before openHome.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.example.oyc.app.AppController;
import com.example.oyc.model.loginmodel;
import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.example.oyc.utils.Const;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher. Posts phone and password to the store; on success it saves the keys that logout
 * clears and opens Homeactivity. A saved login goes straight on to Homeactivity.
 */
public class login extends AppCompatActivity {
    EditText phone_id, password_id;
    Button btn_login;
    Context mContext;
    private String tag_json_obj = "jobj_req";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Logout writes "0", so any other value is a saved login.
        if (!Prepranse_Store.read(Const.MAIN_STORE, "0", mContext).equals("0")) {
            // The return skips setContentView, so a saved login never shows the form.
            openHome();
            return;
        }
        setContentView(R.layout.activity_login);
        phone_id = (EditText) findViewById(R.id.phone_id);
        password_id = (EditText) findViewById(R.id.password_id);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone is trimmed; the password is sent exactly as typed.
                loginRequest(phone_id.getText().toString().trim(), password_id.getText().toString());
            }
        });
    }

    private void loginRequest(final String phone, final String password) {
        StringRequest loginReq = new StringRequest(Request.Method.POST, Const.URL_LOGIN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loginmodel model = new Gson().fromJson(response, loginmodel.class);
                        // Comparing from the literal keeps a null status on the else branch, where
                        // the message is toasted.
                        if ("success".equalsIgnoreCase(model.getStatus())) {
                            // The store knows a user by the phone, so it is also the user id.
                            Prepranse_Store.save(Const.USER_PHONE, phone, mContext);
                            Prepranse_Store.save(Const.USER_ID, phone, mContext);
                            // MAIN_STORE gets the phone, which is never "0" after a success, and
                            // that is what the check in onCreate relies on at the next launch.
                            Prepranse_Store.save(Const.MAIN_STORE, phone, mContext);
                            openHome();
                        } else {
                            Toast.makeText(getApplicationContext(), "" + model.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the form stays open with no message.
                VolleyLog.d("Error", "Error: " + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("phone", phone);
                params.put("password", password);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(loginReq, tag_json_obj);
    }

    private void openHome() {
        startActivity(new Intent(this, Homeactivity.class));
        // finish takes login off the back stack, so back from Homeactivity does not return to the
        // form.
        finish();
    }
}
