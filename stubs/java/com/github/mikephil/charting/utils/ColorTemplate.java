/* Stand-in for MPAndroidChart 3.0.3's ColorTemplate (only the members this app calls); see README. */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Ready-made colour sets and a hex colour parser.
 */
public class ColorTemplate {

    public static final int[] JOYFUL_COLORS = {
            0xFFD9508A, 0xFFFE9507, 0xFFFEF7B3, 0xFF6AA786, 0xFF35C2D1
    };

    public static final int[] LIBERTY_COLORS = {
            0xFFCFF8F6, 0xFF94D4D4, 0xFF88B4BB, 0xFF76AEAF, 0xFF2A6D82
    };

    /** Parses "#rrggbb" into an opaque colour. */
    public static int rgb(String hex) {
        // Unlike MPAndroidChart, this needs the leading #.
        return Color.parseColor(hex);
    }
}
