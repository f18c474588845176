/*
 * Shows a chart screen with a user header and a bottom navigation bar of nine chart tabs. onCreate
 * inflates activity_chart_mantan, fills the header from the private "MyPrefs" preferences and sets
 * the branch logo from the stored area id. The listener turns a menu item id into a new fragment
 * and replaces the content of frame_layout with it. Items one to three reuse fragments from the
 * Generalmanager chart package, and items four to nine use fragments from the Mantan package.
 * LineTrendRealisasiGM, the first tab's chart, is committed at startup so a chart is visible
 * before any tap.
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
import com.nornedex.efarming.mobile.Fragment.Chart.Generalmanager.LineTrendRealisasiGM;
import com.nornedex.efarming.mobile.Fragment.Chart.Generalmanager.PieRealisasiEfarmingGM;
import com.nornedex.efarming.mobile.Fragment.Chart.Generalmanager.ProgressLuasanSKArealGM;
import com.nornedex.efarming.mobile.Fragment.Chart.Mantan.BarBulanTanamMantan;
import com.nornedex.efarming.mobile.Fragment.Chart.Mantan.BarKPIUnitMantan;
import com.nornedex.efarming.mobile.Fragment.Chart.Mantan.BarKategoriTebuMantan;
import com.nornedex.efarming.mobile.Fragment.Chart.Mantan.BarVaritasMantan;
import com.nornedex.efarming.mobile.Fragment.Chart.Mantan.PieKesesuaianLahanMantan;
import com.nornedex.efarming.mobile.Fragment.Chart.Mantan.PieTipologiMantan;
import com.nornedex.efarming.mobile.Util.LogoBranch;

public class ChartActivityMantan extends AppCompatActivity {


    /**
     * Opened in onCreate and read only there; nothing in this class writes back to it.
     */
    SharedPreferences sharedpreferences;
    /**
     * Filled from preferences in each onCreate, with "" as the value for any key that is missing.
     */
    String userName, userId, branchName, areaName,positionName,roleId,roleName, tokenId;

    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header views and the navigation bar are found in this layout, so it has to be set
        // before the lookups below.
        setContentView(R.layout.activity_chart_mantan);

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName", "");
        roleId = sharedpreferences.getString("roleId", "");
        roleName = sharedpreferences.getString("roleName", "");
        tokenId = sharedpreferences.getString("tokenId", "");

            TextView user1 = findViewById(R.id.user1);
            user1.setText(userName);
            TextView user2 = findViewById(R.id.user2);
            user2.setText(userId);
            TextView user3 = findViewById(R.id.user3);
            // Concatenates two stored strings; an empty branch name yields text starting with " -
            // ".
            user3.setText(branchName+" - "+areaName);
            TextView user4 = findViewById(R.id.user4);
        user4.setText(positionName);

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // The stored area id is mapped by LogoBranch to a drawable resource id, which becomes the
        // logo's background.
        int branch =LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        BottomNavigationView bottomNavigationView = (BottomNavigationView)findViewById(R.id.navigation);

        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Fragment selectedFragment = null;
                        // Example: tapping action_item4 creates a BarKPIUnitMantan via newInstance
                        // and replaces the current chart with it; every tap creates a new
                        // fragment, so earlier chart state is not reused.
                        switch (item.getItemId()) {
                            case R.id.action_item1:
                                // The first three tabs use fragments from the Generalmanager
                                // package, so this screen shares those charts with that package.
                                selectedFragment = LineTrendRealisasiGM.newInstance();
                                break;
                            case R.id.action_item2:
                                selectedFragment = PieRealisasiEfarmingGM.newInstance();
                                break;

                            case R.id.action_item3:
                                selectedFragment = ProgressLuasanSKArealGM.newInstance();
                                break;

                            case R.id.action_item4:
                                selectedFragment = BarKPIUnitMantan.newInstance();
                                break;

                            case R.id.action_item5:
                                selectedFragment = PieKesesuaianLahanMantan.newInstance();
                                break;

                            case R.id.action_item6:
                                selectedFragment = PieTipologiMantan.newInstance();
                                break;

                            case R.id.action_item7:
                                selectedFragment = BarVaritasMantan.newInstance();
                                break;

                            case R.id.action_item8:
                                selectedFragment = BarBulanTanamMantan.newInstance();
                                break;

                            case R.id.action_item9:
                                selectedFragment = BarKategoriTebuMantan.newInstance();
                                break;
                        }
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // replace takes out the fragment currently in frame_layout and adds the
                        // selected one, keeping one chart in the container.
                        transaction.replace(R.id.frame_layout, selectedFragment);
                        transaction.commit();
                        // True marks the tapped item as the selected one in the navigation bar.
                        return true;
                    }
                });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Runs on every onCreate, also when the activity is recreated, so the screen always
        // restarts on the line trend chart.
        transaction.replace(R.id.frame_layout, LineTrendRealisasiGM.newInstance());
        transaction.commit();
    }
}
