/*
 * Wraps a PopupWindow holding a recycler list whose adapter shows MultiItemData items as images or
 * titles with one item selected. Callers configure it with setData and the style setters, then
 * call show or showLeft. Both of these measure the content first and place the window by the
 * anchor's window coordinates. A tap closes the window and reports the window's tag, the item and
 * its index, so one listener can serve several windows.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.adapter.MultiItemRecyclerAdapter;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup choice list next to a button of the live view (display modes, splits, definition...):
 * a tap on an item reports it with the window's tag and closes the window.
 */
public class MultiItemWrapperWindow {
    /**
     * Passed back unchanged in every click report so the listener can tell windows apart.
     */
    private final int mTag;
    private final PopupWindow mPopupWindow;
    private final FrameLayout mContentView;
    private final JARecyclerView mRecyclerView;
    private final MultiItemRecyclerAdapter mAdapter;
    /**
     * A local copy used to look up the tapped item and to check the index range.
     */
    private final List<MultiItemData> mData = new ArrayList<>();
    private OnMultiItemClickListener mListener;
    private int mAddWidth;

    public MultiItemWrapperWindow(Context context, int tag) {
        mTag = tag;
        mContentView = new FrameLayout(context);
        mRecyclerView = new JARecyclerView(context, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mContentView.addView(mRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter = new MultiItemRecyclerAdapter(context);
        mAdapter.setOnItemClickListener(new MultiItemRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The window closes even when the position is out of range or no listener is set.
                dismiss();
                if (mListener != null && position >= 0 && position < mData.size()) {
                    mListener.onMultiItemClicked(mTag, mData.get(position), position);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set together with outside-touchable and focusable, so a
        // touch outside the window or the back key closes it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    public void setMultiItemClickListener(OnMultiItemClickListener listener) {
        mListener = listener;
    }

    /** Items show their images. */
    public void setImageType() {
        mAdapter.setImageType(true);
    }

    /** Items show their titles. */
    public void setWrapTextType() {
        mAdapter.setImageType(false);
    }

    public void setData(List<MultiItemData> data) {
        mData.clear();
        mData.addAll(data);
        mAdapter.setData(data);
    }

    public void setPosition(int position) {
        mAdapter.setSelectIndex(position);
    }

    public void setPositionViaValue(int value) {
        mAdapter.setSelectIndexViaValue(value);
    }

    /** A row of count items (landscape) or a column. */
    public void setLandMode(boolean land, int count) {
        // Replaces the layout manager with a horizontal or vertical one; the adapter and data
        // stay.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(),
                land ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
    }

    public void setBackground(Drawable background) {
        mContentView.setBackground(background);
    }

    /** The drawable behind the selected item. */
    public void setViewBackground(int res) {
        mAdapter.setSelectedBackgroundRes(res);
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        mContentView.setPadding(left, top, right, bottom);
    }

    /** Pixels added to the window's measured width. */
    public void addWidth(int width) {
        mAddWidth = width;
    }

    public void setSelectedTextColor(int color) {
        mAdapter.setSelectedTextColor(color);
    }

    public void setUnselectedTextColor(int color) {
        mAdapter.setUnselectedTextColor(color);
    }

    public void setSelectedBackgroundColor(int color) {
        mAdapter.setSelectedBackgroundColor(color);
    }

    /** Shows the window above the anchor, centred on it, moved by the offsets. */
    public void show(View anchor, int xOff, int yOff) {
        // The size must be measured before positioning, because x and y below use the window's
        // width and height.
        measure();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // With the anchor at x = 100, 80 px wide, and a 200 px window, x = 100 + (80 - 200) / 2 =
        // 40, plus xOff.
        int x = location[0] + (anchor.getWidth() - mPopupWindow.getWidth()) / 2 + xOff;
        // The window's bottom meets the anchor's top; y is clamped to 0 so a tall window is not
        // placed above the screen's top.
        int y = location[1] - mPopupWindow.getHeight() + yOff;
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, Math.max(0, y));
    }

    /**
     * Shows the window left of the anchor (landscape playback), moved by the offsets; the last two
     * arguments say whether a panorama camera is shown and whether it hangs on a wall.
     */
    public void showLeft(View anchor, int xOff, int yOff, boolean panorama, boolean wall) {
        measure();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The window's right edge meets the anchor's left edge, and its top is level with the
        // anchor's top.
        int x = location[0] - mPopupWindow.getWidth() + xOff;
        int y = location[1] + yOff;
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void measure() {
        // UNSPECIFIED lets the list take its natural size; mAddWidth is then added to the measured
        // width only.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContentView.measure(spec, spec);
        mPopupWindow.setWidth(mContentView.getMeasuredWidth() + mAddWidth);
        mPopupWindow.setHeight(mContentView.getMeasuredHeight());
    }
}
