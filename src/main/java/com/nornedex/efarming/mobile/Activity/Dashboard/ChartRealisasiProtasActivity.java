package com.nornedex.efarming.mobile.Activity.Dashboard;

import android.support.v4.app.Fragment;

import com.nornedex.efarming.mobile.Fragment.Chart.Kandir.BarGroupRealisasiProstasKandirFragment;

/**
 * Realisation against target per unit (kandir dashboard).
 * Shows the user header and hosts the ChartActivityKandir chart it twins, BarGroupRealisasiProstasKandirFragment.
 */
public class ChartRealisasiProtasActivity extends KandirChartHostActivity {

    /**
     * The only chart this host shows. Changing it affects this screen alone.
     */
    @Override
    protected Fragment chart() {
        return BarGroupRealisasiProstasKandirFragment.newInstance();
    }
}
