package com.bravora.commonutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.bravora.commonutils.helper.ApplicationHelper;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The phone's network: connected or not, Wi-Fi or mobile, the Wi-Fi joined, and the binding of
 * the app's traffic to a Wi-Fi without internet (a device's hotspot).
 */
public class NetworkUtil {
    /** What Android reports when the MAC address is hidden. */
    private static final String HIDDEN_MAC = "02:00:00:00:00:00";

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** True when the traffic goes over the mobile network. */
    public static boolean isMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The Wi-Fi the phone is connected to as {SSID without quotes, WifiInfo}, or null when it is
     * on no Wi-Fi.
     */
    public static Object[] getCurrentConnectWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_WIFI) {
            return null;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }
        String ssid = wifiInfo.getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return new Object[]{ssid, wifiInfo};
    }

    /** The Wi-Fi MAC address ("aa:bb:..."), or 02:00:00:00:00:00 when it cannot be read. */
    public static String getAddressMAC(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    text.append(String.format("%02x:", b));
                }
                return text.substring(0, text.length() - 1);
            }
        } catch (SocketException e) {
            // fall through to the hidden address
        }
        return HIDDEN_MAC;
    }

    /** True while the app's traffic is bound to one network (a Wi-Fi without internet). */
    public static boolean hasForceWifiConnection() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return connectivity(ApplicationHelper.getInstance().getContext()).getBoundNetworkForProcess() != null;
    }

    /** Lets the app's traffic use any network again. */
    public static void cancelForceWifiConnection(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivity(context).bindProcessToNetwork(null);
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        return connectivity(context).getActiveNetworkInfo();
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
