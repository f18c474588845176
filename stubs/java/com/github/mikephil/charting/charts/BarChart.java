/* Stand-in for MPAndroidChart 3.0.3's BarChart (only the members this app calls); see README. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each entry as a bar from 0 to its value, centred on its x, with its value label past the
 * bar's end.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The chart is drawn from mData on each draw.
     */
    public BarData getBarData() {
        return mData;
    }

    /** Places the bars of all sets side by side per group; see BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    /** Widens the x range by half a bar on each side so the outer bars are whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    @Override
    protected float getXRangePadding() {
        return mFitBars ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        float gap = dp(3f);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x0 = toPixelX(e.getX() - half, 0f);
                float y0 = toPixelY(e.getX() - half, 0f);
                float x1 = toPixelX(e.getX() + half, e.getY());
                float y1 = toPixelY(e.getX() + half, e.getY());
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1), mPaint);
                if (!set.isDrawValuesEnabled()) {
                    continue;
                }
                if (isHorizontal()) {
                    float y = (y0 + y1) / 2f + dp(set.getValueTextSize()) / 3f;
                    drawValue(canvas, set, s, e, e.getY(), x1 + gap, y, Paint.Align.LEFT);
                } else {
                    // Here the label of a negative bar sits just inside its end, unlike the
                    // library, which places it below the bar's end.
                    drawValue(canvas, set, s, e, e.getY(), (x0 + x1) / 2f, y1 - gap, Paint.Align.CENTER);
                }
            }
        }
    }
}
