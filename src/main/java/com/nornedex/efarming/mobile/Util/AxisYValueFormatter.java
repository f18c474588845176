/*
 * Labels a chart's Y axis with whole numbers.
 */
package com.nornedex.efarming.mobile.Util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class AxisYValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public AxisYValueFormatter() {
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero and drops the fraction, so 12.9 shows as "12" and -3.7
        // shows as "-3".
        return  ""+(int)value;
    }

    /** this is only needed if numbers are returned, else return 0 */
    public int getDecimalDigits() { return 0; }
}
