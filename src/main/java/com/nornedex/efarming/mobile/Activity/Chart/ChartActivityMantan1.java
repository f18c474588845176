/*
 * Shows a chart screen with a user header and a bottom navigation bar of nine chart tabs, laid out
 * by activity_chart_mantan1. onCreate fills the header from the private "MyPrefs" preferences and
 * chooses the branch logo from the stored area id. The listener maps each of action_item1 to
 * action_item9 to a new fragment and replaces the content of frame_layout with it. Items one to
 * three use fragments from the Generalmanager package, and the rest use the Mantan package. At
 * startup PieTipologiMantan is committed directly, the same chart the sixth tab opens, so the
 * first chart shown is not the first tab's.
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

public class ChartActivityMantan1 extends AppCompatActivity {


    /**
     * Preferences handle opened in onCreate; it supplies the header strings and the areaId for the
     * logo.
     */
    SharedPreferences sharedpreferences;
    /**
     * Read once per onCreate; any key that was never stored comes back as "".
     */
    String userName, userId, branchName, areaName,positionName,roleId,roleName, tokenId;

    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header views, logo and navigation bar are looked up in this layout, so it must be set
        // before the findViewById calls that follow.
        setContentView(R.layout.activity_chart_mantan1);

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
        // Joins branch and area with " - "; with both keys missing the view shows only the
        // separator.
        user3.setText(branchName+" - "+areaName);
        TextView user4 = findViewById(R.id.user4);
        user4.setText(positionName);

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // LogoBranch converts the stored area id into a drawable resource id, applied as the
        // logo's background.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        BottomNavigationView bottomNavigationView = (BottomNavigationView)findViewById(R.id.navigation);

        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Fragment selectedFragment = null;
                        // Each selection creates a new fragment through newInstance, so switching
                        // tabs does not keep a chart's earlier state.
                        switch (item.getItemId()) {
                            case R.id.action_item1:
                                selectedFragment = LineTrendRealisasiGM.newInstance();
                                break;
                            case R.id.action_item2:
                                selectedFragment = PieRealisasiEfarmingGM.newInstance();
                                break;

                            case R.id.action_item3:
                                selectedFragment = ProgressLuasanSKArealGM.newInstance();
                                break;

                            case R.id.action_item4:
                                // Tabs four to nine pull their charts from the Mantan package; for
                                // example, action_item7 leads to BarVaritasMantan.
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
                        // replace clears the fragment currently in frame_layout and adds the new
                        // one, so the container holds a single chart.
                        transaction.replace(R.id.frame_layout, selectedFragment);
                        transaction.commit();
                        // Returning true lets the navigation bar show the tapped item as selected.
                        return true;
                    }
                });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The startup chart is the tipologi pie that action_item6 also shows; it is committed on
        // every onCreate, so a recreated activity comes back to it.
        transaction.replace(R.id.frame_layout, PieTipologiMantan.newInstance());
        transaction.commit();
    }
}
