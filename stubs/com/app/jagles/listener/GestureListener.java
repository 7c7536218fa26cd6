/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.listener;

/**
 * Touches on the video display. Each call gets the touch position, the touched cell's index, whether
 * the finger moved, the MotionEvent action and the touched cell's index again.
 */
public interface GestureListener {
    void onSingleClick(int x, int y, int index, boolean moved, int action, int touchedIndex);

    void onDoubleClick(int x, int y, int index, boolean moved, int action, int touchedIndex);

    void onPageChange(int x, int y, int index, boolean moved, int action, int touchedIndex);

    void onUp();
}
