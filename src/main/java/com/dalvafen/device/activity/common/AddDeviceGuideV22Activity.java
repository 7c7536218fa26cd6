package com.dalvafen.device.activity.common;

/**
 * Adding a device again after a failure: the kinds of device, each with its guide.
 */
public class AddDeviceGuideV22Activity extends AddDeviceTypeActivity {
}
