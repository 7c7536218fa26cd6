package com.dalvafen.device.pojo;

/** The details of a device that the server keeps as JSON (DeviceInfo.getDetail()). */
public class DeviceDetailInfo {
    private DeviceInfoBean deviceInfo;

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public static class DeviceInfoBean {
        private String model;
        /** The lens: 180, 360 or 720 degrees for panorama cameras, else 0. */
        private int scene;

        public String getModel() {
            return model;
        }

        public int getScene() {
            return scene;
        }
    }
}
