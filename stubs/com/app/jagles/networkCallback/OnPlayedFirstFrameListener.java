/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.networkCallback;

/** Told when a file or HLS stream shows its first frame in a display cell. */
public interface OnPlayedFirstFrameListener {
    void OnPlayedFirstFrame(int index, int type);
}
