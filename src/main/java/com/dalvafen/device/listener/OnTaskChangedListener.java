package com.dalvafen.device.listener;

import com.dalvafen.device.dev.DeviceSetupTag;

/**
 * What a DeviceTaskManager reports, on the main thread.
 */
public interface OnTaskChangedListener {

    /** A step is done with its result; isResumeTask: the next step may start. */
    void onTaskChanged(DeviceSetupTag tag, Object result, boolean isResumeTask);

    /**
     * A step ran out of time after time milliseconds. Returning false makes it an error
     * (onTaskError with a timeout TaskErrorInfo).
     */
    boolean onTaskTimeout(DeviceSetupTag tag, Object result, long time);

    /** A step failed; error is a TaskErrorInfo. */
    void onTaskError(DeviceSetupTag tag, Object error);
}
