/*
 * Fills a read-only list with three rows. Model and firmware come from the IPCam device info of
 * the document passed under BUNDLE_REMOTE_INFO, and the device ID from BUNDLE_DEVICE_INFO.
 * setListContent sets up the list and returns the adapter the rows go into.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * What the camera says of itself: model, device ID and firmware version.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceInfoActivity")
public class DeviceInfoActivity extends BaseSettingActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceInfo deviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        // Both extras must be present, and the document must carry IPCam device info. Nothing is
        // asked of the camera, so the values are those of the document as it was passed in.
        RemoteInfo.DeviceInfoClass info = ((RemoteInfo) getIntent().getSerializableExtra(BUNDLE_REMOTE_INFO)).getIPCam().getDeviceInfo();
        SettingItemRecyclerAdapter adapter = setListContent(getSourceString(SrcStringManager.SRC_device_information), null);
        List<SettingItemInfo> data = new ArrayList<>();
        data.add(row(SrcStringManager.SRC_devicesetting_device_model, info.getModel()));
        data.add(row(SrcStringManager.SRC_devicesetting_device_id, deviceInfo.getDeviceEseeId()));
        data.add(row(SrcStringManager.SRC_devSetting_firmware_version, info.getFWVersion()));
        adapter.setItemData(data);
    }

    private SettingItemInfo row(int title, String content) {
        // A missing value shows as an empty row rather than null. Every row uses item type 11 with
        // padding on.
        SettingItemInfo info = SettingItemRecyclerAdapter.addItem(11, getSourceString(title), content == null ? "" : content);
        info.setEnablePadding(true);
        return info;
    }
}
