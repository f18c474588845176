/*
 * Hosts the three bucket-list tab fragments under the shared user header and keeps the tab on
 * screen in step with refresh broadcasts. The bottom navigation swaps a fresh fragment into
 * frame_layout. A receiver, registered for the life of the activity, compares each incoming action
 * with the class name of the fragment now in frame_layout and calls that fragment's refreshList.
 * Each action is built from PREFIX plus a fragment's simple class name, so a sender must use the
 * same string, and renaming a fragment class changes its action.
 */
package com.nornedex.efarming.mobile.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.nornedex.efarming.mobile.BucketListFragment.BucketListAddedFragment;
import com.nornedex.efarming.mobile.BucketListFragment.BucketListSentFragment;
import com.nornedex.efarming.mobile.BucketListFragment.BucketListUnsentFragment;
import com.nornedex.efarming.mobile.Util.LogoBranch;

/**
 * Offline work list of the asmud: the Added, In queue and Sent tabs. The In queue tab's upload
 * broadcasts one refresh action per tab; the shown tab reloads its list when its action comes.
 */
public class BucketListActivity extends AppCompatActivity {

    /**
     * An action is this prefix plus a simple class name. For example, the Sent tab listens for
     * PREFIX + "BucketListSentFragment".
     */
    static final String PREFIX = "com.nornedex.efarming.mobile.BucketListFragment.";
    SharedPreferences sharedpreferences;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives broadcasts for as long
     * as the activity exists, including while it is in the background.
     */
    private final BroadcastReceiver refresh = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            // Skips the broadcast when frame_layout is empty, when the fragment's view is not
            // created or is already gone, or when the action is meant for another tab. As a
            // result, refreshList only runs on the visible tab while it has a live view.
            if (shown == null || shown.getView() == null || !intent.getAction().equals(PREFIX + shown.getClass().getSimpleName())) {
                return;
            }
            // The instanceof chain picks the concrete tab class so that its own refreshList can be
            // called.
            if (shown instanceof BucketListAddedFragment) {
                ((BucketListAddedFragment) shown).refreshList();
            } else if (shown instanceof BucketListUnsentFragment) {
                ((BucketListUnsentFragment) shown).refreshList();
            } else if (shown instanceof BucketListSentFragment) {
                ((BucketListSentFragment) shown).refreshList();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bucket_list);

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

        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment selectedFragment = null;
                // Maps the three menu ids, action_item1 to action_item3, to the Added, In queue
                // and Sent tabs.
                switch (item.getItemId()) {
                    case R.id.action_item1:
                        // Each tap creates a new fragment instance and replace removes the current
                        // one, so switching tabs does not keep the previous tab's state.
                        selectedFragment = new BucketListAddedFragment();
                        break;
                    case R.id.action_item2:
                        selectedFragment = new BucketListUnsentFragment();
                        break;
                    case R.id.action_item3:
                        selectedFragment = new BucketListSentFragment();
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
        // Opens on the Added tab, the same fragment that action_item1 selects.
        transaction.replace(R.id.frame_layout, new BucketListAddedFragment());
        transaction.commit();

        IntentFilter filter = new IntentFilter();
        filter.addAction(PREFIX + "BucketListAddedFragment");
        filter.addAction(PREFIX + "BucketListUnsentFragment");
        filter.addAction(PREFIX + "BucketListSentFragment");
        // The filter holds the same three action strings that the receiver compares against the
        // shown fragment.
        registerReceiver(refresh, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate. A receiver left registered past
        // onDestroy would leak the activity.
        unregisterReceiver(refresh);
        super.onDestroy();
    }
}
