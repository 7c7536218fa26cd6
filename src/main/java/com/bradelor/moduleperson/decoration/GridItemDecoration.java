/*
 * Puts half of a 2dp gap on every side of each cell, so two neighbouring cells end up the full gap
 * apart.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An even gap around the cells of a grid.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int GAP_DP = 2;

    private final int mHalfGap;

    public GridItemDecoration(Context context) {
        // At density 3 this is round(2 * 3 / 2) = 3px per side, so 6px between cells.
        mHalfGap = Math.round(GAP_DP * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalfGap, mHalfGap, mHalfGap, mHalfGap);
    }
}
