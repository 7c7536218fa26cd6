/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.listener;

/** Told when the P2P link to a device drops; returns whether it handled the drop. */
public interface OnP2PDisConnectListener {
    boolean p2pDisconnect(String deviceId, int errorId, int state);
}
