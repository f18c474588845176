package com.nornedex.efarming.mobile.Fragment.Chart.Kandir;

import com.nornedex.efarming.mobile.Fragment.Chart.Mantan.PieKesesuaianLahanMantan;

/**
 * Land suitability of the user's whole area (all its units), otherwise as PieKesesuaianLahanMantan.
 */
public class PieKesesuaianLahanKandir extends PieKesesuaianLahanMantan {

    public static PieKesesuaianLahanKandir newInstance() {
        PieKesesuaianLahanKandir fragment = new PieKesesuaianLahanKandir();
        return fragment;
    }

    /**
     * An empty unit makes post() ask for the whole area instead of the session's branchId.
     */
    @Override
    protected String unit() {
        return "";
    }
}
