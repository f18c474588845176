package com.nornedex.efarming.mobile.Activity.Dashboard;

import android.support.v4.app.Fragment;

import com.nornedex.efarming.mobile.Fragment.Chart.Kandir.BarKPIUnitKandir;

/**
 * KPI per unit, from the holding and kandir dashboards.
 * Shows the user header and hosts the ChartActivityKandir chart it twins, BarKPIUnitKandir.
 */
public class ChartKPIUnitActivity extends KandirChartHostActivity {

    /**
     * The only chart this host shows. Changing it affects this screen alone.
     */
    @Override
    protected Fragment chart() {
        return BarKPIUnitKandir.newInstance();
    }
}
