/* Stand-in for MPAndroidChart 3.0.3's IPieDataSet (only the members this app calls); see README. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

/**
 * A data set drawn as pie slices.
 */
public interface IPieDataSet extends IDataSet<PieEntry> {

    /** Gap between slices in dp. */
    float getSliceSpace();
}
