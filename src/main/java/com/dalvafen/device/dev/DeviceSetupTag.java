package com.dalvafen.device.dev;

/**
 * The steps of adding a device.
 */
public enum DeviceSetupTag {
    /** Connects to the device: is it on a network, does it take the password. */
    CONNECT_DEVICE_1,
    /** Waits until a device that was given the Wi-Fi name and password has joined the network. */
    CONNECT_DEVICE_2,
    /** Adds the device to the account (to the phone's list in local mode). */
    ADD_DEVICE,
    /** The device's own row of the account's list. */
    GET_PRIVATE_INFO,
    /** The account's device list. */
    GET_DEVICE_LIST,
    /** Whether the device's name is already taken; a free name when it is. */
    CHECK_NICK_EXIST,
}
