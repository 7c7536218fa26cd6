package com.dalvafen.device.pojo;

import com.dalvafen.http.pojo.device.DeviceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The account's device list as fetched while a device is added, with when it was fetched.
 */
public class DeviceTempListInfo implements Serializable {

    private long gotTime;
    private int count;
    private List<DeviceInfo> list;

    public void setGotTime(long gotTime) {
        this.gotTime = gotTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DeviceInfo> getList() {
        return list;
    }

    public void setList(List<DeviceInfo> list) {
        this.list = list;
    }
}
