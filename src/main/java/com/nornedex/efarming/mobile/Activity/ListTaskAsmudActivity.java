/*
 * Shows the signed-in user's details from the "MyPrefs" shared preferences in a header, and
 * switches one frame between a new-task list and a confirmed-task list through a bottom navigation
 * bar. onCreate fills the header, registers the tab listener, then loads the new-task list as the
 * starting content. Every tab tap creates a new fragment instance and replaces the current one, so
 * list state is not carried between tabs.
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
import com.nornedex.efarming.mobile.Fragment.Asmud.ListConfirmTaskAsmudFragment;
import com.nornedex.efarming.mobile.Fragment.Asmud.ListNewTaskAsmudFragment;
import com.nornedex.efarming.mobile.Util.LogoBranch;

public class ListTaskAsmudActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and only read afterwards.
     */
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_task_asmud);

        sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);

        // Keys absent from the file come back as empty strings, leaving the matching header views
        // blank.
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
        // Shown as "branch - area"; when both are empty only " - " appears.
        user3.setText(branchName + " - " + areaName);
        TextView user4 = findViewById(R.id.user4);
        user4.setText(positionName);

        ImageView ivLogo = findViewById(R.id.iv_logo);
        // The area id decides the logo; the int from selectImages is applied as a drawable
        // resource id.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment selectedFragment = null;
                // Only two menu ids are handled here: action_item7 for new tasks and action_item8
                // for confirmed tasks.
                switch (item.getItemId()) {
                    case R.id.action_item7:
                        selectedFragment = ListNewTaskAsmudFragment.newInstance();
                        break;
                    case R.id.action_item8:
                        selectedFragment = ListConfirmTaskAsmudFragment.newInstance();
                        break;
                }
                // Each tap starts its own transaction; replace drops the fragment currently in
                // frame_layout, and nothing is added to the back stack.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, selectedFragment);
                transaction.commit();
                return true;
            }
        });
        // Setting the listener does not fire it for the initial item, so the new-task list is
        // placed directly to match the default tab.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, ListNewTaskAsmudFragment.newInstance());
        transaction.commit();
    }
}
