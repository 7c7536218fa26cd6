package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The notice of a screenshot just taken: the picture, small and framed, shown for a few seconds
 * (a tap on it is the caller's click).
 */
public class ScreenshotNotifyView extends View {
    private static final long SHOW_MILLIS = 3000;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mFrame = new Rect();
    private Bitmap mPicture;
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public ScreenshotNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture, then hides after three seconds. */
    public void show(Bitmap picture) {
        mPicture = picture;
        setVisibility(VISIBLE);
        invalidate();
        removeCallbacks(mHide);
        postDelayed(mHide, SHOW_MILLIS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPicture == null) {
            return;
        }
        int border = (int) (2 * getResources().getDisplayMetrics().density);
        canvas.drawColor(Color.WHITE);
        mFrame.set(border, border, getWidth() - border, getHeight() - border);
        canvas.drawBitmap(mPicture, null, mFrame, mPaint);
    }
}
