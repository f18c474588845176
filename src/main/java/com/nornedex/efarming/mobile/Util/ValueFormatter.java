/*
 * Labels an axis value with the prefix "Rp ", grouped digits and one decimal.
 */
package com.nornedex.efarming.mobile.Util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class ValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public ValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // DecimalFormat rounds half-even, so with English symbols 1500.25 gives "Rp 1,500.2".
        return "Rp "+mFormat.format(value);

    }
}
