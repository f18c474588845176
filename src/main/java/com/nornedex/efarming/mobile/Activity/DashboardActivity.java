/*
 * Fills the user header from MyPrefs, then swaps one of three dashboard fragments into
 * frame_layout as the bottom navigation selection changes, starting with the first. Each selection
 * builds a fresh instance through newInstance and replaces the current fragment, so no fragment is
 * kept between tabs. The header and the fragment container are set up once in onCreate; the
 * listener only drives show.
 */
package com.nornedex.efarming.mobile.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Fragment.dashboard.DashboardKeduaFragment;
import com.nornedex.efarming.mobile.Fragment.dashboard.DashboardKeempatFragment;
import com.nornedex.efarming.mobile.Fragment.dashboard.DashboardPertamaFragment;
import com.nornedex.efarming.mobile.Util.LogoBranch;

/**
 * Dashboard that HomeActivity opens when the logout request fails, so the user, still signed in,
 * stays in the app. It hosts the three Fragment/dashboard charts behind a bottom navigation, the
 * way ChartActivityMantan hosts its charts, and opens on the first.
 */
public class DashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        ((TextView) findViewById(R.id.user1)).setText(sharedpreferences.getString("userName", ""));
        ((TextView) findViewById(R.id.user2)).setText(sharedpreferences.getString("userId", ""));
        ((TextView) findViewById(R.id.user3)).setText(sharedpreferences.getString("branchName", "")
                + " - " + sharedpreferences.getString("areaName", ""));
        ((TextView) findViewById(R.id.user4)).setText(sharedpreferences.getString("positionName", ""));
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ivLogo.setBackgroundResource(LogoBranch.selectImages(sharedpreferences.getString("areaId", "")));

        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Any item id other than action_item2 and action_item3 falls through to
                        // the first dashboard, so the default branch also serves the first tab.
                        switch (item.getItemId()) {
                            case R.id.action_item2:
                                show(DashboardKeduaFragment.newInstance());
                                break;
                            case R.id.action_item3:
                                show(DashboardKeempatFragment.newInstance());
                                break;
                            default:
                                show(DashboardPertamaFragment.newInstance());
                        }
                        // Returning true makes the bar display the tapped item as selected.
                        return true;
                    }
                });
        // Setting the listener does not fire it for the item already selected, so the first
        // dashboard is shown directly; this runs again on each recreation.
        show(DashboardPertamaFragment.newInstance());
    }

    /**
     * Replaces whatever is in frame_layout; commit is scheduled rather than immediate, so the
     * fragment appears once the current message has been handled.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }
}
