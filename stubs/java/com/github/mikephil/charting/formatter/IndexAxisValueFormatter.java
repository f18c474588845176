/* Stand-in for MPAndroidChart 3.0.3's IndexAxisValueFormatter (only the members this app calls); see README. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Labels whole axis positions 0, 1, 2 ... with the given texts; other positions stay blank.
 */
public class IndexAxisValueFormatter implements IAxisValueFormatter {

    private final String[] mValues;

    public IndexAxisValueFormatter(String[] values) {
        mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        // Allows 0.001 either side; MPAndroidChart blanks values just below whole.
        if (index < 0 || index >= mValues.length || Math.abs(value - index) > 0.001f) {
            return "";
        }
        return mValues[index];
    }
}
