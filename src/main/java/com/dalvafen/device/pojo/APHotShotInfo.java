package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * A Wi-Fi network seen by a device (its name).
 */
public class APHotShotInfo implements Serializable {

    private String ssid;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
