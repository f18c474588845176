package com.nornedex.efarming.mobile.Fragment.Chart.Kandir;

import com.nornedex.efarming.mobile.Fragment.Chart.Mantan.BarKPIUnitMantan;

/**
 * KPI per unit of the user's area, as BarKPIUnitMantan.
 */
public class BarKPIUnitKandir extends BarKPIUnitMantan {

    /**
     * Inherits the request with an empty unit, so it covers every unit of the area.
     */
    public static BarKPIUnitKandir newInstance() {
        BarKPIUnitKandir fragment = new BarKPIUnitKandir();
        return fragment;
    }
}
