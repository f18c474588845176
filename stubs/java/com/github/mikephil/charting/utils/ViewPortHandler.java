/* Stand-in for MPAndroidChart 3.0.3's ViewPortHandler (only the members this app calls); see README. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Holds the area of the chart view the data is drawn in; handed to value formatters.
 */
public class ViewPortHandler {

    private final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }
}
