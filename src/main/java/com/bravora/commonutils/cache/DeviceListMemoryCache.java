package com.bravora.commonutils.cache;

import com.bravora.commonutils.pojo.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A copy in memory of the device list as the device list screen last showed it.
 */
public class DeviceListMemoryCache {
    private static final List<DeviceInfo> sDeviceList = new ArrayList<>();

    public static synchronized void updateDeviceList(List<DeviceInfo> deviceList) {
        sDeviceList.clear();
        sDeviceList.addAll(deviceList);
    }
}
