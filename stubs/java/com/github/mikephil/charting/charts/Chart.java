/* Stand-in for MPAndroidChart 3.0.3's Chart (only the members this app calls); see README. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every chart view: holds the data, the x axis, legend and description, and draws the
 * legend under the chart area. Subclasses draw the data into that area. There is no touch
 * handling and no animation.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final float[] mExtraOffsets = new float[4];
    private float mDragDecelerationFrictionCoef = 0.9f;
    private IMarker mMarker;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Removes the data; the chart then shows its no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    /** Everything is recomputed from the data on each draw, so a redraw is enough. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** No animation here: the chart is simply redrawn. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /**
     * The description is never drawn here, unlike the library, which draws its text in the bottom
     * right corner when enabled.
     */
    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Extra space around the chart area, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        invalidate();
    }

    /** Kept for callers; without touch handling nothing is flung. */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /** Kept for callers; without touch handling no value is selected, so it is not shown. */
    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        float pad = dp(8f);
        float legendTop = getHeight() - pad;
        if (mLegend.isEnabled()) {
            legendTop -= drawLegend(null, 0f);
        }
        RectF area = new RectF(pad + dp(mExtraOffsets[0]), pad + dp(mExtraOffsets[1]),
                getWidth() - pad - dp(mExtraOffsets[2]), legendTop - dp(mExtraOffsets[3]));
        drawChart(canvas, area);
        if (mLegend.isEnabled()) {
            mTextPaint.setTextSize(dp(10f));
            mTextPaint.setColor(Color.DKGRAY);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            drawLegend(canvas, legendTop);
        }
    }

    /** Draws the data, axes and labels inside area (the view minus padding and legend). */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** Writes one value label of a data set through its value formatter, centred at (x, y). */
    protected void drawValue(Canvas canvas, IDataSet<? extends Entry> set, int setIndex, Entry entry,
                             float value, float x, float y, Paint.Align align) {
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(align);
        String text = set.getValueFormatter().getFormattedValue(value, entry, setIndex, mViewPortHandler);
        if (text != null) {
            canvas.drawText(text, x, y, mTextPaint);
        }
    }

    /** Legend entries from the data: one per data set, in its first colour. */
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        // A set with several colours gets one entry here, unlike the library, which lists every
        // colour and labels only the last.
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            colors.add(set.getColor(0));
            labels.add(set.getLabel());
        }
    }

    /**
     * Lays out the legend from top (wrapping lines if enabled) and draws it when canvas is not
     * null; returns its height.
     */
    private float drawLegend(Canvas canvas, float top) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        collectLegend(colors, labels);
        for (int i = 0; i < mLegend.getExtraColors().length && i < mLegend.getExtraLabels().length; i++) {
            colors.add(mLegend.getExtraColors()[i]);
            labels.add(mLegend.getExtraLabels()[i]);
        }
        float pad = dp(8f);
        float box = dp(8f);
        float lineHeight = mTextPaint.getFontSpacing();
        float x = pad;
        float y = top + dp(4f);
        for (int i = 0; i < colors.size(); i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            float width = box + dp(4f) + mTextPaint.measureText(label);
            if (mLegend.isWordWrapEnabled() && x > pad && x + width > getWidth() - pad) {
                x = pad;
                y += lineHeight;
            }
            if (canvas != null) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(colors.get(i));
                float boxTop = y + (lineHeight - box) / 2f;
                canvas.drawRect(x, boxTop, x + box, boxTop + box, mPaint);
                canvas.drawText(label, x + box + dp(4f), y + lineHeight - mTextPaint.descent(), mTextPaint);
            }
            x += width + dp(12f);
        }
        return colors.isEmpty() ? 0f : y - top + lineHeight;
    }
}
