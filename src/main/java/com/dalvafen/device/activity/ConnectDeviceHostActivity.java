/*
 * Adds a camera through its own hotspot. The user opens the system Wi-Fi settings from here and
 * joins the camera's network. Each onResume reads the current Wi-Fi and, if its name yields a
 * device ID, swaps the host instructions for a form asking for the home Wi-Fi. Next sends that
 * Wi-Fi to the device, builds the setup info and starts the pairing tasks. The base class reports
 * back through onTasksDone or onTaskError, and each of those closes the loading view first.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.utils.DeviceTool;

/**
 * Hotspot mode: the phone joins the device's own hotspot ("IPC" and its ID) in the Wi-Fi
 * settings; then the device is sent the name and password of the Wi-Fi it is to use, joins it and
 * is added.
 */
@Route("com.dalvafen.device.activity.ConnectDeviceHostActivity")
public class ConnectDeviceHostActivity extends DeviceTaskActivity {

    private View mHostLl;
    private View mWifiLl;
    private TextView mDeviceTv;
    private EditText mWifiSsidEdt;
    private EditText mWifiPwdEdt;
    private String mEseeId;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_connect_device_host;
    }

    @Override
    protected void init() {
        super.init();
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_hotspot_title));
        mHostLl = findViewById(R.id.host_ll);
        mWifiLl = findViewById(R.id.wifi_ll);
        mDeviceTv = findViewById(R.id.content_tv);
        mWifiSsidEdt = findViewById(R.id.wifi_ssid_edt);
        mWifiPwdEdt = findViewById(R.id.wifi_pwd_edt);
        findViewById(R.id.connect_wifi_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        findViewById(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    /** Back from the Wi-Fi settings: on a device's hotspot, that device gets the Wi-Fi. */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, which includes coming back from the Wi-Fi settings,
        // so joining the hotspot there shows at once.
        Object[] wifi = NetworkUtil.getCurrentConnectWifi(this);
        // The first element is taken as the SSID. The ID is null when no Wi-Fi is connected or no
        // ID can be read from the name.
        mEseeId = wifi == null ? null : DeviceTool.getEseeIdFromSSID((String) wifi[0]);
        // Exactly one of the two panels shows, following whether an ID was found.
        mHostLl.setVisibility(mEseeId == null ? View.VISIBLE : View.GONE);
        mWifiLl.setVisibility(mEseeId == null ? View.GONE : View.VISIBLE);
        if (mEseeId != null) {
            mDeviceTv.setText(getString(SrcStringManager.SRC_addDevice_hotspot_found, mEseeId));
        }
    }

    private void onNextClicked() {
        String ssid = mWifiSsidEdt.getText().toString().trim();
        // The name is trimmed, so one made only of spaces counts as empty and stops here.
        if (ssid.isEmpty()) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_WiFi_name_empty);
            return;
        }
        // Each tap builds fresh setup info, replacing any from an earlier attempt.
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(mEseeId);
        mSetupInfo.getUserWifi().setSSID(ssid);
        // Unlike the name, the password is taken untrimmed and may be empty.
        mSetupInfo.getUserWifi().setPassword(mWifiPwdEdt.getText().toString());
        JAConnector.sendWifiToDevice(mEseeId, ssid, mSetupInfo.getUserWifi().getPassword());
        // The loading view goes up before the tasks start, and both outcome callbacks take it
        // down.
        showLoading();
        startTasks(DeviceSetupType.PAIR);
    }

    @Override
    protected void onTasksDone() {
        dismissLoading();
        openSuccess();
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object error) {
        dismissLoading();
        // The error object is cast to TaskErrorInfo, so any other type raises ClassCastException
        // here.
        openFailed((TaskErrorInfo) error);
    }
}
