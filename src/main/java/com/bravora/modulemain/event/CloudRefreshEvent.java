package com.bravora.modulemain.event;

/**
 * Tells the main screen that the server enabled the cloud store for this app.
 */
public class CloudRefreshEvent {

    private static final CloudRefreshEvent sInstance = new CloudRefreshEvent();

    private OnResourceRefreshListener mListener;

    public interface OnResourceRefreshListener {
        void onCloudRefresh();
    }

    public static CloudRefreshEvent getInstance() {
        return sInstance;
    }

    public OnResourceRefreshListener getOnResourceRefreshListener() {
        return mListener;
    }

    public void setOnResourceRefreshListener(OnResourceRefreshListener listener) {
        mListener = listener;
    }
}
