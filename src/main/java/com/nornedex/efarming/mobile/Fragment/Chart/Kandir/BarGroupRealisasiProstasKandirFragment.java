package com.nornedex.efarming.mobile.Fragment.Chart.Kandir;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mgi.e_farming.R;

/**
 * Realisation against target per unit (bars), a ChartActivityKandir chart.
 * Placeholder: an empty view; the content is still to be written.
 */
public class BarGroupRealisasiProstasKandirFragment extends Fragment {

    public static BarGroupRealisasiProstasKandirFragment newInstance() {
        BarGroupRealisasiProstasKandirFragment fragment = new BarGroupRealisasiProstasKandirFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bar_group_realisasi_prostas_kandir, container, false);
    }
}
