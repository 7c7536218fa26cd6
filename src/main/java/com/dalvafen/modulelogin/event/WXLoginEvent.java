package com.dalvafen.modulelogin.event;

/**
 * Tells the login screen that a login outside it (the web login page) has succeeded: the login
 * screen sets the listener, the other screen calls it.
 */
public class WXLoginEvent {

    private static WXLoginEvent sInstance;

    private WXLoginListener mWXLoginListener;

    public static synchronized WXLoginEvent getInstance() {
        if (sInstance == null) {
            sInstance = new WXLoginEvent();
        }
        return sInstance;
    }

    /** The listener, or null when no login screen waits. */
    public WXLoginListener getWXLoginListener() {
        return mWXLoginListener;
    }

    public void setWXLoginListener(WXLoginListener listener) {
        mWXLoginListener = listener;
    }

    public interface WXLoginListener {
        /** The login is saved in UserCache; type says how it was made (5 = web login page). */
        void wxLoginSuccessCallback(int type);
    }
}
