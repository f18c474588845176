package com.nornedex.efarming.mobile.Fragment.Chart.Mantan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mgi.e_farming.R;

/**
 * Area per typology (pie), a ChartActivityMantan chart.
 * Placeholder: an empty view; the content is still to be written.
 */
public class PieTipologiMantan extends Fragment {

    public static PieTipologiMantan newInstance() {
        PieTipologiMantan fragment = new PieTipologiMantan();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pie_tipologi_mantan, container, false);
    }
}
