/* Stand-in for MPAndroidChart 3.0.3's IMarker (only the members this app calls); see README. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A view shown over a selected value.
 */
public interface IMarker {

    /** Shift from the selected point to the marker's top left corner. */
    MPPointF getOffset();

    /** Fills the marker for the selected entry. */
    void refreshContent(Entry e, Highlight highlight);
}
