/*
 * Renders a static four-slice pie chart of monthly realization figures in a fragment. onCreateView
 * inflates its own layout and gives the chart the same styling as the two-slice pie. It then
 * builds entries from four hard-coded values and attaches them. No data is fetched, so the chart
 * is complete as soon as the view is returned.
 */
package com.nornedex.efarming.mobile.Fragment.Chart.Asmud;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.mgi.e_farming.R;

import java.util.ArrayList;

public class PieRealisasiEfarmingAsmud extends Fragment {

    PieChart pieChart;

    public static PieRealisasiEfarmingAsmud newInstance() {
        PieRealisasiEfarmingAsmud fragment = new PieRealisasiEfarmingAsmud();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chart_pie_asmud_realisasi_efarming, container, false);

        pieChart = (PieChart) v.findViewById(R.id.pierealizationefarming);
        // Percentages are taken from the sum of all slices, which is 110 here. The last slice
        // therefore reads about 45.5% and each of the first three about 18.2%, not the raw 50 and
        // 20.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setHoleColor(Color.WHITE);

        float january = 20f;
        float february = 20f;
        float march = 20f;
        float april = 50f;


        ArrayList<PieEntry> model = new ArrayList<>();

        // The order of the entries sets the order of the slices. It also sets which palette color
        // each slice takes, since colors are handed out by position.
        model.add(new PieEntry(january, "January"));
        model.add(new PieEntry(february, "Febuary"));
        model.add(new PieEntry(march, "Mart"));
        model.add(new PieEntry(april, "Aprl"));

        // This label appears only in the legend.
        PieDataSet pieDataSet = new PieDataSet(model, "Example");
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setColors(ColorTemplate.LIBERTY_COLORS);

        PieData data = new PieData(pieDataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);


        return v;
    }
}
