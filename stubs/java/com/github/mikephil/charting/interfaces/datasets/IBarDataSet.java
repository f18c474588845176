/* Stand-in for MPAndroidChart 3.0.3's IBarDataSet (only the members this app calls); see README. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * A data set drawn as bars.
 */
public interface IBarDataSet extends IDataSet<BarEntry> {
}
