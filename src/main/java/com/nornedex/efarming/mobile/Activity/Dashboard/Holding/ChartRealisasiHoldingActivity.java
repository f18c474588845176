/*
 * Draws grouped bars for one season: one group per unit row that the server returns, with four
 * bars in each group. The season spinner, loaded by MasaTanamSpinner, calls getReportRealisasi for
 * every pick. That method shows a blocking progress dialog and fetches the rows through the shared
 * Retrofit client. It then either passes them to onFillChart or clears the chart, and dismisses
 * the dialog in both callbacks. onFillChart turns each row's four values into bar entries, and
 * showGroups lays them out. getReportRealisasi and showGroups are protected, so a subclass can
 * reuse the dialog and the grouping.
 */
package com.nornedex.efarming.mobile.Activity.Dashboard.Holding;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Model.RealisasiEfarming;
import com.nornedex.efarming.mobile.Util.LogoBranch;
import com.nornedex.efarming.mobile.Util.MasaTanamSpinner;
import com.nornedex.efarming.mobile.Util.MyValueFormatter3Digit;


import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Group realisation per PTPN (holding dashboard "01"): for the season chosen in spinner_masatanam, the
 * counts of Permohonan, Survey, Evaluasi and Kontrak of every PTPN as grouped bars (reportkantorholding).
 */
public class ChartRealisasiHoldingActivity extends AppCompatActivity {

    SharedPreferences sharedpreferences;
    /**
     * mt holds the last season id picked in the spinner.
     */
    String tokenId, mt;
    BarChart mChart;
    Spinner spinnMasatanam;
    /**
     * A new dialog is stored here on each request. The callbacks dismiss whichever dialog the
     * field holds when they run.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_realisasi_holding);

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

        mChart = (BarChart) findViewById(R.id.horizontalBar);
        spinnMasatanam = (Spinner) findViewById(R.id.spinner_masatanam);
        loadMasatanam();
    }

    private void loadMasatanam() {
        MasaTanamSpinner.load(Volley.newRequestQueue(this), spinnMasatanam, R.layout.spinner_item, tokenId, false,
                new MasaTanamSpinner.OnPick() {
                    @Override
                    public void onPick(String masaTanamId) {
                        mt = masaTanamId;
                        getReportRealisasi(mt);
                    }
                });
    }

    /**
     * Not cancelable, so the screen stays blocked until a callback dismisses the dialog.
     */
    protected void showProgress() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /** Loads the chart of the chosen season (the group realisation here). */
    protected void getReportRealisasi(String masaTanam) {
        showProgress();

        // Api.getClient() returns the single shared Retrofit instance on Constant.BASE_URL, built
        // on its first call.
        RequestInterface api = Api.getClient().create(RequestInterface.class);
        api.getRealisasiHolding(masaTanam, tokenId).enqueue(new Callback<List<RealisasiEfarming>>() {
            @Override
            public void onResponse(Call<List<RealisasiEfarming>> call, retrofit2.Response<List<RealisasiEfarming>> response) {
                // Retrofit leaves the body null for a non-2xx answer, and in that case the chart
                // is cleared instead of drawn.
                if (response.body() != null) {
                    onFillChart(response.body());
                } else {
                    mChart.clear();
                }
                // Runs after either branch, so the dialog closes whether or not data arrived.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<RealisasiEfarming>> call, Throwable t) {
                mChart.clear();
                mProgressDialog.dismiss();
            }
        });
    }

    private void onFillChart(List<RealisasiEfarming> mData) {
        ArrayList<BarEntry> permohonan = new ArrayList<>();
        ArrayList<BarEntry> survey = new ArrayList<>();
        ArrayList<BarEntry> evaluasi = new ArrayList<>();
        ArrayList<BarEntry> kontrak = new ArrayList<>();
        // One label per row. Labels and bar entries stay aligned because both are driven by the
        // same counter, no.
        String[] unitName = new String[mData.size()];
        // Bars start at x = 1, but groupBars later repositions every bar from x = 0, so this
        // starting value does not decide where bars are drawn.
        int no = 1;
        for (RealisasiEfarming data : mData) {
            // An empty string counts as 0. Any other non-numeric text makes Float.parseFloat throw
            // inside the callback.
            permohonan.add(new BarEntry(no, data.getProsentasePermohonan().equals("") ? 0 : Float.parseFloat(data.getProsentasePermohonan())));
            survey.add(new BarEntry(no, data.getProsentaseSurvey().equals("") ? 0 : Float.parseFloat(data.getProsentaseSurvey())));
            evaluasi.add(new BarEntry(no, data.getProsentaseEvaluasi().equals("") ? 0 : Float.parseFloat(data.getProsentaseEvaluasi())));
            kontrak.add(new BarEntry(no, data.getProsentaseKontrak().equals("") ? 0 : Float.parseFloat(data.getProsentaseKontrak())));
            // trim strips spaces around the server's unit name before it becomes an axis label.
            unitName[no - 1] = data.getUnitName().trim();
            no++;
        }

        BarDataSet set1 = new BarDataSet(permohonan, "Permohonan");
        set1.setColors(new int[]{Color.YELLOW});
        set1.setValueFormatter(new MyValueFormatter3Digit());
        BarDataSet set2 = new BarDataSet(survey, "Survey");
        set2.setColors(new int[]{Color.BLUE});
        set2.setValueFormatter(new MyValueFormatter3Digit());
        BarDataSet set3 = new BarDataSet(evaluasi, "Evaluasi");
        set3.setColors(new int[]{Color.RED});
        set3.setValueFormatter(new MyValueFormatter3Digit());
        BarDataSet set4 = new BarDataSet(kontrak, "Kontrak");
        set4.setColors(new int[]{Color.GREEN});
        set4.setValueFormatter(new MyValueFormatter3Digit());
        // 0.4 is the gap left between groups, given as a share of each group's width.
        showGroups(unitName, 0.4f, set1, set2, set3, set4);
    }

    /** Draws the data sets as bars grouped per PTPN, one group a unit name. */
    protected void showGroups(String[] unitName, float groupSpace, BarDataSet... sets) {
        // Each data set becomes one bar colour inside every group, in the order the sets are
        // passed.
        BarData d = new BarData(sets);
        XAxis xAxis = mChart.getXAxis();
        // IndexAxisValueFormatter maps an x value to unitName at that index. Centred labels sit
        // under the middle of each group.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(unitName));
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);

        // Group width = (barWidth + barSpace) × number of sets + groupSpace. With four sets this
        // is (0.12 + 0.03) × 4 + 0.4 = 1.0, so group i spans x from i to i + 1 and its label index
        // i falls at its centre.
        float barSpace = 0.03f;
        d.setBarWidth(0.12f);
        mChart.setData(d);
        mChart.getDescription().setEnabled(false);
        mChart.setDragEnabled(true);
        // At most three groups are visible at once, and dragging scrolls through the rest.
        mChart.setVisibleXRangeMaximum(3);
        mChart.getXAxis().setAxisMinimum(0f);
        // The axis ends at group width times unit count, so 8 units give 8.0 and the last group is
        // not cut off.
        mChart.getXAxis().setAxisMaximum(mChart.getBarData().getGroupWidth(groupSpace, barSpace) * unitName.length);
        mChart.getAxisLeft().setAxisMinimum(0);
        // groupBars must run after setData and setBarWidth. It starts the first group at x = 0 and
        // places each bar using groupSpace and barSpace.
        mChart.groupBars(0f, groupSpace, barSpace);
        mChart.invalidate();
    }
}
