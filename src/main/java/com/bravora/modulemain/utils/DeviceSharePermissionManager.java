package com.bravora.modulemain.utils;

/** The rights the owner gave on a shared device: a bit mask, one bit per right. */
public class DeviceSharePermissionManager {
    private int mPermission;

    public void setPermission(int permission) {
        mPermission = permission;
    }

    public boolean isAllow(int right) {
        return (mPermission & right) == right;
    }
}
