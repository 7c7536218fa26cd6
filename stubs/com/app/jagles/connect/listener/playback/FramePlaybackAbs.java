/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.connect.listener.playback;

/** Per-frame reports of SD-card playback; clock in seconds of device time. */
public abstract class FramePlaybackAbs {

    public void onFramePlaybackCallBack(int renderIndex, int clock) {
    }
}
