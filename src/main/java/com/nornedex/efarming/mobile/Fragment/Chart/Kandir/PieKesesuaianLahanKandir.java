package com.nornedex.efarming.mobile.Fragment.Chart.Kandir;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mgi.e_farming.R;

/**
 * Kesesuaian lahan (pie), a ChartActivityKandir chart.
 * Placeholder: an empty view; the content is still to be written.
 */
public class PieKesesuaianLahanKandir extends Fragment {

    public static PieKesesuaianLahanKandir newInstance() {
        PieKesesuaianLahanKandir fragment = new PieKesesuaianLahanKandir();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pie_kesesuaian_lahan_kandir, container, false);
    }
}
