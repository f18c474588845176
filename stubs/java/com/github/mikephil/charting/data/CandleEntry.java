/* Stand-in for MPAndroidChart 3.0.3's CandleEntry (only the members this app calls); see README. */
package com.github.mikephil.charting.data;

/**
 * A candle entry; the app only reads its high (in an instanceof branch), so only the high is kept.
 */
public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(float x, float high) {
        super(x, high);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
