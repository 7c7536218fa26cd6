/*
 * Draws a divider of fixed height and colour below each RecyclerView row except the adapter's last
 * one. getItemOffsets reserves the gap under a row and onDraw paints a rectangle into that gap.
 * Both use isLast, so a row gets a line exactly when it gets the space for one.
 */
package com.bravora.commonutils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given height and colour under every row of a RecyclerView but the last, inset
 * by the given left and right paddings. Sizes and colour are resource ids.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;

    /**
     * Takes the height before the colour, the reverse of CommonItemDecoration's order, and adds no
     * side insets.
     */
    public DefaultItemDecoration(Context context, int heightDimenRes, int colorRes) {
        this(context.getResources().getColor(colorRes),
                context.getResources().getDimensionPixelSize(heightDimenRes), 0, 0);
    }

    public DefaultItemDecoration(Context context, int heightDimenRes, int colorRes,
                                 int paddingLeftDimenRes, int paddingRightDimenRes) {
        this(context.getResources().getColor(colorRes),
                context.getResources().getDimensionPixelSize(heightDimenRes),
                context.getResources().getDimensionPixelSize(paddingLeftDimenRes),
                context.getResources().getDimensionPixelSize(paddingRightDimenRes));
    }

    /** With resolved values: a colour and sizes in pixels. */
    protected DefaultItemDecoration(int color, int heightPx, int paddingLeftPx, int paddingRightPx) {
        mPaint.setColor(color);
        mHeight = heightPx;
        mPaddingLeft = paddingLeftPx;
        mPaddingRight = paddingRightPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLast(view, parent, state)) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's content width minus the extra insets; for example, parent
        // padding 16 px plus an inset of 12 px starts it at x = 28.
        int left = parent.getPaddingLeft() + mPaddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            // Placed below the bottom margin and shifted by the row's translationY, so the line
            // follows rows while they animate.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the adapter position with the state's item count: with 5 items only position 4
        // is last, so only the final row goes without a line.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
