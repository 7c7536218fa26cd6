/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.listener;

/** Hears a LAN search (JAConnector.searchDevice). */
public interface OnSearchDeviceListener {

    /** A camera answered: its connect key and LAN address. */
    void onSearchDevice(String connectKey, String ip, int port);

    /** The search is over. */
    void onSearchFinish();
}
