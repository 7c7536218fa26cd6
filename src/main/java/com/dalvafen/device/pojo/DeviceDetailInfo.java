package com.dalvafen.device.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The details of a device (the device list's "detail" JSON): its model and the scene it is made
 * for.
 */
public class DeviceDetailInfo {

    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static class DeviceInfo {
        @SerializedName("Model")
        private String model;
        @SerializedName("Scene")
        private int scene;

        public String getModel() {
            return model;
        }

        public int getScene() {
            return scene;
        }
    }
}
