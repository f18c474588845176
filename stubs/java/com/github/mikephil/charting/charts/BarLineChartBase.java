/* Stand-in for MPAndroidChart 3.0.3's BarLineChartBase (only the members this app calls); see README. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart with an x axis and left and right value axes: works out the axis ranges and labels,
 * draws grid, axis lines and labels, and lets the subclass draw the data in the content area.
 * The data is plotted against the left axis.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private float mVisibleXRangeMaximum;

    /** Ranges of the current draw. */
    private float mXMin, mXMax, mYMin, mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Kept for callers; there is no touch handling. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Kept for callers; there is no touch handling. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** At most this many x units are shown, from the start of the x range. */
    public void setVisibleXRangeMaximum(float range) {
        // The x range is simply cut off here, unlike the library, which zooms so that the rest can
        // be dragged into view.
        mVisibleXRangeMaximum = range;
        invalidate();
    }

    /** True when the x axis runs upwards on the left and values grow to the right. */
    protected boolean isHorizontal() {
        return false;
    }

    /** How far the x range reaches past the first and last entry. */
    protected float getXRangePadding() {
        return 0f;
    }

    /** Draws the data (and its value labels) into the content area. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        XAxis xAxis = getXAxis();
        mXMin = xAxis.resolveMinimum(mData.getXMin() - getXRangePadding());
        mXMax = xAxis.resolveMaximum(mData.getXMax() + getXRangePadding());
        if (mXMax <= mXMin) {
            mXMin -= 0.5f;
            mXMax = mXMin + 1f;
        }
        if (mVisibleXRangeMaximum > 0f && mXMax - mXMin > mVisibleXRangeMaximum) {
            mXMax = mXMin + mVisibleXRangeMaximum;
        }
        float[] left = valueRange(mAxisLeft);
        float[] right = valueRange(mAxisRight);
        // Every set is plotted against the left axis range here, unlike the library, which plots
        // each set against the axis it depends on.
        mYMin = left[0];
        mYMax = left[1];

        List<float[]> xPos = new ArrayList<>();
        List<String> xText = labels(xAxis, mXMin, mXMax, xPos);
        List<float[]> leftPos = new ArrayList<>();
        List<String> leftText = labels(mAxisLeft, left[0], left[1], leftPos);
        List<float[]> rightPos = new ArrayList<>();
        List<String> rightText = labels(mAxisRight, right[0], right[1], rightPos);

        mTextPaint.setTextSize(dp(10f));
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        float gap = dp(4f);
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean leftLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        boolean rightLabels = mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled();
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float angle = xAxis.getLabelRotationAngle();

        RectF c = mViewPortHandler.getContentRect();
        c.set(area);
        if (isHorizontal()) {
            float xWidth = xLabels ? maxWidth(xText) + gap : 0f;
            if (xOnTop) {
                c.right -= xWidth;
            } else {
                c.left += xWidth;
            }
            c.top += leftLabels ? textHeight + gap : textHeight / 2f;
            c.bottom -= rightLabels ? textHeight + gap : textHeight / 2f;
        } else {
            double rad = Math.toRadians(angle);
            float xHeight = !xLabels ? 0f : (float) (maxWidth(xText) * Math.abs(Math.sin(rad))
                    + textHeight * Math.abs(Math.cos(rad))) + gap;
            c.left += leftLabels ? maxWidth(leftText) + gap : 0f;
            c.right -= rightLabels ? maxWidth(rightText) + gap : 0f;
            c.top += xOnTop ? xHeight : textHeight / 2f;
            c.bottom -= xOnTop ? 0f : xHeight;
        }

        // grid, axis lines
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.7f));
        mPaint.setColor(Color.LTGRAY);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float[] p : xPos) {
                float at = alongX(p[0]);
                if (p[0] >= mXMin && p[0] <= mXMax) {
                    drawAcross(canvas, at, true);
                }
            }
        }
        // Only the left axis gets grid lines here; the library also draws the right axis's grid
        // lines when they are enabled.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            for (float[] p : leftPos) {
                drawAcross(canvas, alongY(p[1], left[0], left[1]), false);
            }
        }
        mPaint.setColor(Color.GRAY);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            if (isHorizontal()) {
                float x = xOnTop ? c.right : c.left;
                canvas.drawLine(x, c.top, x, c.bottom, mPaint);
            } else {
                float y = xOnTop ? c.top : c.bottom;
                canvas.drawLine(c.left, y, c.right, y, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            if (isHorizontal()) {
                canvas.drawLine(c.left, c.top, c.right, c.top, mPaint);
            } else {
                canvas.drawLine(c.left, c.top, c.left, c.bottom, mPaint);
            }
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            if (isHorizontal()) {
                canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mPaint);
            } else {
                canvas.drawLine(c.right, c.top, c.right, c.bottom, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);

        canvas.save();
        canvas.clipRect(c);
        drawData(canvas);
        canvas.restore();

        // axis labels
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(Color.DKGRAY);
        float baseline = -mTextPaint.ascent();
        float middle = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
        if (xLabels) {
            for (int i = 0; i < xText.size(); i++) {
                float at = alongX(xPos.get(i)[1]);
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(xOnTop ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(xText.get(i), xOnTop ? c.right + gap : c.left - gap, at + middle, mTextPaint);
                } else if (angle == 0f) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float y = xOnTop ? c.top - gap - mTextPaint.descent() : c.bottom + gap + baseline;
                    canvas.drawText(xText.get(i), at, y, mTextPaint);
                } else {
                    // turned about the point where the label meets the axis, reading away from it
                    float y = xOnTop ? c.top - gap : c.bottom + gap;
                    mTextPaint.setTextAlign(xOnTop ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.save();
                    canvas.rotate(angle, at, y);
                    canvas.drawText(xText.get(i), at, y + middle, mTextPaint);
                    canvas.restore();
                }
            }
        }
        if (leftLabels) {
            for (int i = 0; i < leftText.size(); i++) {
                float at = alongY(leftPos.get(i)[1], left[0], left[1]);
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(leftText.get(i), at, c.top - gap - mTextPaint.descent(), mTextPaint);
                } else {
                    mTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(leftText.get(i), c.left - gap, at + middle, mTextPaint);
                }
            }
        }
        if (rightLabels) {
            for (int i = 0; i < rightText.size(); i++) {
                float at = alongY(rightPos.get(i)[1], right[0], right[1]);
                if (isHorizontal()) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(rightText.get(i), at, c.bottom + gap + baseline, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(rightText.get(i), c.right + gap, at + middle, mTextPaint);
                }
            }
        }
    }

    /** Pixel x of the value point (x, y). */
    protected float toPixelX(float x, float y) {
        return isHorizontal() ? alongY(y, mYMin, mYMax) : alongX(x);
    }

    /** Pixel y of the value point (x, y). */
    protected float toPixelY(float x, float y) {
        return isHorizontal() ? alongX(x) : alongY(y, mYMin, mYMax);
    }

    /** Pixel along the x axis direction. */
    private float alongX(float x) {
        RectF c = mViewPortHandler.getContentRect();
        float f = (x - mXMin) / (mXMax - mXMin);
        return isHorizontal() ? c.bottom - f * c.height() : c.left + f * c.width();
    }

    /** Pixel along the value axis direction, for an axis running from min to max. */
    private float alongY(float y, float min, float max) {
        RectF c = mViewPortHandler.getContentRect();
        float f = (y - min) / (max - min);
        return isHorizontal() ? c.left + f * c.width() : c.bottom - f * c.height();
    }

    /** A grid line through the content area at a pixel along the x (or value) direction. */
    private void drawAcross(Canvas canvas, float at, boolean forX) {
        RectF c = mViewPortHandler.getContentRect();
        if (forX != isHorizontal()) {
            canvas.drawLine(at, c.top, at, c.bottom, mPaint);
        } else {
            canvas.drawLine(c.left, at, c.right, at, mPaint);
        }
    }

    /** Value range of a y axis: from 0 (or below the lowest value) to 10% above the highest. */
    private float[] valueRange(YAxis axis) {
        float lo = Math.min(0f, mData.getYMin());
        float hi = Math.max(0f, mData.getYMax());
        float space = hi - lo > 0f ? (hi - lo) * 0.1f : 1f;
        float min = axis.resolveMinimum(lo < 0f ? lo - space : 0f);
        float max = axis.resolveMaximum(hi + space);
        return new float[]{min, max <= min ? min + 1f : max};
    }

    /**
     * Label texts of an axis from min to max, a round step apart (at least the granularity),
     * through the axis formatter; positions gets {value, where it is drawn} for each. Centred
     * labels are drawn half a step after their value.
     */
    private List<String> labels(AxisBase axis, float min, float max, List<float[]> positions) {
        List<String> texts = new ArrayList<>();
        double raw = (max - min) / axis.getLabelCount();
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude;
        step = Math.max(step, axis.getMinimumLabelStep());
        double offset = axis.isCenterAxisLabelsEnabled() ? step / 2 : 0;
        for (long k = (long) Math.ceil((min - offset) / step - 1e-4); k * step + offset <= max + step * 1e-4; k++) {
            float value = (float) (k * step);
            String text = axis.getValueFormatter().getFormattedValue(value, axis);
            if (text != null) {
                texts.add(text);
                positions.add(new float[]{value, (float) (value + offset)});
            }
        }
        return texts;
    }

    private float maxWidth(List<String> texts) {
        float width = 0f;
        for (String text : texts) {
            width = Math.max(width, mTextPaint.measureText(text));
        }
        return width;
    }
}
