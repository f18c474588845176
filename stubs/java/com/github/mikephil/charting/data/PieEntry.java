/* Stand-in for MPAndroidChart 3.0.3's PieEntry (only the members this app calls); see README. */
package com.github.mikephil.charting.data;

/**
 * One slice: its value (kept as y) and its label.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
