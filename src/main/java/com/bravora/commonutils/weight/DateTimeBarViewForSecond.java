package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback timeline of the recordings: the time bar with the recorded periods drawn as
 * blocks behind the scale.
 */
public class DateTimeBarViewForSecond extends DateTimeBarView {
    /** Recorded periods as {start, end} in milliseconds. */
    private final List<long[]> mBlocks = new ArrayList<>();

    public DateTimeBarViewForSecond(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the period start..end (ms) as recorded. */
    public void addBlock(long start, long end) {
        mBlocks.add(new long[]{start, end});
        invalidate();
    }

    /** Removes all recorded periods. */
    public void clearBlock() {
        mBlocks.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(Color.parseColor("#BBDEFB"));
        for (long[] block : mBlocks) {
            canvas.drawRect(xOf(block[0]), 0, xOf(block[1]), getHeight(), mPaint);
        }
        super.onDraw(canvas);
    }
}
