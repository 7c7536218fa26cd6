package com.bravora.modulemain.utils;

/** Tests the display modes a configuration offers: a bit mask, one bit per mode. */
public class DeviceDisplayModeManager {
    private int mFlag;

    public void setFlag(int flag) {
        mFlag = flag;
    }

    public boolean isHasDisplayMode(int mode) {
        return (mFlag & mode) == mode;
    }
}
