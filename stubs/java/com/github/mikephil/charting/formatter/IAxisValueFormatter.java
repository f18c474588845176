/* Stand-in for MPAndroidChart 3.0.3's IAxisValueFormatter (only the members this app calls); see README. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns an axis position into its label text.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
