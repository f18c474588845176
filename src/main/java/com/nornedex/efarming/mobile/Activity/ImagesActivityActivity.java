/*
 * Fills the staff header, then fetches one GeoJSON feature collection for the progress id in the
 * intent and turns each feature's file_name into a photo URL under the user's area folder. The
 * photos are shown in a two-column grid through ImageAdapter, with a toast when there are none and
 * another when the request fails. The areaId read for the logo is reused for the URLs, so photos
 * are looked up under the signed-in user's area.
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
 * Photos of one work-progress record (extra EX_PROGRESID), from the GeoServer view of geotagged
 * monitoring photos; tapping one opens it full screen.
 */
public class ImagesActivityActivity extends AppCompatActivity {

    SharedPreferences sharedpreferences;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_activity);

        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(sharedpreferences.getString("userName", ""));
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(sharedpreferences.getString("userId", ""));
        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(sharedpreferences.getString("branchName", "") + " - "
                + sharedpreferences.getString("areaName", ""));
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(sharedpreferences.getString("positionName", ""));

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // Declared final so the response listener can build the photo URLs with it.
        final String areaId = sharedpreferences.getString("areaId", "");
        int branch = LogoBranch.selectImages(areaId);
        ivLogo.setBackgroundResource(branch);

        recyclerView = (RecyclerView) findViewById(R.id.recycle_images);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The id is appended as the value of a progress_id filter; a missing extra becomes the
        // text null in the URL.
        String progressId = getIntent().getStringExtra(KemajuanPekerjaanActivity.EXTRA_PROGRESID);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                Constant.GET_IMAGE_MONITORING_FIELD + "progress_id:" + progressId, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ArrayList<Image> images = new ArrayList<>();
                        // optJSONArray returns null when features is absent, and the loop
                        // condition then skips every step, leaving the list empty.
                        JSONArray features = response.optJSONArray("features");
                        for (int i = 0; features != null && i < features.length(); i++) {
                            // Each feature is read through its properties object; a missing
                            // file_name gives an empty string, so that URL ends at the monitoring
                            // folder.
                            String fileName = features.optJSONObject(i).optJSONObject("properties").optString("file_name");
                            // For example, areaId 3 and file_name a.jpg give BASE_IMANGE followed
                            // by 3/monitoring/a.jpg.
                            images.add(new Image(Constant.BASE_IMANGE + areaId + "/monitoring/" + fileName));
                        }
                        // The toast only informs; the adapter is still set below, so an empty
                        // response shows an empty grid.
                        if (images.isEmpty()) {
                            Toast.makeText(ImagesActivityActivity.this, "Tidak ada foto", Toast.LENGTH_SHORT).show();
                        }
                        recyclerView.setAdapter(new ImageAdapter(ImagesActivityActivity.this, images));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Error", String.valueOf(error));
                        Toast.makeText(ImagesActivityActivity.this, "Koneksi error", Toast.LENGTH_SHORT).show();
                    }
                });
        // A new queue is created for this single request, on SSLAuthenticationVolley's HurlStack.
        Volley.newRequestQueue(this, new SSLAuthenticationVolley(this).hurlStack).add(request);
    }
}
