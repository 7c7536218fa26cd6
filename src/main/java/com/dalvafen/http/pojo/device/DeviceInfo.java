package com.dalvafen.http.pojo.device;

import java.io.Serializable;
import java.util.List;

/**
 * A device row of the server's (or the local) device list; also the form data of the "edit
 * device by id" screen.
 */
public class DeviceInfo implements Serializable {

    private long device_id;
    private String eseeid;
    private String nickname;
    private String device_user;
    private String device_password;
    private int channel_count;
    private int devicetype;
    private String serial_id;
    private String port;
    private String monopoly;
    private boolean temp;
    /** 1 online, 0 offline. */
    private int status;
    /** Id of the share that lends this device to the account; 0 for the account's own devices. */
    private long share_id;
    private boolean canModifyName;
    /** What the device can do (5, 8, 9 cloud recording; 11 cloud card); the device list reads it. */
    private List<Integer> capabilities;

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setDevice_user(String device_user) {
        this.device_user = device_user;
    }

    public String getDevice_user() {
        return device_user;
    }

    public void setDevice_password(String device_password) {
        this.device_password = device_password;
    }

    public String getDevice_password() {
        return device_password;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPort() {
        return port;
    }

    public void setMonopoly(String monopoly) {
        this.monopoly = monopoly;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public int getStatus() {
        return status;
    }

    public void setCanModifyName(boolean canModifyName) {
        this.canModifyName = canModifyName;
    }

    public boolean isCanModifyName() {
        return canModifyName;
    }
}
