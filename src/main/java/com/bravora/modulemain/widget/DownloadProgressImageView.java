/*
 * Draws over its image, after the image itself, a half-transparent black veil across the whole
 * view and a centred ring. The ring is a grey full circle with a white arc over it, whose sweep
 * follows the progress. setProgressValue clamps the value and asks for a redraw, so the next
 * onDraw shows it.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Covers a queued recording's thumbnail with a dark veil and a ring that fills with its download
 * progress.
 */
public class DownloadProgressImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRing = new RectF();
    private int mProgress;

    public DownloadProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressValue(int progress) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x80000000);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        // The radius is a quarter of the shorter side and the stroke a quarter of the radius. On a
        // 200 by 120 view, that gives a radius of 30 and a stroke of 7.5.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        float stroke = radius / 4f;
        mRing.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.GRAY);
        canvas.drawOval(mRing, mPaint);
        mPaint.setColor(Color.WHITE);
        // Starts at -90, the top, and sweeps clockwise; at progress 25 the sweep is 360*25/100 =
        // 90 degrees.
        canvas.drawArc(mRing, -90, 360f * mProgress / 100, false, mPaint);
    }
}
