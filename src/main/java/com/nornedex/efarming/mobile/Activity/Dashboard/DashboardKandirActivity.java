/*
 * Shows the signed-in user's details and branch logo from the "MyPrefs" shared preferences, lets
 * the user pick a dashboard from a spinner, and opens the chart screen that matches that pick when
 * the open button is pressed. getLoadItemDashboard builds the fixed list of Dashboard entries, and
 * their names are copied in the same order into the spinner's adapter, so a spinner position is
 * also an index into that list. The selection listener stores the chosen entry's id in
 * dashboardId, and onClick later reads that id to decide which activity to start.
 */
package com.nornedex.efarming.mobile.Activity.Dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Model.Dashboard;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import java.util.ArrayList;

public class DashboardKandirActivity extends AppCompatActivity implements View.OnClickListener {
    
    private Spinner spinChart;
    private Spinner spinChartArea;
    private Button btnOpen;
    SharedPreferences sharedpreferences;
    /**
     * Filled once in onCreate from shared preferences; any key that is absent becomes an empty
     * string rather than null.
     */
    String userName, userId, branchName, areaName, positionName, roleId, roleName, tokenId, areaId;
    /**
     * Spinner labels, kept index-aligned with itemDashboard so a selected position can be mapped
     * back to its Dashboard.
     */
    private ArrayList<String> dashboardList;
    private ArrayList<Dashboard> itemDashboard ;
    /**
     * Id of the currently selected spinner entry; written only by the selection listener and read
     * by onClick.
     */
    private String dashboardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_kandir);

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName","");
        roleId = sharedpreferences.getString("roleId","");
        roleName = sharedpreferences.getString("roleName","");
        tokenId = sharedpreferences.getString("tokenId","");
        areaId = sharedpreferences.getString("areaId","");

        TextView user1 = (TextView)findViewById(R.id.user1);
        user1.setText(userName);
        TextView user2 = (TextView)findViewById(R.id.user2);
        user2.setText(userId);
        TextView user3 = (TextView)findViewById(R.id.user3);
        // Branch and area are shown on one line, joined by " - "; if both are absent the text is
        // just " - ".
        user3.setText(branchName + " - " + areaName);
        TextView user4 = (TextView)findViewById(R.id.user4);
        user4.setText(positionName);

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // The int returned for the stored area id is used as a drawable resource id for the logo
        // background.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId",""));
        ivLogo.setBackgroundResource(branch);
        spinChart =  (Spinner) findViewById(R.id.spinn_chart_holding);
        btnOpen   =  (Button) findViewById(R.id.button_open);

        // The list must be built before the labels are copied from it, because the labels' order
        // defines how spinner positions map to entries.
        itemDashboard = getLoadItemDashboard();
        dashboardList = new ArrayList<>();

        for (Dashboard dashboard : itemDashboard ) {
            dashboardList.add(dashboard.getDashboardName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter(this,
                R.layout.spinner_item, dashboardList );

        spinChart.setAdapter(adapter);
        spinChart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes itemDashboard directly, which holds only because
                // dashboardList was filled from it in the same order.
                dashboardId = itemDashboard.get(position).getDashboardId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnOpen.setOnClickListener(this);

    }

    /**
     * The "00" placeholder is first, so position 0, the spinner's starting selection, means that
     * no dashboard has been picked yet; ids "06" and "07" are not in the list.
     */
    private ArrayList<Dashboard> getLoadItemDashboard() {
        ArrayList<Dashboard> daftarGroup = new ArrayList<>();

        daftarGroup.add(new Dashboard("00","Choose Dashboard"));
        daftarGroup.add(new Dashboard("01","Group Realisasi (Trend Realisasi)"));
        daftarGroup.add(new Dashboard("02","Group Realisasi Protas (Target)"));
        daftarGroup.add(new Dashboard("03","Kesesuaian Lahan (Kesesuaian)"));
        daftarGroup.add(new Dashboard("04","KPI Unit (KPI)"));
        daftarGroup.add(new Dashboard("05","Luasan SK Areal"));
        daftarGroup.add(new Dashboard("08","Realisasi Kemajuan Pekerjaan"));
        daftarGroup.add(new Dashboard("09","Status Kemajuan Pekerjaan"));

        return daftarGroup;
    }

    @Override
    public void onClick(View v) {
        if (v == btnOpen){
            // The placeholder id only shows a prompt and starts no activity.
            if (dashboardId.equals("00")){
                Toast.makeText(this,"Silahkan Pilih Dashboard dahulu", Toast.LENGTH_SHORT).show();
            }
            // Each id is checked in a separate if, but the ids in the list are distinct, so at
            // most one screen opens per click, and an id not tested here opens nothing.
            if (dashboardId.equals("01")){
                // The chart screens are started with no extras attached to the intent.
                Intent intent = new Intent(this,ChartRealisasiKandirActivity.class);
                startActivity(intent);
            }
            if (dashboardId.equals("02")){
                Intent intent = new Intent(this,ChartRealisasiProtasActivity.class);
                startActivity(intent);
            }
            if (dashboardId.equals("03")){
                Intent intent = new Intent(this,ChartpieKesesuaianLahanActivity.class);
                startActivity(intent);
            }
            if (dashboardId.equals("04")){
                Intent intent = new Intent(this,ChartKPIUnitActivity.class);
                startActivity(intent);
            }
            if (dashboardId.equals("05")){
                Intent intent = new Intent(this,ChartprogresLuasanSKArealActivity.class);
                startActivity(intent);
            }
            if (dashboardId.equals("08")){
                Intent intent = new Intent(this,ChartRealisasiActivity.class);
                startActivity(intent);
            }
            if (dashboardId.equals("09")){
                Intent intent = new Intent(this,ChartStatusKemajuanActivity.class);
                startActivity(intent);
            }

        }
    }
}
