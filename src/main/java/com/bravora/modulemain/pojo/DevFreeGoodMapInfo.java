package com.bravora.modulemain.pojo;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;

/**
 * A free cloud package waiting to be offered for a device until the list is shown again.
 */
public class DevFreeGoodMapInfo {

    private final DeviceInfo mDeviceInfo;
    private final GoodsInfo mFreeGood;
    private final String mDeviceType;

    public DevFreeGoodMapInfo(DeviceInfo deviceInfo, GoodsInfo freeGood, String deviceType) {
        mDeviceInfo = deviceInfo;
        mFreeGood = freeGood;
        mDeviceType = deviceType;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public GoodsInfo getFreeGood() {
        return mFreeGood;
    }

    public String getDeviceType() {
        return mDeviceType;
    }
}
