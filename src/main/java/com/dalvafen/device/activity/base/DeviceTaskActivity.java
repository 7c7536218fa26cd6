package com.dalvafen.device.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.device.activity.common.AddDeviceFailedV2Activity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.widget.CircleProgressBar;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Base of the screens that run the steps of adding a device (mSetupInfo) with a
 * DeviceTaskManager: startTasks runs a DeviceSetupType's steps one after the other; a screen
 * overrides the callbacks for the results it uses and onTasksDone for the end.
 */
public abstract class DeviceTaskActivity extends BaseActivity implements OnTaskChangedListener {

    private static final int REQUEST_FAILED = 0x21;

    protected DeviceSetupInfo mSetupInfo;
    private DeviceTaskManager mTaskManager;
    private DeviceSetupType mType;
    private final Handler mHandler = new Handler();
    private Runnable mCountdown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }

    protected abstract int getLayoutId();

    /** Sets the screen up once its views are bound. */
    protected void init() {
    }

    @Override
    protected void onDestroy() {
        if (mTaskManager != null) {
            mTaskManager.release();
        }
        stopCountdown();
        super.onDestroy();
    }

    protected void startTasks(DeviceSetupType type) {
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(this);
            mTaskManager.setCallback(this);
        }
        mType = type;
        mTaskManager.setType(type);
        doTask(mTaskManager.firstTask());
    }

    private void doTask(DeviceSetupTag tag) {
        if (tag == null) {
            onTasksDone();
            return;
        }
        String token = UserCache.getInstance().getAccessToken();
        Object[] params;
        switch (tag) {
            case ADD_DEVICE:
                // a device that joined a Wi-Fi after its code was scanned is in the account already
                params = new Object[]{token, mSetupInfo, mType == DeviceSetupType.PAIR};
                break;
            case GET_PRIVATE_INFO:
            case GET_DEVICE_LIST:
                params = new Object[]{token, mSetupInfo, true};
                break;
            default:
                params = new Object[]{mSetupInfo};
                break;
        }
        mTaskManager.doTask(tag, 0, params);
    }

    /** The last step is done. */
    protected void onTasksDone() {
    }

    /**
     * Counts down the time a device has to join its Wi-Fi (DeviceTaskManager.JOIN_TIMEOUT) on a
     * ring and a text of the seconds left.
     */
    protected void startCountdown(final CircleProgressBar bar, final TextView text) {
        stopCountdown();
        final long total = DeviceTaskManager.JOIN_TIMEOUT / 1000;
        mCountdown = new Runnable() {
            private long mLeft = total;

            @Override
            public void run() {
                bar.setProgress((int) ((total - mLeft) * 100 / total));
                text.setText(getString(SrcStringManager.SRC_addDevice_seconds_left, mLeft));
                if (mLeft-- > 0) {
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mCountdown.run();
    }

    protected void stopCountdown() {
        if (mCountdown != null) {
            mHandler.removeCallbacks(mCountdown);
            mCountdown = null;
        }
    }

    /** The device is added: it gets its name. */
    protected void openSuccess() {
        Router.build("com.dalvafen.device.activity.server.AddDeviceSuccessV2Activity")
                .with("intent_setup_info", mSetupInfo).go(this);
    }

    /**
     * The failure screen: a device the server refused with the server's reason, any other failed
     * step by its setup code. Its retry runs the steps again.
     */
    protected void openFailed(TaskErrorInfo error) {
        mSetupInfo.setCode(error.getCode());
        Intent intent = new Intent(this, AddDeviceFailedV2Activity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        if (error.getErrCode() == DeviceSetupTag.ADD_DEVICE && error.getConnectCode() != TaskStateHelper.COMMON.NO_NETWORK) {
            ArrayList<String> texts = new ArrayList<>();
            texts.add(getSourceString(SrcStringManager.SRC_addDevice_add_failed));
            texts.add(ServerErrorCodeToString.getBackString(this, error.getConnectCode()));
            intent.putStringArrayListExtra(AddDeviceFailedV2Activity.BUNDLE_EXTRA_DATA, texts);
        }
        startActivityForResult(intent, REQUEST_FAILED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FAILED && resultCode == RESULT_OK) {
            startTasks(mType);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean isResumeTask) {
        if (isResumeTask) {
            doTask(mTaskManager.nextTask());
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long time) {
        return false;
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object error) {
    }
}
