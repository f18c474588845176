/* Stand-in for MPAndroidChart 3.0.3's Legend (only the members this app calls); see README. */
package com.github.mikephil.charting.components;

/**
 * The legend line under a chart: one coloured box and label per series, plus extra entries.
 */
public class Legend extends ComponentBase {

    private int[] mExtraColors = new int[0];
    private String[] mExtraLabels = new String[0];
    private boolean mWordWrap;

    /** Entries shown after the ones the data gives. */
    public void setExtra(int[] colors, String[] labels) {
        mExtraColors = colors;
        mExtraLabels = labels;
    }

    public int[] getExtraColors() {
        return mExtraColors;
    }

    public String[] getExtraLabels() {
        return mExtraLabels;
    }

    /** Continues on a new line instead of running past the edge. */
    public void setWordWrapEnabled(boolean enabled) {
        mWordWrap = enabled;
    }

    public boolean isWordWrapEnabled() {
        return mWordWrap;
    }
}
