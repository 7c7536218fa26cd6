package com.dalvafen.http.pojo.device;

/**
 * A row of the NVR firmware-upgrade list: device, name, and upgrade state (-1 waiting,
 * 1 upgrading, 2 done, 3 failed).
 */
public class DeviceNvrUpdateInfo {

    private String deviceId;
    private String deviceName;
    private int status;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
