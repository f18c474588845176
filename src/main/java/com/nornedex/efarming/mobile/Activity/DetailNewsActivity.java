/*
 * Fills the shared staff header from MyPrefs, then shows the title, description and image passed
 * in the launching intent. Nothing is fetched here; all content comes from the extras set by the
 * caller.
 */
package com.nornedex.efarming.mobile.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Util.LogoBranch;
import com.nornedex.efarming.mobile.Util.PicassoClient;

/**
 * One news item, opened from NewsAdapter with the extras TITLE, DESC and IMAGE (the image URL).
 */
public class DetailNewsActivity extends AppCompatActivity {

    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_news);

        // Header values come from the staff session; any missing key shows as empty.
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
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView) findViewById(R.id.tv_desc)).setText(getIntent().getStringExtra("DESC"));
        // While the image at the IMAGE URL loads, thumb_error fills iv_news; a missing TITLE or
        // DESC extra leaves its TextView empty.
        PicassoClient.getInstance(this).load(getIntent().getStringExtra("IMAGE")).placeholder(R.drawable.thumb_error)
                .into((ImageView) findViewById(R.id.iv_news));
    }
}
