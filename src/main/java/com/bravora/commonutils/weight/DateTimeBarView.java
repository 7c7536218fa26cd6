package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A playback timeline: a time scale (a tick every 10 minutes, a labelled one every hour) under a
 * fixed middle line that marks the chosen time. Dragging the scale moves the time; when the
 * finger lifts, the listener hears the time chosen.
 */
public class DateTimeBarView extends View {
    protected static final long MINUTE = 60 * 1000L;
    private static final long TICK = 10 * MINUTE;
    private static final long HOUR = 60 * MINUTE;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat mLabelFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /** Scale: two dp per minute. */
    private final float mPixelsPerMinute;
    /** The time under the middle line, in milliseconds. */
    private long mTime = System.currentTimeMillis();
    private boolean mDragging;
    private float mLastX;
    private OnTimeChangedListener mListener;

    public DateTimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPixelsPerMinute = 2 * getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Moves the scale to the time (ms); ignored while the user drags. */
    public void setTime(long time) {
        if (!mDragging) {
            mTime = time;
            invalidate();
        }
    }

    public long getTime() {
        return mTime;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mListener = listener;
    }

    /** The x position of a time on the scale as drawn now. */
    protected float xOf(long time) {
        return getWidth() / 2f + (time - mTime) / (float) MINUTE * mPixelsPerMinute;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                mLastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // dragging to the right brings earlier times under the middle line
                mTime -= (long) ((event.getX() - mLastX) / mPixelsPerMinute * MINUTE);
                mLastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mListener != null) {
                    mListener.onTimeChanged(mTime);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float density = getResources().getDisplayMetrics().density;
        long left = mTime - (long) (getWidth() / 2f / mPixelsPerMinute * MINUTE);
        long right = mTime + (long) (getWidth() / 2f / mPixelsPerMinute * MINUTE);
        // ticks follow the phone's wall clock
        long zone = TimeZone.getDefault().getOffset(mTime);
        long tick = ((left + zone) / TICK) * TICK - zone;
        mPaint.setColor(Color.parseColor("#999999"));
        mPaint.setStrokeWidth(density);
        for (; tick <= right + TICK; tick += TICK) {
            float x = xOf(tick);
            boolean hour = (tick + zone) % HOUR == 0;
            canvas.drawLine(x, 0, x, height * (hour ? 0.4f : 0.2f), mPaint);
            if (hour) {
                canvas.drawText(mLabelFormat.format(new Date(tick)), x, height * 0.75f, mPaint);
            }
        }
        mPaint.setColor(Color.parseColor("#1E88E5"));
        mPaint.setStrokeWidth(2 * density);
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, height, mPaint);
    }

    /** Hears the time (ms) the user chose by dragging. */
    public interface OnTimeChangedListener {
        void onTimeChanged(long time);
    }
}
