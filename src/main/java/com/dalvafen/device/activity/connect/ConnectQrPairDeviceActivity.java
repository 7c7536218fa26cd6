/*
 * After the camera has read the Wi-Fi QR code, runs the PAIR steps of DeviceTaskActivity on the
 * device handed in, while a ring counts down the join time. When all steps finish, the QR-pairing
 * success screen opens. A CONNECT_DEVICE_2 error goes to QrPairFailedActivity with the same
 * device; any other error opens the common failure screen.
 */
package com.dalvafen.device.activity.connect;

import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.SelectWifiForQrPairActivity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.widget.CircleProgressBar;

/**
 * Waits for the camera that read the QR code to join its Wi-Fi, then adds it; when it does not
 * join in time, the QR pairing failed.
 */
@Route("com.dalvafen.device.activity.connect.ConnectQrPairDeviceActivity")
public class ConnectQrPairDeviceActivity extends DeviceTaskActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_connect_device;
    }

    @Override
    protected void init() {
        super.init();
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_myDevice_connection));
        // mSetupInfo must be set before startTasks, because every step is passed it as a
        // parameter.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(SelectWifiForQrPairActivity.BUNDLE_DEVICE_SETUP_INFO);
        ((TextView) findViewById(R.id.distribution_networking_tv)).setText(SrcStringManager.SRC_addDevice_joining_wifi);
        startCountdown((CircleProgressBar) findViewById(R.id.progress_cp), (TextView) findViewById(R.id.distribution_networking_time_tv));
        startTasks(DeviceSetupType.PAIR);
    }

    @Override
    protected void onTasksDone() {
        Router.build("com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity")
                .with("intent_setup_info", mSetupInfo).go(this);
        // Finishing keeps this waiting screen off the back stack.
        finish();
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object error) {
        stopCountdown();
        // Only CONNECT_DEVICE_2 leads back toward the Wi-Fi choice and closes this screen. Other
        // failures leave it open beneath the failure screen, so that screen's retry result can
        // rerun the PAIR steps here.
        if (tag == DeviceSetupTag.CONNECT_DEVICE_2) {
            Router.build("com.dalvafen.device.activity.QrPairFailedActivity")
                    .with(SelectWifiForQrPairActivity.BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).go(this);
            finish();
        } else {
            openFailed((TaskErrorInfo) error);
        }
    }
}
