/*
 * Turns a touch that moves from cell to cell into value changes for a listener.
 * onInterceptTouchEvent records the cell under ACTION_DOWN. At the first move onto another cell,
 * it flips that first cell, sets mDragging and takes over the gesture. From then on, onTouchEvent
 * gives the same value to each new cell entered, and on up or cancel it sends a final call marked
 * as the end. mStartIndex, mLastIndex, mDragging and mValue carry the drag between the two
 * methods.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grid whose cells can be switched by dragging a finger over them: every cell the finger
 * crosses takes the opposite of the first cell's value. A plain tap is left to the cell itself.
 */
public class DragRecyclerView extends RecyclerView {

    private OnDragChangeListener mListener;
    private int mStartIndex = NO_POSITION;
    private int mLastIndex = NO_POSITION;
    private boolean mDragging;
    private boolean mValue;

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragChangeListener(OnDragChangeListener listener) {
        mListener = listener;
    }

    /**
     * NO_POSITION when no child is under the point, such as in a gap between cells or past the
     * last row.
     */
    private int indexAt(MotionEvent event) {
        View child = findChildViewUnder(event.getX(), event.getY());
        return child == null ? NO_POSITION : getChildAdapterPosition(child);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With no listener set, touches go straight to the plain RecyclerView handling.
        if (mListener == null) {
            return super.onInterceptTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only remembers the cell; nothing is sent until the finger reaches another cell, so a
            // tap never reaches the listener.
            mStartIndex = indexAt(event);
            mDragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mStartIndex != NO_POSITION) {
            int index = indexAt(event);
            if (index != NO_POSITION && index != mStartIndex) {
                // the finger left the first cell: a drag starts there
                mDragging = true;
                // The value is fixed for the whole drag as the opposite of the first cell's value.
                // Crossed cells all get it rather than each toggling, so a cell that already has
                // it stays as it is.
                mValue = !mListener.getItemValue(mStartIndex);
                mListener.updateItemValue(mStartIndex, mValue, false);
                mLastIndex = mStartIndex;
                // Returning true takes the gesture from the cells and from scrolling, so the rest
                // of the events arrive in onTouchEvent.
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragging) {
            return super.onTouchEvent(event);
        }
        int index = indexAt(event);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A cell is sent only when the finger enters it, so moving within one cell sends
            // nothing. Going back into the cell just left sends it again.
            if (index != NO_POSITION && index != mLastIndex) {
                mLastIndex = index;
                mListener.updateItemValue(index, mValue, false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            // The end call names the cell under the finger, or the last cell crossed if the finger
            // lifts over a gap, with isDragEnd true.
            mListener.updateItemValue(index != NO_POSITION ? index : mLastIndex, mValue, true);
        }
        return true;
    }

    public interface OnDragChangeListener {
        boolean getItemValue(int itemIndex);

        void updateItemValue(int newItemIndex, boolean newItemVal, boolean isDragEnd);
    }
}
