/* Stand-in for MPAndroidChart 3.0.3's BarData (only the members this app calls); see README. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;

/**
 * Bar series with a shared bar width (in x units).
 */
public class BarData extends ChartData<IBarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /** Width of one group: every set's bar plus its space, and the space between groups. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return (mBarWidth + barSpace) * mDataSets.size() + groupSpace;
    }

    /**
     * Places entry i of every set side by side in group i. Groups follow each other from fromX,
     * each getGroupWidth wide: half the group space, then per set half a bar space, the bar, half
     * a bar space, then the other half of the group space.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // With fewer than two sets this still runs, whereas MPAndroidChart throws.
        int groups = 0;
        for (IBarDataSet set : mDataSets) {
            groups = Math.max(groups, set.getEntryCount());
        }
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < groups; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f + mBarWidth / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x);
                }
                x += mBarWidth / 2f + barSpace / 2f;
            }
        }
    }
}
