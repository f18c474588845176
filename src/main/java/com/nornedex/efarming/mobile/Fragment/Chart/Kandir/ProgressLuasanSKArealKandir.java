package com.nornedex.efarming.mobile.Fragment.Chart.Kandir;

import com.nornedex.efarming.mobile.Fragment.Chart.Generalmanager.ProgressLuasanSKArealGM;

/**
 * SK-areal progress per unit of the user's area, as ProgressLuasanSKArealGM.
 */
public class ProgressLuasanSKArealKandir extends ProgressLuasanSKArealGM {

    /**
     * Same request as the GM chart: an empty unit, and one bar per unit of the area.
     */
    public static ProgressLuasanSKArealKandir newInstance() {
        ProgressLuasanSKArealKandir fragment = new ProgressLuasanSKArealKandir();
        return fragment;
    }
}
