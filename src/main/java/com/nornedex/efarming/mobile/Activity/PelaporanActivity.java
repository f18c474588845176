/*
 * Hosts two report tabs under a bottom navigation bar, swapping PelaporFragment and
 * TerlaporFragment into frame_layout. onCreate reads the session from MyPrefs to fill the header
 * and logo, registers the tab listener, and then shows PelaporFragment as the starting content.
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
import com.nornedex.efarming.mobile.Fragment.PelaporFragment;
import com.nornedex.efarming.mobile.Fragment.TerlaporFragment;
import com.nornedex.efarming.mobile.Util.LogoBranch;

public class PelaporanActivity extends AppCompatActivity {

    String userId, userName, branchName, areaName, positionName;
    String roleId, roleName, tokenId;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelaporan);

        // Missing keys read as empty strings, so the header shows blanks rather than failing.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName","");
        roleId = sharedpreferences.getString("roleId","");
        roleName = sharedpreferences.getString("roleName","");
        tokenId = sharedpreferences.getString("tokenId", "");

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(userName);
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(userId);
        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(branchName + " - " + areaName);
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(positionName);
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);

        String areaId = sharedpreferences.getString("areaId", "");
        int branch = LogoBranch.selectImages(areaId);
        // LogoBranch turns the area id into a drawable resource id for the logo background.
        ivLogo.setBackgroundResource(branch);


        BottomNavigationView bottomNavigationView = (BottomNavigationView)
                findViewById(R.id.navigation);
        // Each tap builds a fresh fragment through newInstance and replaces the one in
        // frame_layout. A tab's fragment is therefore recreated every time it is selected, and any
        // earlier state of that fragment is not kept.
        bottomNavigationView.setOnNavigationItemSelectedListener
                (new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                        Fragment selectedFragment = null;
                        // Only action_item1 and action_item2 are mapped to a fragment.
                        switch (item.getItemId()) {
                            case R.id.action_item1:
                                selectedFragment = PelaporFragment.newInstance();
                                break;

                            case R.id.action_item2:
                                selectedFragment = TerlaporFragment.newInstance();
                                break;

                        }
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_layout, selectedFragment);
                        transaction.commit();
                        // Returning true tells the bar to mark the tapped item as selected.
                        return true;
                    }
                });

        //Manually displaying the first fragment - one time only
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This transaction is committed directly rather than through the listener, so the first
        // fragment appears without a tap and the bar's selection is left unchanged.
        transaction.replace(R.id.frame_layout, PelaporFragment.newInstance());
        transaction.commit();
    }

}
