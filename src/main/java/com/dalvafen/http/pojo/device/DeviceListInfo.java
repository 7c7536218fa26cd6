package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The account's device list (or the phone's own list in local mode).
 */
public class DeviceListInfo extends BaseInfo {

    private int count;
    private List<DeviceInfo> list;

    public int getCount() {
        return count;
    }

    public List<DeviceInfo> getList() {
        return list;
    }
}
