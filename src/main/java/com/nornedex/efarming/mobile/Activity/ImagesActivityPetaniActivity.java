/*
 * Follows the same steps as the staff photo screen, but the header is read from MyPrefsPetani and
 * the intent's areaId replaces the session one. requestImages fetches the feature collection, maps
 * each feature's file_name to a photo URL, and shows the result in a two-column grid. Both extras
 * are read before the request is built, and the listener reads areaId again when the response
 * arrives.
 */
package com.nornedex.efarming.mobile.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.SSLAuthenticationVolley;
import com.nornedex.efarming.mobile.Image;
import com.nornedex.efarming.mobile.ImageAdapter;
import com.nornedex.efarming.mobile.Util.Constant;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Photos of a farmer's plot activity (extras areaId, progressId), opened by tapping the plot in
 * PetakPetaniActivity: the WFS view_ptpnx_image_geotagging points of that progress record, shown as
 * a grid (ImageAdapter); a photo opens full screen. The farmer has no MyPrefs areaId, so the photo
 * URLs and the logo use the areaId extra.
 */
public class ImagesActivityPetaniActivity extends AppCompatActivity {

    SharedPreferences sharedpreferences;
    RecyclerView rvImages;
    /**
     * Set from the intent before requestImages runs; areaId is read again inside the response
     * listener.
     */
    String areaId, progressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_activity_petani);

        areaId = getIntent().getStringExtra("areaId");
        progressId = getIntent().getStringExtra("progressId");
        sharedpreferences = getSharedPreferences("MyPrefsPetani", MODE_PRIVATE);

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(sharedpreferences.getString("petaniName", ""));
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText("Petani");
        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(sharedpreferences.getString("petaniId", ""));
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(sharedpreferences.getString("alamatKtp", ""));

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // String.valueOf turns a missing areaId extra into the text null, so LogoBranch is never
        // handed a null.
        ivLogo.setBackgroundResource(LogoBranch.selectImages(String.valueOf(areaId)));

        rvImages = (RecyclerView) findViewById(R.id.recycle_images);
        rvImages.setLayoutManager(new GridLayoutManager(this, 2));
        // progressId follows progress_id: in the filter; without the extra, the text null is sent.
        requestImages(Constant.GET_IMAGE_MONITORING_FIELD + "progress_id:" + progressId);
    }

    private void requestImages(String url) {
        JsonObjectRequest rq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ArrayList<Image> images = new ArrayList<>();
                // A response with no features array leaves the list empty instead of failing.
                JSONArray features = response.optJSONArray("features");
                for (int i = 0; features != null && i < features.length(); i++) {
                    String fileName = features.optJSONObject(i).optJSONObject("properties").optString("file_name");
                    // For example, areaId 3 and file_name a.jpg give BASE_IMANGE followed by
                    // 3/monitoring/a.jpg.
                    images.add(new Image(Constant.BASE_IMANGE + areaId + "/monitoring/" + fileName));
                }
                // The adapter is set before the empty check, so an empty response still replaces
                // the grid before the toast appears.
                rvImages.setAdapter(new ImageAdapter(ImagesActivityPetaniActivity.this, images));
                if (images.isEmpty()) {
                    Toast.makeText(ImagesActivityPetaniActivity.this, "Belum ada foto aktivitas", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                Toast.makeText(ImagesActivityPetaniActivity.this, "Tidak dapat terhubung ke server", Toast.LENGTH_LONG).show();
            }
        });
        // A new queue is created for each request, built on SSLAuthenticationVolley's HurlStack.
        Volley.newRequestQueue(this, new SSLAuthenticationVolley(this).hurlStack).add(rq);
    }
}
