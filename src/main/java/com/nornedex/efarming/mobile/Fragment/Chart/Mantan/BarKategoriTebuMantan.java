/*
 * Posts the cane-category area request for the picked season and the session's branch. It draws
 * one bar per returned row, labelled with the row's reportName and sized by its pencapaianLuasan.
 * Bars follow the server's row order; no category is added, merged or sorted here.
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

import java.util.List;

/**
 * Contracted area (ha) per cane category (PC, RT 1, ...) of the user's unit in the chosen season, one bar each.
 */
public class BarKategoriTebuMantan extends SeasonChartFragment {

    /**
     * Assigned in onCreateView; the listener below draws into it.
     */
    BarChart mChart;

    public static BarKategoriTebuMantan newInstance() {
        BarKategoriTebuMantan fragment = new BarKategoriTebuMantan();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = onCreateChart(inflater, container, R.layout.fragment_bar_kategori_tebu_mantan);
        mChart = (BarChart) v.findViewById(R.id.bargraph);
        return v;
    }

    @Override
    protected void getReport(String masaTanam) {
        // branchId narrows the answer to the user's unit; a failed post clears mChart through the
        // base class.
        post(Constant.GET_LUASKATEGORI, masaTanam, branchId, mChart, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<Report> reports = reports(response);
                String[] names = new String[reports.size()];
                float[] values = new float[reports.size()];
                for (int i = 0; i < reports.size(); i++) {
                    // For this report the category name comes in reportName, not unitName.
                    names[i] = reports.get(i).getReportName();
                    values[i] = value(reports.get(i).getPencapaianLuasan());
                }
                // An answer with no rows gives an empty chart, since names and values are then
                // empty arrays.
                fillBars(mChart, "Luas Kategori Tebu (ha)", names, values);
            }
        });
    }
}
