package com.dalvafen.device.pojo;

import com.dalvafen.http.pojo.device.DeviceInfo;

import java.io.Serializable;

/**
 * A device being added, handed from screen to screen: its ID (or address and port), login, name,
 * the Wi-Fi it is given, what the account knows of it, and the setup code of a failed step
 * (see DeviceTaskManager.convertErrorInfo).
 */
public class DeviceSetupInfo implements Serializable {

    private String eseeId;
    private String port;
    private String user = "admin";
    private String password = "";
    private String deviceNick;
    private int channelCount = 1;
    private int code;
    private String cloudUrl;
    private int cloudTrialStatus;
    private final UserWifi userWifi = new UserWifi();
    private DeviceInfo privateInfo;
    private DeviceTempListInfo deviceList;

    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    /** The port of a device added by address; null for one added by ID. */
    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    /** The key the SDK connects with: the device's ID. */
    public String getConnectId() {
        return eseeId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceNick() {
        return deviceNick;
    }

    public void setDeviceNick(String deviceNick) {
        this.deviceNick = deviceNick;
    }

    public int getChannelCount() {
        return channelCount;
    }

    /** The channel the cloud storage is offered for. */
    public int getCloudChannel() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /** The picture of the cloud storage offer; none shows the screen's own. */
    public String getCloudUrl() {
        return cloudUrl;
    }

    public int getCloudTrialStatus() {
        return cloudTrialStatus;
    }

    public void setCloudTrialStatus(int cloudTrialStatus) {
        this.cloudTrialStatus = cloudTrialStatus;
    }

    public UserWifi getUserWifi() {
        return userWifi;
    }

    /** The device's row of the account's list, once fetched. */
    public DeviceInfo getPrivateInfo() {
        return privateInfo;
    }

    public void setPrivateInfo(DeviceInfo privateInfo) {
        this.privateInfo = privateInfo;
    }

    public DeviceTempListInfo getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(DeviceTempListInfo deviceList) {
        this.deviceList = deviceList;
    }

    /** The Wi-Fi the device is to join. */
    public static class UserWifi implements Serializable {
        private String SSID;
        private String password;
        private String capabilities;
        private String BSSID;

        public String getSSID() {
            return SSID;
        }

        public void setSSID(String SSID) {
            this.SSID = SSID;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setCapabilities(String capabilities) {
            this.capabilities = capabilities;
        }

        public void setBSSID(String BSSID) {
            this.BSSID = BSSID;
        }
    }
}
