package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.utils.DisplayUtil;

/**
 * The gap between the rows of the device list (none after a hidden row).
 */
public class DeviceListDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public DeviceListDecoration(Context context) {
        mSpace = (int) DisplayUtil.dip2px(context, 8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, view.getVisibility() == View.GONE ? 0 : mSpace);
    }
}
