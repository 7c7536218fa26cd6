/*
 * Stores how each channel of a device was last shown, so that a later view can show it the same
 * way. DeviceDisplayBean is a plain holder with no logic: every field is set and read by the
 * caller. Some fields have only a setter, so code outside this class cannot read them back.
 */
package com.bravora.commonutils.pojo;

/**
 * The display memory of the devices: how each channel was last shown.
 */
public class DeviceInfoCacheInfo {

    /** How one channel of one device was last shown (aspect, panorama mode, audio...). */
    public static class DeviceDisplayBean {
        /**
         * Which channel of the device this entry holds.
         */
        private int channel;
        /**
         * Together with the channel, names the channel this entry belongs to.
         */
        private String deviceConnectKey;
        private String deviceEseeId;
        /** The credential string the channel was opened with. */
        private String devicePassword;
        /** Mounting of a panorama camera, -1 unknown. */
        private int setupMode;
        /** -1 unknown. */
        private int displayMode;
        private boolean autoCruise;
        private boolean closeDevice;
        /** Width / height of the picture. */
        private float displayAspect;
        private int displayAspectMode;
        private boolean enableAudio;
        private boolean panorama;
        /** Panorama angle (180, 360, 720), -1 unknown. */
        private int scene;
        private boolean supportPtz;
        private boolean supportPtzSpeed;
        /** -1 unknown. */
        private int deviceType;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getDeviceConnectKey() {
            return deviceConnectKey;
        }

        public void setDeviceConnectKey(String deviceConnectKey) {
            this.deviceConnectKey = deviceConnectKey;
        }

        public void setDeviceEseeId(String deviceEseeId) {
            this.deviceEseeId = deviceEseeId;
        }

        public void setDevicePassword(String devicePassword) {
            this.devicePassword = devicePassword;
        }

        public int getSetupMode() {
            return setupMode;
        }

        public void setSetupMode(int setupMode) {
            this.setupMode = setupMode;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        public void setAutoCruise(boolean autoCruise) {
            this.autoCruise = autoCruise;
        }

        /**
         * True when the channel was last closed rather than shown.
         */
        public boolean isCloseDevice() {
            return closeDevice;
        }

        public void setCloseDevice(boolean closeDevice) {
            this.closeDevice = closeDevice;
        }

        public void setDisplayAspect(float displayAspect) {
            this.displayAspect = displayAspect;
        }

        public int getDisplayAspectMode() {
            return displayAspectMode;
        }

        public void setDisplayAspectMode(int displayAspectMode) {
            this.displayAspectMode = displayAspectMode;
        }

        /**
         * Whether sound was on the last time this channel was shown.
         */
        public boolean isEnableAudio() {
            return enableAudio;
        }

        public void setEnableAudio(boolean enableAudio) {
            this.enableAudio = enableAudio;
        }

        public boolean isPanorama() {
            return panorama;
        }

        public void setPanorama(boolean panorama) {
            this.panorama = panorama;
        }

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        /**
         * supportPtz can be read back, but supportPtzSpeed has only a setter.
         */
        public boolean isSupportPtz() {
            return supportPtz;
        }

        public void setSupportPtz(boolean supportPtz) {
            this.supportPtz = supportPtz;
        }

        public void setSupportPtzSpeed(boolean supportPtzSpeed) {
            this.supportPtzSpeed = supportPtzSpeed;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }
    }
}
