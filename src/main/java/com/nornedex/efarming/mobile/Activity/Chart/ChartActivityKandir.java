/*
 * Shows a chart screen with a user header and a bottom navigation bar that switches among five
 * chart fragments. onCreate first inflates the layout, then reads session strings from the private
 * "MyPrefs" preferences into the header text views and picks the branch logo from the stored area
 * id. The navigation listener maps each menu item id to a new fragment and swaps it into
 * frame_layout. Before any tap, BarGroupRealisasiKandirFragment is placed in the same container,
 * so the screen does not open with an empty chart area.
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
import com.nornedex.efarming.mobile.Fragment.Chart.Kandir.BarGroupRealisasiKandirFragment;
import com.nornedex.efarming.mobile.Fragment.Chart.Kandir.BarGroupRealisasiProstasKandirFragment;
import com.nornedex.efarming.mobile.Fragment.Chart.Kandir.BarKPIUnitKandir;
import com.nornedex.efarming.mobile.Fragment.Chart.Kandir.PieKesesuaianLahanKandir;
import com.nornedex.efarming.mobile.Fragment.Chart.Kandir.ProgressLuasanSKArealKandir;
import com.nornedex.efarming.mobile.Util.LogoBranch;

public class ChartActivityKandir extends AppCompatActivity {


    /**
     * Private "MyPrefs" store opened in onCreate; it is the only source of the header values and
     * of the areaId used for the logo.
     */
    SharedPreferences sharedpreferences;
    /**
     * Session values copied from preferences on each onCreate; a key that was never written reads
     * as the empty string, not null.
     */
    String userName, userId, branchName, areaName,positionName,roleId,roleName, tokenId;

    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, since those ids are looked up in this layout.
        setContentView(R.layout.activity_chart_kandir);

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
        // Branch and area share one line; with both keys absent the text is just " - ".
        user3.setText(branchName+" - "+areaName);
        TextView user4 = findViewById(R.id.user4);
        user4.setText(positionName);
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // LogoBranch turns the area id string into a drawable resource id, which is set as the
        // view's background rather than its image source.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        BottomNavigationView bottomNavigationView = (BottomNavigationView)findViewById(R.id.navigation);

        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Fragment selectedFragment = null;
                        // Each tap builds a new fragment instance, so a chart does not keep its
                        // state when the user leaves its tab and comes back.
                        switch (item.getItemId()) {
                            case R.id.action_item1:
                                selectedFragment = BarGroupRealisasiKandirFragment.newInstance();
                                break;
                            case R.id.action_item2:
                                selectedFragment = ProgressLuasanSKArealKandir.newInstance();
                                break;
                            case R.id.action_item3:
                                selectedFragment = PieKesesuaianLahanKandir.newInstance();
                                break;
                            case R.id.action_item4:
                                selectedFragment = BarKPIUnitKandir.newInstance();
                                break;
                            case R.id.action_item5:
                                selectedFragment = BarGroupRealisasiProstasKandirFragment.newInstance();
                                break;
                        }
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // replace removes whatever fragment is in frame_layout before adding this
                        // one, so only one chart is attached at a time.
                        transaction.replace(R.id.frame_layout, selectedFragment);
                        transaction.commit();
                        // Returning true makes the navigation view show the tapped item as
                        // selected.
                        return true;
                    }
                });

        // Default chart, committed on every onCreate, so after a recreation such as a rotation the
        // screen returns to this chart.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, BarGroupRealisasiKandirFragment.newInstance());
        transaction.commit();
    }
}
