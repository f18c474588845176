package com.nornedex.efarming.mobile.Util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Maps an x position on the chart to a label from the given array, by index.
 */
public class AxisXValueFormatter implements IAxisValueFormatter
{

    private String[] mValues;

    public AxisXValueFormatter(String[] values)
    {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis)
    {

        // "value" represents the position of the label on the axis (x or y)
        return mValues.length>(int) value?mValues[(int) value]: null;
    }

    /** this is only needed if numbers are returned, else return 0 */
    public int getDecimalDigits() { return 0; }
}
