package com.dalvafen.device.receiver.wifi;

import android.content.Intent;
import android.net.NetworkInfo;

/**
 * What a WifiEventReceiver reports; a screen overrides the events it uses.
 */
public abstract class JAWifiReceiverAbs {

    /** The phone joined a Wi-Fi. */
    public void onWifiConnected(Intent intent, NetworkInfo info) {
    }
}
