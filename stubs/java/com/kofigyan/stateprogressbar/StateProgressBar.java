/* Stand-in for kofigyan's StateProgressBar (only the members this app calls); see README. */
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of numbered circles, one per state description, joined by a line, with each description
 * under its circle. States up to the current one are filled; the current one is ringed and its
 * description bold.
 */
public class StateProgressBar extends View {

    /**
     * The stub defines only three states, while the library's enum goes up to five.
     */
    public enum StateNumber {
        ONE, TWO, THREE
    }

    private static final int DONE_COLOR = 0xFF2E7D32;
    private static final int TODO_COLOR = 0xFFD0D0D0;

    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mDescriptions = new String[0];
    private int mCurrent = 1;

    public StateProgressBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View, so this stub ignores the bar's own XML attributes, which the
     * library reads for colors, sizes and state numbers.
     */
    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStateDescriptionData(String[] descriptions) {
        mDescriptions = descriptions.clone();
        requestLayout();
        invalidate();
    }

    public void setCurrentStateNumber(StateNumber state) {
        mCurrent = state.ordinal() + 1;
        invalidate();
    }

    private float radius() {
        return 14 * mDensity;
    }

    private float textSize() {
        return 13 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(getPaddingTop() + 2 * radius() + 6 * mDensity + textSize() * 1.3f + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In this stub the number of drawn states is the number of descriptions, not a separately
        // set maximum state number as in the library.
        int count = mDescriptions.length;
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float slot = (getWidth() - left - getPaddingRight()) / (float) count;
        float radius = radius();
        float cy = getPaddingTop() + radius;

        mPaint.setStrokeWidth(3 * mDensity);
        for (int i = 1; i < count; i++) {
            mPaint.setColor(i < mCurrent ? DONE_COLOR : TODO_COLOR);
            canvas.drawLine(left + slot * (i - 0.5f) + radius, cy, left + slot * (i + 0.5f) - radius, cy, mPaint);
        }

        for (int i = 0; i < count; i++) {
            int state = i + 1;
            float cx = left + slot * (i + 0.5f);
            boolean done = state <= mCurrent;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(done ? DONE_COLOR : TODO_COLOR);
            canvas.drawCircle(cx, cy, state == mCurrent ? radius * 0.8f : radius, mPaint);
            if (state == mCurrent) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(2 * mDensity);
                canvas.drawCircle(cx, cy, radius - mDensity, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
            }

            mPaint.setTextSize(textSize());
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setColor(done ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(state), cx, cy + textSize() / 3, mPaint);

            mPaint.setTypeface(state == mCurrent ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mPaint.setColor(state == mCurrent ? Color.BLACK : done ? Color.DKGRAY : Color.GRAY);
            canvas.drawText(mDescriptions[i], cx, cy + radius + 6 * mDensity + textSize(), mPaint);
        }
    }
}
