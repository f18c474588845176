/*
 * Shows a line chart of fourteen fixed sample points in the dashboard's line layout; the data is
 * built in onCreateView and nothing is loaded from elsewhere. Drag and pinch-zoom are switched on
 * so users can pan across the points.
 */
package com.nornedex.efarming.mobile.Fragment.dashboard;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.mgi.e_farming.R;

import java.util.ArrayList;

public class DashboardKeduaFragment extends Fragment {
    /**
     * Set only in onCreateView, so it stays null until the view has been created.
     */
    LineChart lineChart;

    /**
     * No argument bundle is attached, so every instance draws the same chart.
     */
    public static DashboardKeduaFragment newInstance() {
        DashboardKeduaFragment dashboardKeduaFragment = new DashboardKeduaFragment();
        return dashboardKeduaFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard_line, container, false);
        // The view with id bargraph is cast to LineChart, so the layout must declare a LineChart
        // under that id or the cast throws at runtime.
        lineChart = (LineChart) rootView.findViewById(R.id.bargraph);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        // Each Entry is (x, y); x runs 0 to 13 in order, which keeps the points sorted by x as a
        // line chart draws them.
        ArrayList<Entry> yValues = new ArrayList<>();

        yValues.add(new Entry(0, 50));
        yValues.add(new Entry(1, 63));
        yValues.add(new Entry(2, 33));
        yValues.add(new Entry(3, 67));
        yValues.add(new Entry(4, 43));
        yValues.add(new Entry(5, 32));
        yValues.add(new Entry(6, 60));
        yValues.add(new Entry(7, 40));
        yValues.add(new Entry(8, 33));
        yValues.add(new Entry(9, 40));
        yValues.add(new Entry(10, 43));
        yValues.add(new Entry(11, 32));
        yValues.add(new Entry(12, 60));
        yValues.add(new Entry(13, 40));

        // The label appears in the chart legend.
        LineDataSet set1 = new LineDataSet(yValues, "Chart example");
        set1.setFillAlpha(110);
        set1.setColor(Color.RED);
        set1.setLineWidth(3f);
        set1.setValueTextSize(10f);

        // Further ILineDataSet objects added to this list before LineData is built would be drawn
        // as extra lines.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData data = new LineData(dataSets);

        lineChart.setData(data);
        return rootView;
    }
}
