/*
 * Lets the user pick one of a fixed set of dashboards and opens the matching chart screen.
 * onCreate shows the session's user details and the area logo, fills the spinner from
 * getLoadItemDashboard, and records the chosen id in dashboardId whenever the selection changes.
 * onClick routes that id to an activity, and the "00" placeholder shows a prompt instead of
 * opening anything.
 */
package com.nornedex.efarming.mobile.Activity.Dashboard;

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
import com.nornedex.efarming.mobile.Activity.Dashboard.Holding.ChartHoldingRealisasiActivity;
import com.nornedex.efarming.mobile.Activity.Dashboard.Holding.ChartPieKesesuaianLahanHoldingActivity;
import com.nornedex.efarming.mobile.Activity.Dashboard.Holding.ChartRealisasiHoldingActivity;
import com.nornedex.efarming.mobile.Activity.Dashboard.Holding.ChartRealisasiProtasHoldingActivity;
import com.nornedex.efarming.mobile.Model.Dashboard;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import java.util.ArrayList;

public class DashboardHoldingActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnOpen;
    private Spinner spinChart;

    /**
     * Read from SharedPreferences in onCreate; missing keys become "".
     */
    String tokenId,userId,userName,branchName,areaId,areaName,positionName,roleId,roleName;

    SharedPreferences sharedpreferences;

    /**
     * Written by the spinner listener and read by onClick. It holds "00" once the spinner reports
     * its initial position 0.
     */
    private String dashboardId;

    private ArrayList<Dashboard> itemDashboard;
    private ArrayList<String> dashboardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_holding);

        sharedpreferences = getSharedPreferences("MyPrefs",
                MODE_PRIVATE);

        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId","");
        branchName = sharedpreferences.getString("branchName","");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName", "");
        roleId = sharedpreferences.getString("roleId","");
        roleName = sharedpreferences.getString("roleName","");
        tokenId = sharedpreferences.getString("tokenId","");



        TextView user1 = (TextView)findViewById(R.id.user1);
        user1.setText(userName);
        TextView user2 = (TextView)findViewById(R.id.user2);
        user2.setText(userId);
        TextView user3 = (TextView)findViewById(R.id.user3);
        user3.setText(branchName+" - "+areaName);
        TextView user4 = (TextView)findViewById(R.id.user4);
        user4.setText(positionName);

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // The result is used as a drawable resource id for the logo background, chosen from the
        // stored areaId.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId",""));
        ivLogo.setBackgroundResource(branch);

        spinChart = (Spinner) findViewById(R.id.spinn_chart);
        btnOpen = (Button) findViewById(R.id.button_open);

        itemDashboard = getLoadItemDashboard();

        dashboardList = new ArrayList<String>();

        // Names are added in list order, so a spinner position indexes itemDashboard directly.
        for (Dashboard listDashboard : itemDashboard){

            dashboardList.add(listDashboard.getDashboardName());

        }

        spinChart.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, dashboardList));
        spinChart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Routing uses this id rather than the position, so reordering entries in
                // getLoadItemDashboard does not change which screen an entry opens.
                dashboardId = itemDashboard.get(position).getDashboardId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnOpen.setOnClickListener(this);
    }

    /**
     * Returns the fixed dashboard menu, with the "00" prompt entry first so the initial selection
     * opens nothing. The ids skip from "04" to "08". Any new entry also needs a matching id test
     * in onClick, otherwise pressing the button with it selected does nothing.
     */
    private ArrayList<Dashboard> getLoadItemDashboard() {

        ArrayList<Dashboard> daftarGroup = new ArrayList<Dashboard>();
        daftarGroup.add (new Dashboard ("00",  "Choose Dashboard"));
        daftarGroup.add (new Dashboard ("01",  "Group Realisasi (Trend Realisasi)"));
        daftarGroup.add (new Dashboard ("02",  "Group Realisasi Protas (Target)"));
        daftarGroup.add (new Dashboard ("03",  "Kesesuaian Lahan (Kesesuaian)"));
        daftarGroup.add (new Dashboard ("04",  "KPI Unit (KPI)"));
        daftarGroup.add (new Dashboard ("08",  "Realisasi Kemajuan Tanam"));

        return daftarGroup;
    }

    @Override
    public void onClick(View v) {
        if (v == btnOpen){
            // Each id is tested with its own if; because the ids in the menu are distinct, at most
            // one branch runs per click.
            if (dashboardId.equals("00")){
                Toast.makeText(this,"Silahkan Pilih Dashboard dahulu",Toast.LENGTH_SHORT).show();
            }
            if (dashboardId.equals("01")){
                Intent chartRealisasi = new Intent(DashboardHoldingActivity.this, ChartRealisasiHoldingActivity.class);
                startActivity(chartRealisasi);
            }
            if (dashboardId.equals("02")){
                Intent chartRealisasiProtas = new Intent(DashboardHoldingActivity.this, ChartRealisasiProtasHoldingActivity.class);
                startActivity(chartRealisasiProtas);
            }
            if (dashboardId.equals("03")){
                Intent chartKesesuaianLahan = new Intent(DashboardHoldingActivity.this, ChartPieKesesuaianLahanHoldingActivity.class);
                startActivity(chartKesesuaianLahan);
            }
            if (dashboardId.equals("04")){
                Intent chartKPIUnit = new Intent(DashboardHoldingActivity.this, ChartKPIUnitActivity.class);
                startActivity(chartKPIUnit);
            }
            // Id "08", labelled "Realisasi Kemajuan Tanam", opens ChartHoldingRealisasiActivity.
            if (dashboardId.equals("08")){
                Intent chartRealisasiKemajuanActivity = new Intent(DashboardHoldingActivity.this, ChartHoldingRealisasiActivity.class);
                startActivity(chartRealisasiKemajuanActivity);
            }
        }

    }
}
