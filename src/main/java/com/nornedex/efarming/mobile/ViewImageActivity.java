/*
 * Shows one image full screen under a header with the signed-in user's details. The header reads
 * the name, id, branch and area, position and area id from the MyPrefs preferences. The area id
 * picks a logo, and the image_url extra is loaded into the main view through the shared Picasso.
 */
package com.nornedex.efarming.mobile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Util.LogoBranch;
import com.nornedex.efarming.mobile.Util.PicassoClient;

/**
 * One image full screen (extra image_url), opened from ImageAdapter.
 */
public class ViewImageActivity extends AppCompatActivity {

    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);

        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        TextView user1 = (TextView) findViewById(R.id.user1);
        // A key that was never saved reads as an empty string, so the header shows blanks rather
        // than failing.
        user1.setText(sharedpreferences.getString("userName", ""));
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(sharedpreferences.getString("userId", ""));
        TextView user3 = (TextView) findViewById(R.id.user3);
        // Branch and area are joined with " - ", so when neither is saved the line shows just " -
        // ".
        user3.setText(sharedpreferences.getString("branchName", "") + " - "
                + sharedpreferences.getString("areaName", ""));
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(sharedpreferences.getString("positionName", ""));

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // The area id, empty when none is saved, goes to LogoBranch, and the int it returns is
        // used as a drawable resource id for the logo background.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        ImageView image = (ImageView) findViewById(R.id.iv_image);
        // The Picasso instance is built on the application context, so passing the activity here
        // does not tie it to this screen. The image loads asynchronously after onCreate returns.
        PicassoClient.getInstance(this).load(getIntent().getStringExtra("image_url")).into(image);
    }
}
