/*
 * Reserves mHeight pixels under each row the listener enables and paints a line into that gap.
 * getItemOffsets and onDraw ask the same listener by adapter position, so the reserved space and
 * the drawn line stay in step. The left edge is indented by mPadding when the listener asks for
 * padding.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;

/**
 * Draws a line under the rows of a settings list. The listener decides, by position, whether a row
 * has a line and whether the line starts at the text (padding) or at the edge.
 */
public class SettingItemDecoration extends RecyclerView.ItemDecoration {

    private final OnPaddingListener mListener;
    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mPadding;

    public SettingItemDecoration(Context context, OnPaddingListener listener) {
        mListener = listener;
        mPaint.setColor(context.getResources().getColor(R.color.common_utils_divider));
        mHeight = context.getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height);
        mPadding = (int) DisplayUtil.dip2px(context, 15);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is not bound to an adapter position yields a negative position, so the
        // listener is never asked about it and the view gets no gap.
        if (position >= 0 && mListener.enableDivider(position)) {
            outRect.set(0, 0, 0, mHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // This is the same test as in getItemOffsets, so a line is drawn only where space was
            // reserved.
            if (position < 0 || !mListener.enableDivider(position)) {
                continue;
            }
            // The line runs from the list's left padding (plus 15 dp when indented) to the right
            // padding, and from the child's bottom down by mHeight.
            int left = parent.getPaddingLeft() + (mListener.enablePadding(position) ? mPadding : 0);
            c.drawRect(left, child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + mHeight, mPaint);
        }
    }

    public interface OnPaddingListener {
        boolean enablePadding(int position);

        boolean enableDivider(int position);
    }
}
