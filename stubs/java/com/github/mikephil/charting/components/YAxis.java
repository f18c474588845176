/* Stand-in for MPAndroidChart 3.0.3's YAxis (only the members this app calls); see README. */
package com.github.mikephil.charting.components;

/**
 * A value axis (left or right of a bar or line chart).
 */
public class YAxis extends AxisBase {
}
