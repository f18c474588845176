/*
 * Draws a two-slice pie of suitable against unsuitable land for one season and one PTPN. The PTPN
 * spinner is filled from a fixed list built in getLoadAreaId, and MasaTanamSpinner loads the
 * season spinner from the server. Both selections write into the fields mt and areaId, which
 * getParams reads when the POST to Constant.GET_KESESUAIAN is sent. A report is requested on each
 * season pick, and on each PTPN change once a season exists. onFillChart draws the two counts from
 * the JSON answer, and a network error clears the chart.
 */
package com.nornedex.efarming.mobile.Activity.Dashboard.Holding;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Model.Dashboard;
import com.nornedex.efarming.mobile.Util.Constant;
import com.nornedex.efarming.mobile.Util.LogoBranch;
import com.nornedex.efarming.mobile.Util.MasaTanamSpinner;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Land suitability of one PTPN (holding dashboard "03"): for the season chosen in spinner_masatanam and
 * the PTPN chosen in spinner_area, a pie of Sesuai against Tidak sesuai (kesesuaianlahan).
 */
public class ChartPieKesesuaianLahanHoldingActivity extends AppCompatActivity {

    SharedPreferences sharedpreferences;
    /**
     * mt stays null until the season spinner reports a pick. The area listener checks for that
     * null to hold back requests.
     */
    String tokenId, mt;
    PieChart mChart;
    Spinner spinnMasatanam, spinChartArea;
    /**
     * Set by the area spinner listener and sent as the areaId form parameter.
     */
    String areaId;
    /**
     * Kept so that a spinner position can be mapped back to a PTPN id.
     */
    private ArrayList<Dashboard> itemArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_pie_kesesuaian_lahan_holding);

        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        tokenId = sharedpreferences.getString("tokenId", "");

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

        mChart = (PieChart) findViewById(R.id.pie);
        // With percent values on, each slice shows its share of the sum. For example, counts of 30
        // and 90 are shown as 25 and 75 percent.
        mChart.setUsePercentValues(true);
        mChart.setDrawHoleEnabled(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);
        mChart.setTransparentCircleRadius(61f);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setHoleColor(Color.WHITE);
        spinnMasatanam = (Spinner) findViewById(R.id.spinner_masatanam);
        spinChartArea = (Spinner) findViewById(R.id.spinner_area);

        // itemList is built in the same order as itemArea, so spinner position i names the PTPN at
        // itemArea.get(i).
        itemArea = getLoadAreaId();
        ArrayList<String> itemList = new ArrayList<String>();
        for (Dashboard dashboard : itemArea) {
            itemList.add(dashboard.getDashboardPtpnName());
        }
        spinChartArea.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, itemList));
        spinChartArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android also calls this for the initial selection, so without any tap areaId
                // becomes the first entry's id, "0000" for PTPN III.
                areaId = itemArea.get(position).getDashboardPtpnId();
                // Skipped until a season has been picked, because the request sends both values.
                if (mt != null) getReportKesesuaian();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        loadMasatanam();
    }

    /**
     * Only the PTPN id and the display name are read from these entries, by the spinner setup and
     * its listener.
     */
    private ArrayList<Dashboard> getLoadAreaId() {
        ArrayList<Dashboard> daftarArea = new ArrayList<>();
        daftarArea.add(new Dashboard("0000", "PTPN III", "Y"));
        daftarArea.add(new Dashboard("0001", "PTPN X", "Y"));
        daftarArea.add(new Dashboard("0002", "PTPN XIV", "Y"));
        daftarArea.add(new Dashboard("0003", "PTPN XI", "Y"));
        daftarArea.add(new Dashboard("0004", "PTPN XII", "Y"));
        daftarArea.add(new Dashboard("0005", "PTPN IX", "Y"));
        daftarArea.add(new Dashboard("0006", "PTPN VII", "Y"));
        daftarArea.add(new Dashboard("0007", "PTPN II", "Y"));
        return daftarArea;
    }

    private void loadMasatanam() {
        // Each season pick stores its id in mt and requests a fresh report for the current areaId.
        MasaTanamSpinner.load(Volley.newRequestQueue(this), spinnMasatanam, R.layout.spinner_item, tokenId, false,
                new MasaTanamSpinner.OnPick() {
                    @Override
                    public void onPick(String masaTanamId) {
                        mt = masaTanamId;
                        getReportKesesuaian();
                    }
                });
    }

    private void getReportKesesuaian() {
        // Goes through Volley rather than the Retrofit client. The token travels in a TokenId
        // header, and the two filters travel as form parameters.
        StringRequest request = new StringRequest(Request.Method.POST, Constant.GET_KESESUAIAN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject report = new JSONObject(response);
                            String sesuai = report.optString("jumlahSesuai");
                            String tidakSesuai = report.optString("jumlahTidakSesuai");
                            // An empty field counts as 0, and so does a missing key, since
                            // optString then gives an empty string. A non-numeric value throws,
                            // and the exception is only logged, so the previous pie stays on
                            // screen.
                            onFillChart(sesuai.equals("") ? 0 : Float.parseFloat(sesuai),
                                    tidakSesuai.equals("") ? 0 : Float.parseFloat(tidakSesuai));
                        } catch (Exception e) {
                            Log.e("Error", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clearing on error keeps the previous selection's pie from being read as the
                // result for the new one.
                mChart.clear();
                Log.d("Error.Response", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the request body, so the values sent are
                // those the fields hold at that moment.
                params.put("masatanam", mt);
                params.put("areaId", areaId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("TokenId", tokenId);
                return headers;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Builds two slices in a fixed order, Sesuai and then Tidak sesuai, coloured from
     * JOYFUL_COLORS in that order.
     */
    private void onFillChart(float suitable, float notSuitable) {
        ArrayList<PieEntry> model = new ArrayList<>();
        model.add(new PieEntry(suitable, "Sesuai"));
        model.add(new PieEntry(notSuitable, "Tidak sesuai"));

        PieDataSet pieDataSet = new PieDataSet(model, "Kesesuaian Lahan");
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setColors(ColorTemplate.JOYFUL_COLORS);

        PieData data = new PieData(pieDataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // setData replaces any earlier pie, and invalidate redraws the chart with the new slices.
        mChart.setData(data);
        mChart.invalidate();
    }
}
