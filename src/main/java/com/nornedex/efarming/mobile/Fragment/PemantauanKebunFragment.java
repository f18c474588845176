package com.nornedex.efarming.mobile.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mgi.e_farming.R;

/**
 * Step 3 (Monitoring) of the field-monitoring form, after TaksasiFragment.
 * Placeholder: an empty view; the content is still to be written.
 * Util/JsonParseVaritas falls back to the static getTokenId(); the host implements
 * OnCompleteListener.
 */
public class PemantauanKebunFragment extends Fragment {

    private static String tokenId;

    public static PemantauanKebunFragment newInstance() {
        PemantauanKebunFragment fragment = new PemantauanKebunFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pemantauan_kebun, container, false);
        tokenId = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .getString("tokenId", "");
        return view;
    }

    public static String getTokenId() {
        return tokenId;
    }

    /** Implemented by the host to move its progress bar to the monitoring step. */
    public interface OnCompleteListener {
        public void onCompletePemantauan();
    }
}
