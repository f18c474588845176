/*
 * Shows a pie chart of five fixed monthly sample values as a donut with a white centre, built in
 * onCreateView. Because percent mode is on, each slice is labelled with its share of the total
 * rather than its raw value.
 */
package com.nornedex.efarming.mobile.Fragment.dashboard;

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
import java.util.List;

public class DashboardPertamaFragment extends Fragment {
    /**
     * Null until onCreateView assigns it.
     */
    PieChart pieChart;

    public static DashboardPertamaFragment newInstance() {
        DashboardPertamaFragment dashboardPertamaFragment = new DashboardPertamaFragment();
        return dashboardPertamaFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        pieChart = (PieChart) rootView.findViewById(R.id.bargraph);
        // The five values add up to 177, so slices of 20, 50 and 67 show as about 11.3%, 28.2% and
        // 37.9%.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.getDescription().setEnabled(false);
        // The arguments are extra left, top, right and bottom padding around the pie.
        pieChart.setExtraOffsets(5,10,5,5);
        pieChart.setTransparentCircleRadius(61f);
        // A value close to 1 keeps the pie spinning longer after a fling, while 0 stops it at
        // once.
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setHoleColor(Color.WHITE);


        List<PieEntry> model = new ArrayList<>();
        model.add(new PieEntry(20, "January"));
        model.add(new PieEntry(20, "Febuary"));
        model.add(new PieEntry(20, "Mart"));
        model.add(new PieEntry(50, "Aprl"));
        model.add(new PieEntry(67, "Mei"));

        // The data set label is empty, so the legend shows no data set title.
        PieDataSet pieDataSet = new PieDataSet(model, "");
        // Adds a 3f gap between slices, and a selected slice moves 5f outward.
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setColors(ColorTemplate.JOYFUL_COLORS);

        PieData pieData = new PieData(pieDataSet);
        // The size and colour set here apply to the value text of every slice.
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);

        pieChart.setData(pieData);
        return rootView;
    }
}
