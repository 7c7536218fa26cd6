/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the channels' battery state (IPCam.ChannelStatus) in a camera's settings. */
public class BatteryListInfo {

    @SerializedName("IPCam")
    private IPCamBean ipCam;

    public IPCamBean getIPCam() {
        return ipCam;
    }

    /** The IPCam part. */
    public static class IPCamBean {
        @SerializedName("ChannelStatus")
        private List<ChannelStatusBean> channelStatus;

        public List<ChannelStatusBean> getChannelStatus() {
            return channelStatus;
        }

        /** One channel: battery level in percent, battery status text, whether the cable is in. */
        public static class ChannelStatusBean {
            @SerializedName("Battery")
            private int battery;
            @SerializedName("BatteryStatus")
            private String batteryStatus;
            @SerializedName("PowerCablePlugIn")
            private boolean powerCablePlugIn;

            public int getBattery() {
                return battery;
            }

            public String getBatteryStatus() {
                return batteryStatus;
            }

            public boolean isPowerCablePlugIn() {
                return powerCablePlugIn;
            }
        }
    }
}
