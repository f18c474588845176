/*
 * Shows a horizontal bar chart of thirteen fixed sample values, built in onCreateView. Each bar's
 * position comes from its x value, and the value axis is pinned to the range 0 to 100.
 */
package com.nornedex.efarming.mobile.Fragment.dashboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.mgi.e_farming.R;

import java.util.ArrayList;

public class DashboardKeempatFragment extends Fragment {
    /**
     * Assigned only in onCreateView, so it is null before the view exists.
     */
    HorizontalBarChart mChart;

    /**
     * No arguments are passed, so each instance shows the same data.
     */
    public static DashboardKeempatFragment newInstance() {
        DashboardKeempatFragment dashboardKeempatFragment = new DashboardKeempatFragment();
        return dashboardKeempatFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard_horizontal_bar, container, false);
        // The layout must declare a HorizontalBarChart with id horizontalBar, or this cast fails
        // at runtime.
        mChart = (HorizontalBarChart) rootView.findViewById(R.id.horizontalBar);

        ArrayList<BarEntry> yValues = new ArrayList<>();

        // The x values run 1 to 13 and set where each bar sits along the category axis; the
        // values, between 32 and 67, set the bar lengths.
        yValues.add(new BarEntry(1, 63));
        yValues.add(new BarEntry(2, 33));
        yValues.add(new BarEntry(3, 67));
        yValues.add(new BarEntry(4, 43));
        yValues.add(new BarEntry(5, 32));
        yValues.add(new BarEntry(6, 60));
        yValues.add(new BarEntry(7, 40));
        yValues.add(new BarEntry(8, 33));
        yValues.add(new BarEntry(9, 40));
        yValues.add(new BarEntry(10, 43));
        yValues.add(new BarEntry(11, 32));
        yValues.add(new BarEntry(12, 60));
        yValues.add(new BarEntry(13, 40));

        BarDataSet barDataSet = new BarDataSet(yValues, "Contoh");
        // The colours come from the library's JOYFUL_COLORS palette and are reused in turn when
        // there are more bars than colours.
        barDataSet.setColors(ColorTemplate.JOYFUL_COLORS);

        // A fixed range of 0 to 100 keeps the scale the same whatever the data; a value above 100
        // would be drawn past the axis maximum.
        mChart.getAxisLeft().setAxisMaximum(100f);
        mChart.getAxisLeft().setAxisMinimum(0f);

        BarData data = new BarData(barDataSet);
        mChart.setData(data);

        return rootView;
    }
}
