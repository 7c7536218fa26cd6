/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.networkCallback;

/** Play position and length (seconds) of a file played in the display. */
public interface OnProgressListener {
    void OnProgress(int playTime, int totalTime);
}
