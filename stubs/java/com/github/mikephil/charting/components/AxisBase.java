/* Stand-in for MPAndroidChart 3.0.3's AxisBase (only the members this app calls); see README. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Settings of an axis: range, label spacing, label texts and what is drawn.
 */
public abstract class AxisBase extends ComponentBase {

    /** Used when no formatter is set: up to two decimals with grouping. */
    private static final IAxisValueFormatter DEFAULT_FORMATTER = new IAxisValueFormatter() {
        private final DecimalFormat mFormat = new DecimalFormat("#,##0.##");

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value);
        }
    };

    private IAxisValueFormatter mValueFormatter;
    private boolean mCenterAxisLabels;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;
    private int mLabelCount = 6;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : DEFAULT_FORMATTER;
    }

    /** Draws each label in the middle between two label positions instead of on one. */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    /** Smallest step between labels, when enabled. */
    public void setGranularity(float granularity) {
        // Unlike MPAndroidChart, where this call also turns granularity on, this stub needs
        // setGranularityEnabled(true) as well.
        mGranularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    /** The smallest label step allowed, 0 if granularity is off. */
    public float getMinimumLabelStep() {
        return mGranularityEnabled ? mGranularity : 0f;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** Old name of setAxisMinimum. */
    @Deprecated
    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /** The set minimum, or the given one computed from the data. */
    public float resolveMinimum(float fromData) {
        return Float.isNaN(mAxisMinimum) ? fromData : mAxisMinimum;
    }

    /** The set maximum, or the given one computed from the data. */
    public float resolveMaximum(float fromData) {
        return Float.isNaN(mAxisMaximum) ? fromData : mAxisMaximum;
    }

    /** Roughly how many labels to draw. */
    public void setLabelCount(int count) {
        // Only the lower bound of 2 applies here; MPAndroidChart also caps the count at 25.
        mLabelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** Axis lines are always drawn solid here, so there is no dash to switch off. */
    public void disableAxisLineDashedLine() {
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }
}
