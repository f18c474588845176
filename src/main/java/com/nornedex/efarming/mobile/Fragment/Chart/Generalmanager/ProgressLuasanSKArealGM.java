/*
 * Requests the SK-areal report for the picked season with an empty unit, so the server answers for
 * the whole area. Each row becomes a unit name and a percentage, and the base class's fillBars
 * draws them. The base class calls getReport each time a season is picked.
 * ProgressLuasanSKArealKandir reuses this class unchanged.
 */
package com.nornedex.efarming.mobile.Fragment.Chart.Generalmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Fragment.Chart.SeasonChartFragment;
import com.nornedex.efarming.mobile.Model.Report;
import com.nornedex.efarming.mobile.Util.Constant;

import java.util.List;

/**
 * Progress of each unit of the user's area towards its SK areal in the chosen season: contracted
 * area as % of the SK areal, one horizontal bar per unit on a 0 to 100 axis.
 */
public class ProgressLuasanSKArealGM extends SeasonChartFragment {

    /**
     * Set once in onCreateView, before any season pick reaches getReport; the listener draws into
     * it.
     */
    HorizontalBarChart mChart;

    public static ProgressLuasanSKArealGM newInstance() {
        ProgressLuasanSKArealGM fragment = new ProgressLuasanSKArealGM();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = onCreateChart(inflater, container, R.layout.fragment_progress_luasan_sk_areal_gm);
        mChart = (HorizontalBarChart) v.findViewById(R.id.horizontalBar);
        return v;
    }

    @Override
    protected void getReport(String masaTanam) {
        // The empty unit asks for every unit of the session's area; a failed post empties mChart
        // through the base class.
        post(Constant.GET_TARGET_SKAREAL, masaTanam, "", mChart, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<Report> reports = reports(response);
                String[] names = new String[reports.size()];
                float[] values = new float[reports.size()];
                for (int i = 0; i < reports.size(); i++) {
                    names[i] = reports.get(i).getUnitName();
                    // A row without pencapaianLuasan is drawn as a 0 bar, since value() maps "" to
                    // 0.
                    values[i] = value(reports.get(i).getPencapaianLuasan());
                }
                // Fixed before fillBars, which only sets the minimum to 0, so the axis always runs
                // from 0 to 100 whatever the largest percentage.
                mChart.getAxisLeft().setAxisMaximum(100f);
                fillBars(mChart, "Pencapaian SK Areal (%)", names, values);
            }
        });
    }
}
