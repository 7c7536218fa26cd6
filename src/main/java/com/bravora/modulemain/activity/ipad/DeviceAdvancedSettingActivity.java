/*
 * Asks the device for its settings and, once a reply parses, lists two entries. Tapping an entry
 * opens either the device-information page or the firmware upgrade page, and hands that page both
 * the device and the parsed reply.
 */
package com.bravora.modulemain.activity.ipad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's advanced settings on a tablet: its information and its firmware, read from the
 * device.
 */
@Route("com.bravora.modulemain.activity.ipad.DeviceAdvancedSettingActivity")
public class DeviceAdvancedSettingActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    JARecyclerView mRecyclerView;

    private DeviceInfo mDeviceInfo;
    private RemoteInfo mRemoteInfo;
    private SettingItemRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class builds the titled list with this activity as click listener and returns
        // its adapter.
        mAdapter = setListContent(getSourceString(SrcStringManager.SRC_devicesetting_advanced_setting), this);
        ButterKnife.bind(this);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        // Listening starts before the request, so the reply reaches onRemoteMessage.
        listenRemote(mDeviceInfo.getDeviceConnectKey());
        requestRemoteInfo(mDeviceInfo);
    }

    @Override
    protected void onRemoteMessage(String message) {
        RemoteInfo remoteInfo = parseRemoteInfo(message);
        // Replies that don't parse are ignored, and the last good info and rows stay in place.
        if (remoteInfo == null) {
            return;
        }
        mRemoteInfo = remoteInfo;
        List<SettingItemInfo> data = new ArrayList<>();
        // Both rows use item type 2 with an empty value; their order decides where a click goes.
        data.add(SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_device_information), ""));
        data.add(SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate), ""));
        mAdapter.setItemData(data);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
        bundle.putSerializable(BUNDLE_REMOTE_INFO, mRemoteInfo);
        // Position 0 opens device information, and any other position opens the firmware upgrade.
        Router.build(position == 0 ? "com.bravora.modulemain.activity.setting.DeviceInfoActivity"
                : "com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity").with(bundle).go(this);
    }

    public void onClickBack(View view) {
        finish();
    }
}
