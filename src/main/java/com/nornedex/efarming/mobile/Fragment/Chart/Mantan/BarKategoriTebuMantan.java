package com.nornedex.efarming.mobile.Fragment.Chart.Mantan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mgi.e_farming.R;

/**
 * Area per cane category (bars), a ChartActivityMantan chart.
 * Placeholder: an empty view; the content is still to be written.
 */
public class BarKategoriTebuMantan extends Fragment {

    public static BarKategoriTebuMantan newInstance() {
        BarKategoriTebuMantan fragment = new BarKategoriTebuMantan();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bar_kategori_tebu_mantan, container, false);
    }
}
