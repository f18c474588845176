package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;

import com.nornedex.efarming.mobile.Model.TaskOpGPS;

import java.util.ArrayList;

/**
 * OpGPS tasks awaiting upload (single page); tapping a row opens SurveyOpGPSActivity in view
 * mode "2", where the survey photos and data are uploaded.
 */
public class OpGPSUploadAdapter extends OpGPSTaskAdapter {

    public OpGPSUploadAdapter(Context context, ArrayList<TaskOpGPS> tasks) {
        super(context, tasks);
    }

    /**
     * Only the mode differs; the layout, binding and extras all come from OpGPSTaskAdapter.
     */
    @Override
    protected String view() {
        return "2";
    }
}
