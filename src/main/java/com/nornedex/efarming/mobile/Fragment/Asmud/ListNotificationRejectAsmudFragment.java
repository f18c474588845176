package com.nornedex.efarming.mobile.Fragment.Asmud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mgi.e_farming.R;

/**
 * Rejected land notifications of the asmud (a tab).
 * Placeholder: an empty view; the content is still to be written.
 */
public class ListNotificationRejectAsmudFragment extends Fragment {

    public static ListNotificationRejectAsmudFragment newInstance() {
        ListNotificationRejectAsmudFragment fragment = new ListNotificationRejectAsmudFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_notification_reject_asmud, container, false);
    }
}
