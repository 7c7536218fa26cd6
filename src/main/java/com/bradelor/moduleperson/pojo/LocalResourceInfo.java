package com.bradelor.moduleperson.pojo;

import java.io.Serializable;

/**
 * A photo or recording kept on the phone: its file, the device it comes from (its connect key)
 * and when it was made (ms).
 */
public class LocalResourceInfo implements Serializable {

    private String filePath;
    private String deviceId;
    private long time;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
