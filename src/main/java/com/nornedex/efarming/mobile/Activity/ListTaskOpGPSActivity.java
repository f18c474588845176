/*
 * Shows the signed-in user's details from the "MyPrefs" shared preferences in a header, and swaps
 * one frame between new, upload and confirmed task lists via a bottom navigation bar. onCreate
 * fills the header, registers the tab listener, then loads the new-task list as the starting
 * screen. Each tap builds a fresh fragment and replaces the current one without a back stack
 * entry. Activity results arriving here go first to the superclass, then are logged by request
 * code.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Fragment.OpGPS.ListConfirmTaskOpGPSFragment;
import com.nornedex.efarming.mobile.Fragment.OpGPS.ListNewTaskOpGPSFragment;
import com.nornedex.efarming.mobile.Fragment.OpGPS.ListUploadTaskOpGPSFragment;
import com.nornedex.efarming.mobile.Util.LogoBranch;

public class ListTaskOpGPSActivity extends AppCompatActivity{

    /**
     * Opened in onCreate; used only to read the user's stored details and area id.
     */
    SharedPreferences sharedpreferences;
    /**
     * Log tag shared by every log call in onActivityResult.
     */
    private static String TAG = "Response";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_task_opgps);

        sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);

        // Each lookup falls back to an empty string when the key is missing.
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
        user3.setText(branchName + " - " + areaName);
        TextView user4 = findViewById(R.id.user4);
        user4.setText(positionName);

        ImageView ivLogo = findViewById(R.id.iv_logo);
        // The value returned for the stored area id is used as a drawable resource id for the logo
        // background.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment selectedFragment = null;
                // action_item1, action_item2 and action_item3 select the new, upload and confirmed
                // task lists in that order.
                switch (item.getItemId()) {
                    case R.id.action_item1:
                        selectedFragment = ListNewTaskOpGPSFragment.newInstance();
                        break;
                    case R.id.action_item2:
                        selectedFragment = ListUploadTaskOpGPSFragment.newInstance();
                        break;
                    case R.id.action_item3:
                        selectedFragment = ListConfirmTaskOpGPSFragment.newInstance();
                        break;
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // replace removes the fragment now in frame_layout; since the transaction is not
                // added to the back stack, Back exits the activity.
                transaction.replace(R.id.frame_layout, selectedFragment);
                transaction.commit();
                return true;
            }
        });
        // The listener is not called for the item selected at start, so the new-task list is
        // loaded here to fill the frame.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, ListNewTaskOpGPSFragment.newInstance());
        transaction.commit();
    }

    /**
     * Receives results of activities started from this screen or its fragments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // The FragmentActivity superclass forwards results that a fragment requested back to that
        // fragment, so this call must stay first.
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Request code 1 is only logged, with an extra line when the started activity was
        // cancelled.
        if (requestCode == 1) {
            Log.d(TAG, "requestCode == 1" );

            // RESULT_CANCELED usually means the user backed out without returning data.
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.i(TAG, "RESULT_CANCELED");
            }
        }
        // Request code 0 is also only logged; no other request code gets its own branch.
        if (requestCode == 0) {
            Log.i(TAG, "OnActivity Result C");
        }
        // Logged for every result, whatever the request code.
        Log.d(TAG, "onActivityResult");
    }
}
