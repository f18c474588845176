package com.nornedex.efarming.mobile.Fragment.Chart.Mantan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mgi.e_farming.R;

/**
 * Area per variety (bars), a ChartActivityMantan chart.
 * Placeholder: an empty view; the content is still to be written.
 */
public class BarVaritasMantan extends Fragment {

    public static BarVaritasMantan newInstance() {
        BarVaritasMantan fragment = new BarVaritasMantan();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bar_varitas_mantan, container, false);
    }
}
