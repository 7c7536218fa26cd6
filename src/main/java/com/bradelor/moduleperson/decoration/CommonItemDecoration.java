/*
 * Draws a solid line of fixed height below each row except the last, with its colour, height and
 * left and right insets read from resources at construction. getItemOffsets reserves the space
 * under a row and onDraw paints into that same space, so both decide with the same isLast test.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider line under every row but the last, inset from the left and right edges.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;

    public CommonItemDecoration(Context context, @ColorRes int color, @DimenRes int height,
                                @DimenRes int paddingLeft, @DimenRes int paddingRight) {
        mPaint.setColor(context.getResources().getColor(color));
        mHeight = context.getResources().getDimensionPixelSize(height);
        mPaddingLeft = context.getResources().getDimensionPixelSize(paddingLeft);
        mPaddingRight = context.getResources().getDimensionPixelSize(paddingRight);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLast(view, parent, state)) {
            outRect.set(0, 0, 0, mHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mPaddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent, state)) {
                // Adding the translation keeps the line attached to its row while item animations
                // move the row.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + mHeight, mPaint);
            }
        }
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // A row is last when its adapter position is the final one of the current item count: with
        // 5 items, position 4 gets no line.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
