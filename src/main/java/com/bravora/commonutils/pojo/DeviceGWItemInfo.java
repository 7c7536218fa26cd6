package com.bravora.commonutils.pojo;

import java.io.Serializable;

/**
 * One channel tile of a gateway's row in the device list.
 */
public class DeviceGWItemInfo implements Serializable {
    private final int channel;
    private String thumbPath;

    public DeviceGWItemInfo(int channel) {
        this.channel = channel;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
