/*
 * Hands Wi-Fi broadcasts to the one listener set last.
 */
package com.dalvafen.device.receiver.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Hears the system's Wi-Fi state (WifiManager.NETWORK_STATE_CHANGED_ACTION) for the phones that
 * have no network callbacks.
 */
public class WifiEventReceiver extends BroadcastReceiver {

    private JAWifiReceiverAbs mListener;

    public void setListener(JAWifiReceiverAbs listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // Broadcasts with no NetworkInfo, or whose network is not connected, are dropped, so the
        // listener hears only joins.
        if (mListener != null && info != null && info.isConnected()) {
            mListener.onWifiConnected(intent, info);
        }
    }
}
