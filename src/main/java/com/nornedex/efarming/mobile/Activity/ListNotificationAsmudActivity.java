/*
 * Shows the signed-in user's details from the "MyPrefs" shared preferences in a header, and
 * switches one frame between three notification list fragments picked from a bottom navigation
 * bar. onCreate fills the header first, then registers the navigation listener, then places the
 * first list fragment so the frame is not empty at launch. Each tab tap builds a fresh fragment
 * through its newInstance factory and swaps it in. No fragment is kept or reused between taps.
 */
package com.nornedex.efarming.mobile.Activity;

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
import com.nornedex.efarming.mobile.Fragment.Asmud.ListNotificationApproveAsmudFragment;
import com.nornedex.efarming.mobile.Fragment.Asmud.ListNotificationAsmudFragment;
import com.nornedex.efarming.mobile.Fragment.Asmud.ListNotificationRejectAsmudFragment;
import com.nornedex.efarming.mobile.Util.LogoBranch;

public class ListNotificationAsmudActivity extends AppCompatActivity {

    /**
     * Private preferences file opened by name in onCreate; this screen only reads from it.
     */
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_notification_asmud);

        sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);

        // A missing key yields an empty string, so the matching header field shows blank instead
        // of failing.
        String userName = sharedpreferences.getString("userName", "");
        String userId = sharedpreferences.getString("userId", "");
        String branchName = sharedpreferences.getString("branchName", "");
        String areaName = sharedpreferences.getString("areaName", "");
        String positionName = sharedpreferences.getString("positionName", "");

        TextView user1 = findViewById(R.id.user1);
        user1.setText(userName);
        TextView user2 = findViewById(R.id.user2);
        user2.setText(userId);
        TextView user3 = findViewById(R.id.user3);
        // Joins branch and area with a separator; with both values absent the view shows just " -
        // ".
        user3.setText(branchName + " - " + areaName);
        TextView user4 = findViewById(R.id.user4);
        user4.setText(positionName);

        ImageView ivLogo = findViewById(R.id.iv_logo);
        // The stored area id picks the logo, and the returned int is used directly as a drawable
        // resource id for the background.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment selectedFragment = null;
                // Menu ids action_item4, action_item5 and action_item6 map to the default, approve
                // and reject notification lists.
                switch (item.getItemId()) {
                    case R.id.action_item4:
                        selectedFragment = ListNotificationAsmudFragment.newInstance();
                        break;
                    case R.id.action_item5:
                        selectedFragment = ListNotificationApproveAsmudFragment.newInstance();
                        break;
                    case R.id.action_item6:
                        selectedFragment = ListNotificationRejectAsmudFragment.newInstance();
                        break;
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment sits in frame_layout and adds the new one;
                // with no addToBackStack call, Back leaves the activity instead of returning to
                // the previous tab.
                transaction.replace(R.id.frame_layout, selectedFragment);
                transaction.commit();
                // Returning true tells the bar to mark the tapped item as selected.
                return true;
            }
        });
        // The listener is not called for the item selected at start, so the first tab's fragment
        // is loaded here by hand.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, ListNotificationAsmudFragment.newInstance());
        transaction.commit();
    }
}
