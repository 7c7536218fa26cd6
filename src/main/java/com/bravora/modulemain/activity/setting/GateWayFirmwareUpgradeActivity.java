/*
 * Shows a device's firmware version and offers an upgrade when the cloud reports a newer one.
 * onCreate asks the device for its remote info. When that arrives, checkVersion sends the firmware
 * magic, OEM number and version to the cloud, and the answer, handled on the UI thread, fills the
 * list and shows or hides the upgrade button. Tapping the button sets mUpgrading and asks the
 * device to upgrade; the next non-info reply ends the wait. Success sets RESULT_OK, hides the
 * button and shows a prompt dialog.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A device's firmware: the version it runs, whether the cloud has a newer one, and the upgrade,
 * which the device starts on command. A started upgrade gives RESULT_OK.
 */
@Route("com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity")
public class GateWayFirmwareUpgradeActivity extends BaseSettingActivity {

    private DeviceInfo mDeviceInfo;
    private SettingItemRecyclerAdapter mAdapter;
    private TextView mUpgradeTv;
    private LoadingDialog mLoadingDialog;
    /**
     * True from the upgrade request until its answer is handled; messages that parse as remote
     * info do not end the wait.
     */
    private boolean mUpgrading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        mAdapter = setListContent(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate), null);
        // The view with id reset_device_tv is reused as the upgrade button, with new text and
        // colour.
        mUpgradeTv = findViewById(R.id.reset_device_tv);
        mUpgradeTv.setText(SrcStringManager.SRC_devicesetting_Update);
        mUpgradeTv.setTextColor(getResources().getColor(R.color.src_c1));
        mUpgradeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgrade();
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        listenRemote(mDeviceInfo.getDeviceConnectKey());
        requestRemoteInfo(mDeviceInfo);
    }

    @Override
    protected void onDestroy() {
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onRemoteMessage(String message) {
        RemoteInfo remoteInfo = parseRemoteInfo(message);
        if (remoteInfo != null) {
            // Each remote info reply starts a new cloud check, so the list is rebuilt every time
            // one arrives.
            checkVersion(remoteInfo.getIPCam().getDeviceInfo());
        } else if (mUpgrading) {
            mUpgrading = false;
            mLoadingDialog.dismiss();
            // On failure the button stays as it was and RESULT_OK is not set.
            if (!hasOptionState(message)) {
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_devicelist_firmware_update_failure));
                mSettingFailTipToast.show();
                return;
            }
            // RESULT_OK is set only once the device has accepted the upgrade, and the button is
            // then hidden.
            setResult(RESULT_OK);
            mUpgradeTv.setVisibility(View.GONE);
            FWUpgradePromptDialog dialog = new FWUpgradePromptDialog(this);
            dialog.show();
            dialog.setDeviceName(mDeviceInfo.getDeviceName());
        }
    }

    /** Asks the cloud whether newer firmware exists for the device's firmware line. */
    private void checkVersion(final RemoteInfo.DeviceInfoClass info) {
        DeviceFWInfo fwInfo = new DeviceFWInfo();
        fwInfo.setFirmwareMagic(info.getFWMagic());
        // The serial field takes getDeviceEseeId from the stored DeviceInfo, while the magic, OEM
        // number and version come from the device's own report.
        fwInfo.setDeviceSn(mDeviceInfo.getDeviceEseeId());
        fwInfo.setOdmNum(info.getOEMNumber());
        fwInfo.setSwVersion(info.getFWVersion());
        // A one-entry array is sent, and the reply is read as a list of DeviceCheckFWInfo through
        // the TypeToken type.
        OpenAPIManager.getInstance().getDeviceController().checkFWVersion(new DeviceFWInfo[]{fwInfo},
                new TypeToken<List<DeviceCheckFWInfo>>() {
                }.getType(), new JAResultListener<Integer, List<DeviceCheckFWInfo>>() {
                    @Override
                    public void onResultBack(Integer status, final List<DeviceCheckFWInfo> result, IOException error) {
                        // The list is updated through runOnUiThread, and the update is skipped
                        // once the activity is destroyed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed()) {
                                    return;
                                }
                                // An error, a null result and an empty list all take this path,
                                // and the upgrade button's visibility is not changed.
                                if (error != null || result == null || result.isEmpty()) {
                                    // The cloud gave no answer: show the running version only.
                                    List<SettingItemInfo> data = new ArrayList<>();
                                    SettingItemInfo versionInfo = SettingItemRecyclerAdapter.addItem(2,
                                            getSourceString(SrcStringManager.SRC_devSetting_firmware_version), info.getFWVersion());
                                    versionInfo.setNextIcon(false);
                                    data.add(versionInfo);
                                    mAdapter.setItemData(data);
                                    return;
                                }
                                // Only the first result is read, since one device was sent. A
                                // newFirmware of 1 means newer; any other value counts as up to
                                // date.
                                showVersion(info.getFWVersion(), result.get(0).getNewFirmware() == 1);
                            }
                        });
                    }
                });
    }

    private void showVersion(String version, boolean newer) {
        List<SettingItemInfo> data = new ArrayList<>();
        SettingItemInfo versionInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSetting_firmware_version), version);
        versionInfo.setNextIcon(false);
        data.add(versionInfo);
        // A second row states the status. With newer true it shows the new-firmware text and the
        // button becomes visible; otherwise it shows the latest text and the button is hidden.
        data.add(SettingItemRecyclerAdapter.addItem(0, getSourceString(newer ? SrcStringManager.SRC_devicesetting_firmware_new
                : SrcStringManager.SRC_devicesetting_firmware_latest), ""));
        mAdapter.setItemData(data);
        mUpgradeTv.setVisibility(newer ? View.VISIBLE : View.GONE);
    }

    private void upgrade() {
        // Set before the command goes out so its reply can be matched. The dialog stays until that
        // reply arrives or onDestroy runs.
        mUpgrading = true;
        mLoadingDialog.show();
        // The last argument is the current Unix time in whole seconds, cast to int.
        RemoteHelper.setDeviceFirmwareUpgrade(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(),
                mDeviceInfo.getDevicePwd(), (int) (System.currentTimeMillis() / 1000));
    }
}
