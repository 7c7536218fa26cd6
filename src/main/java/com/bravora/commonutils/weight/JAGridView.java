package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The motion-detection area drawn over the live video: a grid of cells the user paints by
 * touching and dragging. The first cell touched decides whether the drag selects or clears.
 */
public class JAGridView extends View {
    private static final int ROWS = 18;
    private static final int COLUMNS = 22;

    private final Paint mPaint = new Paint();
    private boolean[][] mCells = new boolean[ROWS][COLUMNS];
    private boolean mPaintSelects;

    public JAGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The selected cells, [row][column]. */
    public boolean[][] getCells() {
        return mCells;
    }

    public void setCells(boolean[][] cells) {
        mCells = cells;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int column = (int) (event.getX() / getWidth() * COLUMNS);
        int row = (int) (event.getY() / getHeight() * ROWS);
        boolean inside = row >= 0 && row < ROWS && column >= 0 && column < COLUMNS;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!inside) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                mPaintSelects = !mCells[row][column];
                // fall through: the first cell is painted too
            case MotionEvent.ACTION_MOVE:
                if (inside && mCells[row][column] != mPaintSelects) {
                    mCells[row][column] = mPaintSelects;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(96, 30, 136, 229));
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLUMNS; c++) {
                if (mCells[r][c]) {
                    canvas.drawRect(c * cellWidth, r * cellHeight, (c + 1) * cellWidth, (r + 1) * cellHeight, mPaint);
                }
            }
        }
        mPaint.setColor(Color.argb(128, 255, 255, 255));
        for (int r = 0; r <= ROWS; r++) {
            canvas.drawLine(0, r * cellHeight, getWidth(), r * cellHeight, mPaint);
        }
        for (int c = 0; c <= COLUMNS; c++) {
            canvas.drawLine(c * cellWidth, 0, c * cellWidth, getHeight(), mPaint);
        }
    }
}
