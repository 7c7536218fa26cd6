package com.bravora.modulemain.utils;

/**
 * The rights an owner gave with a shared device: a bit mask (2 = playback, 8 = settings and
 * firmware). 0 is a device of the account itself, with every right.
 */
public class DeviceSharePermissionManager {

    private int mPermission;

    public void setPermission(int permission) {
        mPermission = permission;
    }

    public boolean isAllow(int permission) {
        return mPermission == 0 || (mPermission & permission) == permission;
    }
}
