/*
 * Builds a pie chart of four fixed, hard-coded slices when the fragment's view is created, with no
 * data loaded from anywhere else. The chart is styled first, then the entries are wrapped in a
 * data set and a data object, and that object is attached to the chart last.
 */
package com.nornedex.efarming.mobile.Fragment.OpGPS;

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

public class DashboardOpGPS extends Fragment {

    PieChart pieChart;

    public static DashboardOpGPS newInstance(){
        final DashboardOpGPS fragment=new DashboardOpGPS();
        return fragment;
    }


    /**
     * Creating view layout
     */

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_dashboard,container,false);
        // The cast needs the view with this id in the layout to be a PieChart, or a
        // ClassCastException is thrown here.
        pieChart = (PieChart) view.findViewById(R.id.bargraph);
        // In percent mode each slice shows its share of the total rather than its raw value: the
        // entries below add up to 110, so each 20 shows about 18.2% and the 50 about 45.5%.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5,10,5,5);
        pieChart.setTransparentCircleRadius(61F);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setHoleColor(Color.WHITE);

        // The slice values and labels are fixed here, so the chart shows the same thing on every
        // view creation.
        ArrayList<PieEntry> model=new ArrayList<>();
        model.add(new PieEntry(20f, "January"));
        model.add(new PieEntry(20f, "Febuary"));
        model.add(new PieEntry(20f, "Mart"));
        model.add(new PieEntry(50f, "Aprl"));

        PieDataSet pieDataSet=new PieDataSet(model,"Operator GPS");
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setColors(ColorTemplate.LIBERTY_COLORS);

        PieData data=new PieData(pieDataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        // Data is attached only after the data set and text styling are configured, so the chart
        // draws with those settings.
        pieChart.setData(data);

        return view;
    }
}
