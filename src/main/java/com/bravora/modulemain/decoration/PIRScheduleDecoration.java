/*
 * Gives every cell of a grid the same horizontal padding share so that all column gaps equal
 * mSpace, and puts mSpace above every row but the first.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.utils.DisplayUtil;

/**
 * Leaves an even gap between the cells of a grid of the given column count.
 */
public class PIRScheduleDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpace;

    public PIRScheduleDecoration(Context context, int spanCount) {
        mSpanCount = spanCount;
        mSpace = (int) DisplayUtil.dip2px(context, 4);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        // With mSpanCount 3 and mSpace 12 px, columns 0, 1 and 2 get left/right of 0/8, 4/4 and
        // 8/0, so each neighbouring pair adds up to 12.
        outRect.left = column * mSpace / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        outRect.top = position < mSpanCount ? 0 : mSpace;
    }
}
