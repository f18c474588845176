/*
 * Reads two fields and a checkbox, checks that both fields are filled, and posts them to one of
 * two endpoints chosen by the checkbox. The response text is parsed twice: first as a JSONObject
 * to detect actionError and, for farmers, to copy four keys; then, for staff only, with Gson into
 * User. The progress dialog is shown before the request and dismissed first in both callbacks. On
 * success the matching session store is written with commit and this screen is finished, so Back
 * does not return to it.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.SSLAuthenticationVolley;
import com.nornedex.efarming.mobile.Activity.Farmer.HomePetaniActivity;
import com.nornedex.efarming.mobile.Model.User;
import com.nornedex.efarming.mobile.Util.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Staff sign-in, the launcher screen. Posts the user id and password to Constant.LOGIN and, on
 * success, stores the fields of the returned User under their own names in "MyPrefs", which every
 * screen reads, then opens HomeActivity. With "Masuk sebagai petani" checked it signs a farmer in
 * instead (NIK and phone number to Constant.LOGIN_PETANI), stores petaniId, petaniName, alamatKtp and
 * tokenId in "MyPrefsPetani" and opens HomePetaniActivity. The link below opens the farmer registration.
 */
public class LoginActivity extends AppCompatActivity {

    EditText etUserId, etPassword;
    CheckBox cbPetani;
    /**
     * Indeterminate and not cancelable, so it stays up until one of the request callbacks
     * dismisses it.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etUserId = (EditText) findViewById(R.id.et_user_id);
        etPassword = (EditText) findViewById(R.id.et_password);
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        cbPetani = (CheckBox) findViewById(R.id.cb_petani);
        cbPetani.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean petani) {
                // Only the hints change; the typed text is kept, and the checkbox is read again
                // when the user submits.
                etUserId.setHint(petani ? "NIK" : "User ID");
                etPassword.setHint(petani ? "No HP" : "Password");
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
            }
        });

        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is trimmed but the password is sent exactly as typed, so leading or
                // trailing spaces are part of it.
                login(etUserId.getText().toString().trim(), etPassword.getText().toString());
            }
        });
    }

    private void login(final String userId, final String password) {
        // Captured once, so the URL, the parameter names and the response handling all follow the
        // same mode even if the box is toggled while the request runs.
        final boolean petani = cbPetani.isChecked();
        // The empty check runs before the dialog, so a blank field sends no request.
        if (userId.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, petani ? "NIK dan nomor HP harus diisi" : "User ID dan password harus diisi", Toast.LENGTH_LONG).show();
            return;
        }
        dialog.show();
        // A new queue is created for each login, built on SSLAuthenticationVolley's HurlStack.
        RequestQueue requestQueue = Volley.newRequestQueue(this, new SSLAuthenticationVolley(this).hurlStack);
        StringRequest postRequest = new StringRequest(Request.Method.POST, petani ? Constant.LOGIN_PETANI : Constant.LOGIN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            // A rejected login arrives as a normal response carrying an
                            // actionError field, whose text is shown unchanged.
                            if (json.has("actionError")) {
                                Toast.makeText(LoginActivity.this, json.getString("actionError"), Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (petani) {
                                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsPetani", MODE_PRIVATE).edit();
                                // getString throws if any of the four keys is missing; control
                                // then goes to the catch block before commit, so nothing is saved.
                                for (String key : new String[]{"petaniId", "petaniName", "alamatKtp", "tokenId"}) {
                                    editor.putString(key, json.getString(key));
                                }
                                // commit finishes writing before the farmer home screen starts and
                                // reads these keys.
                                editor.commit();
                                startActivity(new Intent(LoginActivity.this, HomePetaniActivity.class));
                                finish();
                                return;
                            }
                        } catch (JSONException e) {
                            Log.e("Error", e.getMessage());
                            return;
                        }
                        // Reached only for staff responses without actionError; Gson maps the same
                        // response text onto User.
                        User user = new Gson().fromJson(response, User.class);
                        // Constant.MyPREFERENCES names the staff session store these fields go
                        // into.
                        SharedPreferences.Editor editor = getSharedPreferences(Constant.MyPREFERENCES, MODE_PRIVATE).edit();
                        editor.putString("userName", user.getUserName());
                        editor.putString("userId", user.getUserId());
                        editor.putString("branchName", user.getBranchName());
                        editor.putString("branchId", user.getBranchId());
                        editor.putString("areaName", user.getAreaName());
                        editor.putString("areaId", user.getAreaId());
                        editor.putString("positionName", user.getPositionName());
                        editor.putString("positionId", user.getPositionId());
                        editor.putString("roleId", user.getRoleId());
                        editor.putString("roleName", user.getRoleName());
                        // The session token is stored next to the profile fields.
                        editor.putString("tokenId", user.getTokenId());
                        editor.commit();
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        // finish removes the login screen from the back stack.
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors share one message; the error detail only goes to
                        // the log.
                        dialog.dismiss();
                        Log.d("Error.Response", error.toString());
                        Toast.makeText(LoginActivity.this, "Tidak dapat terhubung ke server", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The two fields are renamed by mode: staff send userId and password, farmers send
                // petaniId and noHp.
                params.put(petani ? "petaniId" : "userId", userId);
                params.put(petani ? "noHp" : "password", password);
                return params;
            }
        };
        requestQueue.add(postRequest);
    }
}
