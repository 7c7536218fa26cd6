/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.connect.listener.osd;

/** Per-frame reports of live video; subclasses override what they need. */
public abstract class FrameResultAbs {

    /** A frame was shown: clock in seconds, pts and timestamp in milliseconds. */
    public void onFrameResultCallBack(int renderIndex, int clock, long pts, int width, int height, long timestamp) {
    }

    /** An out-of-band frame (install mode / scene of fisheye cameras). */
    public void onOOBFrameResultCallBack(int renderIndex, int frameState, long timestamp) {
    }

    /** Fisheye lens parameters read from the stream. */
    public void onFishParamCallBack(float circleWidth, float circleHeight, float radius, float mRadius, float aspect,
                                    float ptzAspect, byte[] fisheyeParam, int deviceType, int ptzParam) {
    }
}
