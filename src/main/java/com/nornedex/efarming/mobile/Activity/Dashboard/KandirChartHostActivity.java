/*
 * Fills the shared header from the signed-in staff values in MyPrefs, then places the fragment
 * returned by the subclass's chart() into frame_layout. A subclass only chooses the chart; the
 * header and the fragment transaction are common to all of them.
 */
package com.nornedex.efarming.mobile.Activity.Dashboard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Util.LogoBranch;

/**
 * A ChartActivityKandir chart opened on its own from the holding or kandir dashboard: the user header,
 * with the chart in frame_layout.
 */
public abstract class KandirChartHostActivity extends AppCompatActivity {

    /**
     * Read only in onCreate for the header; any missing key is shown as empty text.
     */
    SharedPreferences sharedpreferences;

    /** The ChartActivityKandir chart this screen twins. */
    protected abstract Fragment chart();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_kandir_host);

        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(sharedpreferences.getString("userName", ""));
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(sharedpreferences.getString("userId", ""));
        TextView user3 = (TextView) findViewById(R.id.user3);
        // Branch and area are joined, so with nothing stored this shows just " - ".
        user3.setText(sharedpreferences.getString("branchName", "") + " - "
                + sharedpreferences.getString("areaName", ""));
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(sharedpreferences.getString("positionName", ""));

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // The logo depends on areaId; with none stored, an empty string is passed to LogoBranch.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        // chart() is called each time onCreate runs, including after recreation, and replace
        // removes whatever fragment the container already holds, so only one chart is shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, chart());
        transaction.commit();
    }
}
