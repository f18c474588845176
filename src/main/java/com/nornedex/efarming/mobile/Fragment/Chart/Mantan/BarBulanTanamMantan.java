/*
 * Asks for the monthly contracted-area report for the picked season and the session's branch. It
 * places each row on a fixed twelve-month axis by its reportName. Months with no row keep 0, so
 * the chart shows twelve bars in calendar order whatever order or number of rows the server
 * returns.
 */
package com.nornedex.efarming.mobile.Fragment.Chart.Mantan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.github.mikephil.charting.charts.BarChart;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Fragment.Chart.SeasonChartFragment;
import com.nornedex.efarming.mobile.Model.Report;
import com.nornedex.efarming.mobile.Util.Constant;

/**
 * Contracted area (ha) per planting month of the user's unit in the chosen season, one bar per
 * month Jan to Des (reportName is the month number).
 */
public class BarBulanTanamMantan extends SeasonChartFragment {

    /**
     * Assigned in onCreateView; the listener below draws into it.
     */
    BarChart mChart;

    public static BarBulanTanamMantan newInstance() {
        BarBulanTanamMantan fragment = new BarBulanTanamMantan();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = onCreateChart(inflater, container, R.layout.fragment_bar_bulan_tanam_mantan);
        mChart = (BarChart) v.findViewById(R.id.bargraph);
        return v;
    }

    @Override
    protected void getReport(String masaTanam) {
        // branchId limits the answer to the user's own unit; a failed post clears mChart through
        // the base class.
        post(Constant.GET_LUASBULANTANAM, masaTanam, branchId, mChart, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Index 0 is January; these short names become the labels under the bars.
                String[] month = {"Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Ags", "Sep", "Okt", "Nov", "Des"};
                float[] values = new float[month.length];
                for (Report report : reports(response)) {
                    // A reportName of "1" goes to index 0 (Jan) and "12" to index 11 (Des); a
                    // later row for the same month overwrites an earlier one.
                    values[Integer.parseInt(report.getReportName()) - 1] = value(report.getPencapaianLuasan());
                }
                fillBars(mChart, "Luas Bulan Tanam (ha)", month, values);
            }
        });
    }
}
