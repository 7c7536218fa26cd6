package com.bravora.commonutils.event;

/**
 * Carries a change of a channel's cloud-storage status to the one screen that listens for it
 * (the device list).
 */
public class CloudStatusChangedEvent {
    private static final CloudStatusChangedEvent INSTANCE = new CloudStatusChangedEvent();

    private OnCloudStatusChangedEvent mListener;

    public static CloudStatusChangedEvent getInstance() {
        return INSTANCE;
    }

    public void setOnCloudStatusChangedEvent(OnCloudStatusChangedEvent listener) {
        mListener = listener;
    }

    /**
     * Told the device, channel and new cloud status.
     */
    public interface OnCloudStatusChangedEvent {
        void onCloudStatusChanged(String eseeId, int channel, int status);
    }
}
