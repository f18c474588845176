package com.nornedex.efarming.mobile.Fragment.Chart.Kandir;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mgi.e_farming.R;

/**
 * SK areal progress per unit, a ChartActivityKandir chart.
 * Placeholder: an empty view; the content is still to be written.
 */
public class ProgressLuasanSKArealKandir extends Fragment {

    public static ProgressLuasanSKArealKandir newInstance() {
        ProgressLuasanSKArealKandir fragment = new ProgressLuasanSKArealKandir();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_progress_luasan_sk_areal_kandir, container, false);
    }
}
