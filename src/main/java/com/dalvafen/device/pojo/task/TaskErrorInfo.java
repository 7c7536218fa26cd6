package com.dalvafen.device.pojo.task;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.TaskStateHelper;

/**
 * A failed step and why it failed: a TaskStateHelper state or the server's error code.
 */
public class TaskErrorInfo {

    /** A setup code is (step + 1) * CODE_STEP + state. */
    public static final int CODE_STEP = 10000;

    private final DeviceSetupTag mErrCode;
    private final int mConnectCode;

    public TaskErrorInfo(DeviceSetupTag errCode, int connectCode) {
        mErrCode = errCode;
        mConnectCode = connectCode;
    }

    public DeviceSetupTag getErrCode() {
        return mErrCode;
    }

    public int getConnectCode() {
        return mConnectCode;
    }

    /** The setup code of this error (DeviceSetupInfo.getCode(); DeviceTaskManager.convertErrorInfo). */
    public int getCode() {
        return (mErrCode.ordinal() + 1) * CODE_STEP + mConnectCode;
    }

    public boolean isTimeout() {
        return mConnectCode == TaskStateHelper.COMMON.TIMEOUT;
    }
}
