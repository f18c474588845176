/*
 * Posts the suitability request for the picked season and the unit returned by unit(), then reads
 * the two totals from a single JSON object and draws them as two slices. PieKesesuaianLahanKandir
 * overrides unit() to ask for the whole area instead of the session's branch. A failed post clears
 * the chart through the base class; an unparseable answer is only logged.
 */
package com.nornedex.efarming.mobile.Fragment.Chart.Mantan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.github.mikephil.charting.charts.PieChart;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Fragment.Chart.SeasonChartFragment;
import com.nornedex.efarming.mobile.Model.Report;
import com.nornedex.efarming.mobile.Util.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Surveyed area (ha) judged suitable ("Sesuai") and not suitable ("Tidak sesuai") in the chosen
 * season, as two slices; for the user's unit (see unit()).
 */
public class PieKesesuaianLahanMantan extends SeasonChartFragment {

    /**
     * Assigned in onCreateView; the listener fills it and the base class clears it on a failed
     * post.
     */
    PieChart pieChart;

    public static PieKesesuaianLahanMantan newInstance() {
        PieKesesuaianLahanMantan fragment = new PieKesesuaianLahanMantan();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = onCreateChart(inflater, container, R.layout.fragment_pie_kesesuaian_lahan_mantan);
        pieChart = (PieChart) v.findViewById(R.id.pie);
        return v;
    }

    /** The unit asked for: the user's branchId; "" asks for the whole area. */
    protected String unit() {
        return branchId;
    }

    @Override
    protected void getReport(String masaTanam) {
        // unit() is read on each season pick, so a subclass override applies to every request.
        post(Constant.GET_KESESUAIAN, masaTanam, unit(), pieChart, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Report report = new Report();
                try {
                    // The answer is one object, not an array, so reports() cannot parse it.
                    JSONObject o = new JSONObject(response);
                    // A missing key becomes "", which value() turns into a 0 slice.
                    report.setJumlahSesuai(o.optString("jumlahSesuai"));
                    report.setJumlahTidakSesuai(o.optString("jumlahTidakSesuai"));
                } catch (JSONException e) {
                    Log.e("Error", e.getMessage());
                    // Returns before fillPie, so the chart keeps whatever it showed before.
                    return;
                }
                // Drawn as percentages of the two together: 30 ha and 10 ha show as 75% and 25%.
                fillPie(pieChart, new String[]{"Sesuai", "Tidak sesuai"},
                        new float[]{value(report.getJumlahSesuai()), value(report.getJumlahTidakSesuai())});
            }
        });
    }
}
