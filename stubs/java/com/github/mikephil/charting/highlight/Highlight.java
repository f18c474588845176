/* Stand-in for MPAndroidChart 3.0.3's Highlight (only the members this app calls); see README. */
package com.github.mikephil.charting.highlight;

/**
 * A selected value. The app only uses it as a parameter type; this stand-in has no touch
 * handling, so none is ever created.
 */
public class Highlight {
}
