/*
 * Runs smart-link pairing. It takes the Wi-Fi name and password from the intent, broadcasts them
 * through JAConnector, shows a countdown and runs the PAIR task of DeviceTaskActivity. Success
 * opens the success screen. A failure at CONNECT_DEVICE_2 hands the same Wi-Fi on to
 * SmartLinkConnectFailedActivity, and other failures go to openFailed. The broadcast is stopped on
 * any error and when the screen is destroyed.
 */
package com.dalvafen.device.activity.smartlink;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.widget.CircleProgressBar;

/**
 * Smart-link: sends the Wi-Fi ("wifi_ssid", "wifi_password") to the cameras nearby that wait for
 * one, and adds the first that joins. When none joins in time the failure screen decides the next
 * step. "Send again" starts over; "Add" adds a device found on the LAN instead.
 */
@Route("com.dalvafen.device.activity.smartlink.SmartLinkActivity")
public class SmartLinkActivity extends DeviceTaskActivity {

    CircleProgressBar mSmartLinkPb;
    TextView mConnectTipTv;
    TextView mConnectTimeTv;
    FrameLayout mRightFl;
    TextView mRightTv;

    private String mWifiSsid;
    private String mWifiPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_smart_link;
    }

    @Override
    protected void init() {
        super.init();
        Bundle data = getIntent().getExtras();
        // The intent must carry extras, and the two keys match the ones WifiInfoSettingActivity
        // puts in.
        mWifiSsid = data.getString("wifi_ssid");
        mWifiPassword = data.getString("wifi_password");
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_smartlink));
        mRightFl.setVisibility(View.VISIBLE);
        mRightTv.setText(SrcStringManager.SRC_add);
        mConnectTipTv.setText(SrcStringManager.SRC_addDevice_smart_link_sending);
        startSmartLink();
    }

    private void startSmartLink() {
        // Each run starts from a fresh setup info, so a restart carries no earlier results over.
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.getUserWifi().setSSID(mWifiSsid);
        mSetupInfo.getUserWifi().setPassword(mWifiPassword);
        // Any running broadcast is stopped before a new one starts, so only one is ever sending.
        JAConnector.stopSmartLink();
        JAConnector.startSmartLink(mWifiSsid, mWifiPassword);
        startCountdown(mSmartLinkPb, mConnectTimeTv);
        startTasks(DeviceSetupType.PAIR);
    }

    @Override
    protected void onDestroy() {
        JAConnector.stopSmartLink();
        super.onDestroy();
    }

    void onClickAdd() {
        Router.build("com.dalvafen.device.activity.discover.AddLanDeviceActivity").go(this);
    }

    void onClickBack() {
        finish();
    }

    /**
     * Sending again repeats the whole start: new setup info, broadcast, countdown and PAIR task.
     */
    void justOneTime() {
        startSmartLink();
    }

    @Override
    protected void onTasksDone() {
        openSuccess();
        finish();
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object error) {
        // The countdown and the broadcast stop before either failure path is taken.
        stopCountdown();
        JAConnector.stopSmartLink();
        // Only the CONNECT_DEVICE_2 failure gets the smart-link failure screen, which receives the
        // same Wi-Fi extras, and this screen closes.
        if (tag == DeviceSetupTag.CONNECT_DEVICE_2) {
            Bundle data = new Bundle();
            data.putString("wifi_ssid", mWifiSsid);
            data.putString("wifi_password", mWifiPassword);
            Router.build("com.dalvafen.device.activity.smartlink.SmartLinkConnectFailedActivity").with(data).go(this);
            finish();
        } else {
            openFailed((TaskErrorInfo) error);
        }
    }
}
