package com.dalvafen.http.pojo.device;

/**
 * The firmware check's answer for one device: whether newer firmware exists and must be installed.
 */
public class DeviceCheckFWInfo {

    private String deviceSN;
    private int newFirmware;
    private int forceUpdate;

    public String getDeviceSN() {
        return deviceSN;
    }

    /** 1 when newer firmware exists. */
    public int getNewFirmware() {
        return newFirmware;
    }

    /** 1 when the newer firmware must be installed. */
    public int getForceUpdate() {
        return forceUpdate;
    }
}
