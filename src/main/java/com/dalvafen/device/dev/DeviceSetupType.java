package com.dalvafen.device.dev;

/**
 * The ways of adding a device, each with the steps it takes in order.
 */
public enum DeviceSetupType {
    /** A device whose code was scanned: added, then connected to see whether it is on a network. */
    SCAN(DeviceSetupTag.ADD_DEVICE, DeviceSetupTag.CONNECT_DEVICE_1),
    /** A device given a Wi-Fi (QR code, smart-link, hotspot): it joins, then it is added. */
    PAIR(DeviceSetupTag.CONNECT_DEVICE_2, DeviceSetupTag.ADD_DEVICE),
    /** A device added by its ID, its address or from the LAN. */
    ADD(DeviceSetupTag.ADD_DEVICE),
    /** A name for a new device that no other device of the account has. */
    GEN_NICK(DeviceSetupTag.GET_PRIVATE_INFO, DeviceSetupTag.GET_DEVICE_LIST, DeviceSetupTag.CHECK_NICK_EXIST);

    private final DeviceSetupTag[] mTasks;

    DeviceSetupType(DeviceSetupTag... tasks) {
        mTasks = tasks;
    }

    public DeviceSetupTag[] getTasks() {
        return mTasks;
    }
}
