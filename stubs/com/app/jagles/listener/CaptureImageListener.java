/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.listener;

/** Result of a snapshot: result 0 is success; code is the one of the capture. */
public interface CaptureImageListener {
    void OnCaptureImage(int index, int result, int code);
}
