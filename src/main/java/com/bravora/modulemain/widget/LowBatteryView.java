/*
 * Shows a low-battery tip for one channel and moves it onto that channel's cell of the video grid.
 * The setters store the split mode or channel and request a layout. onLayout then works out the
 * grid's columns and rows from the pane count and shifts the view by a whole number of cells,
 * measured on the parent's size.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The low-battery tip over a channel of the video grid: placed on the cell of the channel in the
 * current split.
 */
public class LowBatteryView extends TextView {
    private int mSplit;
    private int mChannel;

    public LowBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The split mode, an index into DisplayConstants.SPLIT_MODE. */
    public void setSplitNumb(int split) {
        // Clamped into the array bounds, so a split index past the last mode uses the last one.
        mSplit = Math.max(0, Math.min(split, DisplayConstants.SPLIT_MODE.length - 1));
        requestLayout();
    }

    public void setChannelIndex(int channel) {
        mChannel = channel;
        // Shown one-based: channel 0 reads as channel 1.
        setText(getContext().getString(SrcStringManager.SRC_channel) + (channel + 1) + " "
                + getContext().getString(SrcStringManager.SRC_alarm_battery_low));
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without a parent view there is no size to place against, so the view stays where it is.
        if (!(getParent() instanceof android.view.View)) {
            return;
        }
        android.view.View parent = (android.view.View) getParent();
        int panes = DisplayConstants.SPLIT_MODE[mSplit];
        // Columns are the ceiling of the square root of the pane count, and rows are just enough
        // to hold all panes. Nine panes give 3 by 3, and six give 3 columns and 2 rows.
        int columns = (int) Math.ceil(Math.sqrt(panes));
        int rows = (panes + columns - 1) / columns;
        // Wraps channels onto the panes shown: with 4 panes, channel 6 takes cell 2, the first
        // column of the second row.
        int cell = mChannel % panes;
        setTranslationX(parent.getWidth() / (float) columns * (cell % columns));
        setTranslationY(parent.getHeight() / (float) rows * (cell / columns));
    }
}
