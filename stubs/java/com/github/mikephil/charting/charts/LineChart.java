/* Stand-in for MPAndroidChart 3.0.3's LineChart (only the members this app calls); see README. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each data set as a line through its entries, with a dot and (if enabled) the value label
 * at each point.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSets().get(s);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX(), e.getY());
                float y = toPixelY(e.getX(), e.getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mPaint.setColor(set.getColor(0));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX(), e.getY());
                float y = toPixelY(e.getX(), e.getY());
                // This stub always draws a fixed 3 dp dot in the line colour at every point,
                // whatever the data set's circle settings; MPAndroidChart's LineChart takes the
                // circles' size, colour and on/off setting from each data set.
                canvas.drawCircle(x, y, dp(3f), mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, s, e, e.getY(), x, y - dp(5f), Paint.Align.CENTER);
                }
            }
        }
    }
}
