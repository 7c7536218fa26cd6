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
 * The alarm zone drawn over a camera's picture: a grid of cells (22 by 18) where motion counts,
 * switched by a finger (every cell it crosses takes the opposite of the first one), or in line
 * mode a warning line drawn from where the finger goes down to where it comes up.
 */
public class JAGridView extends View {

    public static final int COLUMNS = 22;
    public static final int ROWS = 18;

    private final boolean[][] mCells = new boolean[ROWS][COLUMNS];
    /** The line's ends, x1 y1 x2 y2, in percent of the view; null for no line. */
    private int[] mLine;
    private boolean mLineMode;
    private boolean mDragValue;
    private final Paint mCellPaint = new Paint();
    private final Paint mGridPaint = new Paint();
    private final Paint mLinePaint = new Paint();

    public JAGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCellPaint.setColor(Color.argb(110, 30, 136, 229));
        mGridPaint.setColor(Color.argb(90, 255, 255, 255));
        mLinePaint.setColor(Color.RED);
        mLinePaint.setStrokeWidth(6);
    }

    /** Each row's cells as a number: bit c set for column c. */
    public void setRegion(List<Integer> rows) {
        for (int r = 0; r < ROWS; r++) {
            int bits = rows != null && r < rows.size() ? rows.get(r) : 0;
            for (int c = 0; c < COLUMNS; c++) {
                mCells[r][c] = (bits >> c & 1) == 1;
            }
        }
        invalidate();
    }

    public List<Integer> getRegion() {
        List<Integer> rows = new ArrayList<>();
        for (int r = 0; r < ROWS; r++) {
            int bits = 0;
            for (int c = 0; c < COLUMNS; c++) {
                if (mCells[r][c]) {
                    bits |= 1 << c;
                }
            }
            rows.add(bits);
        }
        return rows;
    }

    public void setLine(List<Integer> line) {
        mLine = line != null && line.size() == 4 ? new int[]{line.get(0), line.get(1), line.get(2), line.get(3)} : null;
        invalidate();
    }

    /** The line's ends in percent, empty when there is none. */
    public List<Integer> getLine() {
        List<Integer> line = new ArrayList<>();
        if (mLine != null) {
            for (int value : mLine) {
                line.add(value);
            }
        }
        return line;
    }

    public void setLineMode(boolean lineMode) {
        mLineMode = lineMode;
        invalidate();
    }

    /** Clears the zone of the mode shown: every cell, or the line. */
    public void clear() {
        if (mLineMode) {
            mLine = null;
        } else {
            setRegion(null);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        if (mLineMode) {
            if (mLine != null) {
                canvas.drawLine(mLine[0] * getWidth() / 100f, mLine[1] * getHeight() / 100f,
                        mLine[2] * getWidth() / 100f, mLine[3] * getHeight() / 100f, mLinePaint);
            }
            return;
        }
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLUMNS; c++) {
                if (mCells[r][c]) {
                    canvas.drawRect(c * cellWidth, r * cellHeight, (c + 1) * cellWidth, (r + 1) * cellHeight, mCellPaint);
                }
            }
        }
        for (int c = 1; c < COLUMNS; c++) {
            canvas.drawLine(c * cellWidth, 0, c * cellWidth, getHeight(), mGridPaint);
        }
        for (int r = 1; r < ROWS; r++) {
            canvas.drawLine(0, r * cellHeight, getWidth(), r * cellHeight, mGridPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int x = clamp((int) (event.getX() * 100 / getWidth()));
        int y = clamp((int) (event.getY() * 100 / getHeight()));
        if (mLineMode) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mLine = new int[]{x, y, x, y};
            } else if (mLine != null) {
                mLine[2] = x;
                mLine[3] = y;
            }
        } else {
            int r = Math.min(ROWS - 1, y * ROWS / 100);
            int c = Math.min(COLUMNS - 1, x * COLUMNS / 100);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDragValue = !mCells[r][c];
            }
            mCells[r][c] = mDragValue;
        }
        invalidate();
        return true;
    }

    private static int clamp(int percent) {
        return Math.max(0, Math.min(100, percent));
    }
}
