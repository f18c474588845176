/*
 * Shows a fixed two-slice pie chart in a fragment, splitting an area into suitable and
 * not-suitable shares. onCreateView inflates the layout, styles the chart, builds one data set
 * from two hard-coded values and attaches it. Nothing is loaded from outside, so every view
 * creation shows the same 80/20 split.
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

public class PieLuasanAsmud extends Fragment {

    /**
     * Assigned in onCreateView; it is null until the view has been created.
     */
    PieChart pieChart;

    public static PieLuasanAsmud newInstance() {
        PieLuasanAsmud fragment = new PieLuasanAsmud();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chart_pie_mantan_kesesuaian_lahan, container, false);

        pieChart = (PieChart) v.findViewById(R.id.pie);
        // Slice labels show each value's share of the total, so 80 and 20 read as 80% and 20%.
        // With values 30 and 10 they would read 75% and 25%.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setHoleColor(Color.WHITE);

        float suitable = 80f;
        float notSuitable = 20f;


        ArrayList<PieEntry> model = new ArrayList<>();

        model.add(new PieEntry(suitable, "Sesuai"));
        model.add(new PieEntry(notSuitable, "Tidak sesuai"));

        // The data-set label only appears in the legend, because the chart description is turned
        // off above.
        PieDataSet pieDataSet = new PieDataSet(model, "Example");
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setColors(ColorTemplate.JOYFUL_COLORS);

        // White value text stays readable on the colored slices.
        PieData data = new PieData(pieDataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);


        return v;
    }
}
