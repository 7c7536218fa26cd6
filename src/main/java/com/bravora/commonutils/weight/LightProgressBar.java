package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The brightness bar of a camera's light: a track filled up to the brightness (0..100) with a
 * knob the user drags. The listener hears the brightness when the finger lifts.
 */
public class LightProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;
    private OnProgressChangedListener mListener;

    public LightProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    private float knobRadius() {
        return getHeight() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float track = getWidth() - 2 * knobRadius();
        setProgress(Math.round((event.getX() - knobRadius()) / track * 100));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    mListener.onProgressChanged(this, mProgress);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = knobRadius();
        float x = r + (getWidth() - 2 * r) * mProgress / 100f;
        mPaint.setStrokeWidth(r / 2);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawLine(r, r, getWidth() - r, r, mPaint);
        mPaint.setColor(Color.parseColor("#F57C00"));
        canvas.drawLine(r, r, x, r, mPaint);
        canvas.drawCircle(x, r, r, mPaint);
    }

    /** Hears the brightness the user chose. */
    public interface OnProgressChangedListener {
        void onProgressChanged(LightProgressBar bar, int progress);
    }
}
