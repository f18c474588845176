package com.nornedex.efarming.mobile.Fragment.Chart.Generalmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mgi.e_farming.R;

/**
 * E-farming realisation (pie), a General Manager / Mantan chart.
 * Placeholder: an empty view; the content is still to be written.
 */
public class PieRealisasiEfarmingGM extends Fragment {

    public static PieRealisasiEfarmingGM newInstance() {
        PieRealisasiEfarmingGM fragment = new PieRealisasiEfarmingGM();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pie_realisasi_efarming_gm, container, false);
    }
}
