package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker of numbers: the chosen one in the middle, its neighbours above and below. The
 * user drags the wheel; when it settles on another number the listener hears it.
 */
public class TextPickerView extends View {
    /** Rows shown: the chosen one and two on each side. */
    private static final int VISIBLE_ROWS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mItems = new ArrayList<>();
    private int mMin;
    private int mSelected;
    /** Drag offset of the wheel in pixels, down positive. */
    private float mOffset;
    private float mLastY;
    private int mDownSelected;
    private OnPickerChangedListener mListener;

    public TextPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Offers the numbers min..max; the chosen number stays if it is still offered. */
    public void setValueItems(int min, int max) {
        int value = mItems.isEmpty() ? min : mMin + mSelected;
        mItems.clear();
        for (int i = min; i <= max; i++) {
            mItems.add(String.valueOf(i));
        }
        mMin = min;
        mSelected = Math.max(0, Math.min(value, max) - min);
        invalidate();
    }

    /** Chooses the number; ignored when it is not offered. */
    public void setValue(int value) {
        int index = value - mMin;
        if (index >= 0 && index < mItems.size()) {
            mSelected = index;
            invalidate();
        }
    }

    /** The chosen number as text, empty when none is offered. */
    public String getSelectText() {
        return mItems.isEmpty() ? "" : mItems.get(mSelected);
    }

    public void setOnPickerChangedListener(OnPickerChangedListener listener) {
        mListener = listener;
    }

    private float rowHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        float half = rowHeight() / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDownSelected = mSelected;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // a row dragged past the middle becomes the chosen one
                while (mOffset > half && mSelected > 0) {
                    mSelected--;
                    mOffset -= rowHeight();
                }
                while (mOffset < -half && mSelected < mItems.size() - 1) {
                    mSelected++;
                    mOffset += rowHeight();
                }
                mOffset = Math.max(-half, Math.min(half, mOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mSelected != mDownSelected && mListener != null) {
                    mListener.OnPickerChanged(this, getSelectText());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float middle = getHeight() / 2f + mOffset;
        for (int i = 0; i < mItems.size(); i++) {
            float centre = middle + (i - mSelected) * row;
            if (centre < -row || centre > getHeight() + row) {
                continue;
            }
            boolean chosen = i == mSelected;
            mPaint.setTextSize(row * (chosen ? 0.55f : 0.45f));
            mPaint.setFakeBoldText(chosen);
            mPaint.setColor(chosen ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            float baseline = centre - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mItems.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    /** Hears the number the user settled on. */
    public interface OnPickerChangedListener {
        void OnPickerChanged(View view, String value);
    }
}
