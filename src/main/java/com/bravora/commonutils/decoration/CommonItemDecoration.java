package com.bravora.commonutils.decoration;

import android.content.Context;

/**
 * DefaultItemDecoration with its arguments in the order colour, height, left and right padding
 * (all resource ids).
 */
public class CommonItemDecoration extends DefaultItemDecoration {

    public CommonItemDecoration(Context context, int colorRes, int heightDimenRes,
                                int paddingLeftDimenRes, int paddingRightDimenRes) {
        super(context.getResources().getColor(colorRes),
                context.getResources().getDimensionPixelSize(heightDimenRes),
                context.getResources().getDimensionPixelSize(paddingLeftDimenRes),
                context.getResources().getDimensionPixelSize(paddingRightDimenRes));
    }
}
