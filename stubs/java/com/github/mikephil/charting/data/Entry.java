/* Stand-in for MPAndroidChart 3.0.3's Entry (only the members this app calls); see README. */
package com.github.mikephil.charting.data;

/**
 * One value of a data set: position x, value y.
 */
public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    /** Moved by BarData.groupBars. */
    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }
}
