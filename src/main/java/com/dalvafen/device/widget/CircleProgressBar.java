/*
 * Holds a progress value clamped to 0..100 and redraws on each change. Each draw paints a full
 * ring in one color as the track, then an arc in a second color over it whose sweep matches the
 * progress.
 */
package com.dalvafen.device.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalvafen.device.R;

/**
 * A ring that fills clockwise from the top with the progress (0 to 100).
 */
public class CircleProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mProgress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 6 dp turned into pixels, so the ring is equally thick on any screen
        // density.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 6);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 draws a full ring and -5 an empty one;
        // invalidate() schedules onDraw.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centered on the arc's path, so the path is inset by half the stroke to
        // keep the ring inside the view; at density 2 the stroke is 12 px and the inset 6 px.
        float inset = mPaint.getStrokeWidth() / 2;
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setColor(getResources().getColor(R.color.src_c54));
        canvas.drawArc(mBounds, 0, 360, false, mPaint);
        mPaint.setColor(getResources().getColor(R.color.src_c1));
        // The angle -90 is the top, because 0 is at three o'clock; progress 25 sweeps 360 * 25 /
        // 100 = 90 degrees, a quarter ring clockwise.
        canvas.drawArc(mBounds, -90, 360f * mProgress / 100, false, mPaint);
    }
}
