/*
 * Holds the values the IP/domain edit form reads and writes through plain getters and setters.
 * Unlike DeviceInfo, the id and port here are strings, and the class is Serializable so a whole
 * instance can be passed on.
 */
package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * Form data of the "edit device by IP/domain and port" screen.
 */
public class IPDeviceInfo implements Serializable {

    /**
     * Kept as text, unlike the numeric id of DeviceInfo, so no parsing happens in this class.
     */
    private String device_id;
    private String eseeid;
    private String port;
    private String nickname;
    private int channel_count;
    private int devicetype;
    private String user;
    private String pwd;
    private String verify;
    /**
     * Read by isCanModifyName; it stays false unless set, since a boolean field defaults to false.
     */
    private boolean canModifyName;

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getEseeid() {
        return eseeid;
    }

    /**
     * Stored exactly as given; no range check or number parsing is done on the port.
     */
    public void setPort(String port) {
        this.port = port;
    }

    public String getPort() {
        return port;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPwd() {
        return pwd;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setCanModifyName(boolean canModifyName) {
        this.canModifyName = canModifyName;
    }

    public boolean isCanModifyName() {
        return canModifyName;
    }
}
