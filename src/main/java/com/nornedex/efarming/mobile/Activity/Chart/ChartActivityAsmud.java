/*
 * Fills the user header from the MyPrefs preferences and switches between two chart fragments from
 * a bottom navigation bar. Each tap builds a new fragment through its newInstance factory and
 * replaces whatever is in frame_layout, so no chart state survives a tab change. onCreate places
 * the first chart directly, so the frame is not empty before any tap.
 */
package com.nornedex.efarming.mobile.Activity.Chart;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Fragment.Chart.Asmud.PieLuasanAsmud;
import com.nornedex.efarming.mobile.Fragment.Chart.Asmud.PieRealisasiEfarmingAsmud;
import com.nornedex.efarming.mobile.Util.LogoBranch;

/**
 * Chart screen of the Asmud (Home openDashboard, positionId "7"): the user header and the two
 * Asmud charts swapped in frame_layout from the bottom navigation, opening on
 * PieRealisasiEfarmingAsmud.
 */
public class ChartActivityAsmud extends AppCompatActivity {

    /**
     * Read only in onCreate, to fill the header fields.
     */
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_asmud);

        // Same MyPrefs file that the other screens read their header values from.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        TextView user1 = findViewById(R.id.user1);
        user1.setText(sharedpreferences.getString("userName", ""));
        TextView user2 = findViewById(R.id.user2);
        user2.setText(sharedpreferences.getString("userId", ""));
        TextView user3 = findViewById(R.id.user3);
        user3.setText(sharedpreferences.getString("branchName", "") + " - "
                + sharedpreferences.getString("areaName", ""));
        TextView user4 = findViewById(R.id.user4);
        user4.setText(sharedpreferences.getString("positionName", ""));

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        // LogoBranch picks the logo from the stored areaId and returns a drawable resource id. An
        // absent areaId is passed as an empty string.
        ivLogo.setBackgroundResource(branch);

        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);

        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Fragment selectedFragment = null;
                        // Matches the two menu ids, action_item1 and action_item2, to the two
                        // charts.
                        switch (item.getItemId()) {
                            case R.id.action_item1:
                                // newInstance gives a fresh fragment on every tap. replace then
                                // drops the chart that was shown, along with any data it had
                                // loaded.
                                selectedFragment = PieRealisasiEfarmingAsmud.newInstance();
                                break;
                            case R.id.action_item2:
                                selectedFragment = PieLuasanAsmud.newInstance();
                                break;
                        }
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_layout, selectedFragment);
                        transaction.commit();
                        // Returning true lets the navigation bar mark the tapped item as selected.
                        return true;
                    }
                });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The starting chart is the one action_item1 selects, so the first tab and the shown chart
        // agree at launch.
        transaction.replace(R.id.frame_layout, PieRealisasiEfarmingAsmud.newInstance());
        transaction.commit();
    }
}
