package com.nornedex.efarming.mobile.Activity.Chart;

/**
 * Chart screen of the Asman (Home openDashboard, positionId "8"): the same screen as
 * ChartActivityMantan, with its five charts, opening on LineTrendRealisasiGM.
 */
public class ChartActivityAsman extends ChartActivityMantan {
}
