package com.nornedex.efarming.mobile.Activity.Dashboard;

import android.support.v4.app.Fragment;

import com.nornedex.efarming.mobile.Fragment.Chart.Kandir.PieKesesuaianLahanKandir;

/**
 * Kesesuaian lahan pie of the company (kandir dashboard).
 * Shows the user header and hosts the ChartActivityKandir chart it twins, PieKesesuaianLahanKandir.
 */
public class ChartpieKesesuaianLahanActivity extends KandirChartHostActivity {

    /**
     * The only chart this host shows. Changing it affects this screen alone.
     */
    @Override
    protected Fragment chart() {
        return PieKesesuaianLahanKandir.newInstance();
    }
}
