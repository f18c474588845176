/* Stand-in for MPAndroidChart 3.0.3's BarEntry (only the members this app calls); see README. */
package com.github.mikephil.charting.data;

/**
 * One bar: position x, height y.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
