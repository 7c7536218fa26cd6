package com.bravora.commonutils.pojo;

/**
 * A group: channels of several devices shown together as one device. Its cameras keep the device
 * they belong to as their parent, and their own credentials.
 */
public class GroupInfo extends DeviceInfo {
}
