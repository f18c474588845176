/* Stand-in for MPAndroidChart 3.0.3's Description (only the members this app calls); see README. */
package com.github.mikephil.charting.components;

/**
 * The chart's description. The app never sets a text (it only switches it off), so none is drawn.
 */
public class Description extends ComponentBase {
}
