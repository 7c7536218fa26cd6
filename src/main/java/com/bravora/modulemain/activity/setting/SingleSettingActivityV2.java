/*
 * Builds the settings rows from the camera's document, sends a tapped row to its editing screen
 * with that document, and merges what the screen returns. handleListData runs the base rows first,
 * then adds one basic row for each part found, then three advanced rows that always appear.
 * onItemClick finds the tapped row by its visible title text and opens a screen, most of them with
 * a request code. onActivityResult writes the returned edit into mRemoteInfo, or for storage and
 * firmware only raises a base flag, and then builds and draws the rows again so their values
 * follow the latest document.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.util.Locale;

/**
 * A camera's settings: name and password, Wi-Fi and hotspot, motion detection, volume, recording
 * schedule, storage, time zone, work mode, privacy mask, PIR schedule, 4G card, device
 * information, firmware, restart and factory reset. A row appears when the camera's settings
 * document has its part. The screens that edit a part of the document hand it back here, and
 * Save sends it to the camera.
 */
@Route("com.bravora.modulemain.activity.setting.SingleSettingActivityV2")
public class SingleSettingActivityV2 extends DeviceSettingActivity {

    /**
     * Each request code ties a result back to its screen in onActivityResult. The storage and
     * firmware branches read no data, only RESULT_OK, while motion and volume results come back in
     * their own formats.
     */
    private static final int REQUEST_CODE_MOTION = 10;
    private static final int REQUEST_CODE_STORAGE = 12;
    private static final int REQUEST_CODE_FIRMWARE = 13;
    private static final int REQUEST_CODE_VOLUME = 21;
    /** The screens that return the edited document under "remote_info". */
    private static final int REQUEST_CODE_REMOTE_INFO = 40;

    @Override
    protected void handleListData() {
        super.handleListData();
        RemoteInfo.IPCamClass ipCam = mRemoteInfo.getIPCam();

        // Wi-Fi is found in the raw JSON text, not the parsed document: the row appears when the
        // key name "WirelessManager" occurs anywhere in it. The hotspot password row is checked
        // only inside that case, and needs "APPassword" to occur as well.
        if (mOriginalRemoteJson.contains("\"WirelessManager\"")) {
            addBasicItem(SrcStringManager.SRC_devicesetting_wifi, "");
            if (mOriginalRemoteJson.contains("\"APPassword\"")) {
                addBasicItem(SrcStringManager.SRC_deviceSetting_AP_password, "");
            }
        }
        // Both the alarm part and its motion part must be present. The row's value shows open or
        // close from the motion switch.
        if (ipCam.getAlarmSetting() != null && ipCam.getAlarmSetting().getMotionDetection() != null) {
            addBasicItem(SrcStringManager.SRC_devicesetting_Motion_detection_management,
                    getSourceString(ipCam.getAlarmSetting().getMotionDetection().isEnabled()
                            ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close));
        }
        if (ipCam.getModeSetting() != null && ipCam.getModeSetting().getAudioVolume() != null) {
            addBasicItem(SrcStringManager.SRC_devicesetting_device_volume, "");
        }
        if (ipCam.getRecordSchedule() != null) {
            addBasicItem(SrcStringManager.SRC_devicesetting_record_schedule, "");
        }
        if (ipCam.getTfcardManager() != null) {
            addBasicItem(SrcStringManager.SRC_devSettings_deviceStorage, "");
        }
        // The value is the zone as UTC text, e.g. a stored -350 shows as UTC-03:30.
        if (ipCam.getSystemOperation() != null && ipCam.getSystemOperation().getTimeSync() != null) {
            addBasicItem(SrcStringManager.SRC_devicesetting_time_zone,
                    formatTimeZone(ipCam.getSystemOperation().getTimeSync().getTimeZone()));
        }
        if (ipCam.getWorkMode() != null) {
            addBasicItem(SrcStringManager.SRC_devicesetting_work_mode, SettingUtil.getWorkMode(this, ipCam.getWorkMode().getMode()));
        }
        if (ipCam.getPrivacyMask() != null) {
            addBasicItem(SrcStringManager.SRC_devicesetting_privacy_mask, getSourceString(ipCam.getPrivacyMask().isEnabled()
                    ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close));
        }
        if (ipCam.getAlarmSetting() != null && ipCam.getAlarmSetting().getPIRSetting() != null) {
            addBasicItem(SrcStringManager.SRC_devicesetting_pir_schedule, "");
        }
        // A 4G row needs a non-empty ICCID, so an LTE part with a null or empty ICCID adds
        // nothing.
        if (ipCam.getLte() != null && ipCam.getLte().getICCID() != null && !ipCam.getLte().getICCID().isEmpty()) {
            addBasicItem(SrcStringManager.SRC_devicesetting_4G_card_management, "");
        }

        // These three rows are added for every camera, whatever the document holds.
        addAdvancedItem(SrcStringManager.SRC_device_information);
        addAdvancedItem(SrcStringManager.SRC_devSettings_deviceUpdate);
        addAdvancedItem(SrcStringManager.SRC_devicesetting_reboot_device);
    }

    /**
     * Both helpers build a row the same way and differ only in the list it joins: basic rows carry
     * a value text, advanced rows an empty one.
     */
    private void addBasicItem(int title, String content) {
        SettingItemInfo info = SettingItemRecyclerAdapter.addItem(2, getSourceString(title), content);
        info.setEnablePadding(true);
        mBasicSettingData.add(info);
    }

    private void addAdvancedItem(int title) {
        SettingItemInfo info = SettingItemRecyclerAdapter.addItem(2, getSourceString(title), "");
        info.setEnablePadding(true);
        mAdvancedSettingData.add(info);
    }

    /** A zone in hundredths of an hour as UTC+hh:mm, e.g. 550 as UTC+05:30. */
    static String formatTimeZone(int timeZone) {
        // Hundredths of an hour become whole minutes by integer division, with the sign kept
        // apart. -350 gives 350 * 60 / 100 = 210 minutes, which is hours 3 and minutes 30, so
        // "UTC-03:30". 575 gives 345 minutes, "UTC+05:45", and 0 gives "UTC+00:00".
        int minutes = Math.abs(timeZone) * 60 / 100;
        return String.format(Locale.US, "UTC%s%02d:%02d", timeZone < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
        // The base handler runs first for every tap. The branches below then pick the row by
        // comparing its title with each localized string, in order.
        super.onItemClick(view, itemInfo, position);
        CharSequence title = itemInfo.getTitle();
        if (isTitle(title, SrcStringManager.SRC_devicesetting_wifi)) {
            // Wi-Fi and device information open with -1, so they send no result back here.
            open("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2", -1);
        } else if (isTitle(title, SrcStringManager.SRC_deviceSetting_AP_password)) {
            // The hotspot screen gets only the device and no request code, so nothing it changes
            // comes back into mRemoteInfo.
            Router.build("com.bravora.modulemain.activity.setting.DeviceAPInfoActivity")
                    .with(DeviceAPInfoActivity.BUNDLE_DEVICE_INFO, mDeviceInfo).go(this);
        } else if (isTitle(title, SrcStringManager.SRC_devicesetting_Motion_detection_management)) {
            // The motion screen gets the current document as JSON under "remote_json" and the
            // stored source JSON under "remote_source_json". It answers with JSON under its
            // RESULT_INFO key.
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
            bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
            bundle.putString("remote_source_json", mRemoteJson);
            Router.build("com.bravora.modulemain.activity.setting.DeviceMotionSettingManagerActivity")
                    .with(bundle).requestCode(REQUEST_CODE_MOTION).go(this);
        } else if (isTitle(title, SrcStringManager.SRC_devicesetting_device_volume)) {
            // Only the document goes to the volume screen, and it answers with the two volumes as
            // ints, not a document.
            Router.build("com.bravora.modulemain.activity.setting.AudioVolumeActivity")
                    .with(BUNDLE_REMOTE_INFO, mRemoteInfo).requestCode(REQUEST_CODE_VOLUME).go(this);
        } else if (isTitle(title, SrcStringManager.SRC_devicesetting_record_schedule)) {
            open("com.bravora.modulemain.activity.setting.RecordScheduleActivity", REQUEST_CODE_REMOTE_INFO);
        } else if (isTitle(title, SrcStringManager.SRC_devSettings_deviceStorage)) {
            open("com.bravora.modulemain.activity.setting.TFCardSettingActivity", REQUEST_CODE_STORAGE);
        } else if (isTitle(title, SrcStringManager.SRC_devicesetting_time_zone)) {
            open("com.bravora.modulemain.activity.setting.TimeZoneActivity", REQUEST_CODE_REMOTE_INFO);
        } else if (isTitle(title, SrcStringManager.SRC_devicesetting_work_mode)) {
            open("com.bravora.modulemain.activity.setting.WorkModeActivity", REQUEST_CODE_REMOTE_INFO);
        } else if (isTitle(title, SrcStringManager.SRC_devicesetting_privacy_mask)) {
            open("com.bravora.modulemain.activity.setting.PrivacyMaskActivity", REQUEST_CODE_REMOTE_INFO);
        } else if (isTitle(title, SrcStringManager.SRC_devicesetting_pir_schedule)) {
            open("com.bravora.modulemain.activity.setting.PIRScheduleActivity", REQUEST_CODE_REMOTE_INFO);
        } else if (isTitle(title, SrcStringManager.SRC_devicesetting_4G_card_management)) {
            // The 4G screen gets the document as JSON but no request code, so its changes are not
            // merged here.
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
            bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
            Router.build("com.bravora.modulemain.activity.lte.LTEManagerActivity").with(bundle).go(this);
        } else if (isTitle(title, SrcStringManager.SRC_device_information)) {
            open("com.bravora.modulemain.activity.setting.DeviceInfoActivity", -1);
        } else if (isTitle(title, SrcStringManager.SRC_devSettings_deviceUpdate)) {
            open("com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity", REQUEST_CODE_FIRMWARE);
        } else if (isTitle(title, SrcStringManager.SRC_devicesetting_reboot_device)) {
            // Restart goes through the base reboot handling with this prompt, and no screen opens.
            handleRebootDevice(getSourceString(SrcStringManager.SRC_devicesetting_restart_device_prompt));
        }
    }

    /**
     * String.equals is true only for a String with the same characters, so a row is matched by its
     * exact title text. Two rows with the same title would both take the first matching branch.
     */
    private boolean isTitle(CharSequence title, int resId) {
        return getSourceString(resId).equals(title);
    }

    /** Opens a screen with the device and its settings document; -1 expects no result. */
    private void open(String path, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
        bundle.putSerializable(BUNDLE_REMOTE_INFO, mRemoteInfo);
        // A negative code opens the screen without a request code, so its result never reaches
        // onActivityResult. A code of 0 or more opens it for a result.
        if (requestCode < 0) {
            Router.build(path).with(bundle).go(this);
        } else {
            Router.build(path).with(bundle).requestCode(requestCode).go(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other non-OK result leaves the document and the rows untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Storage and firmware only raise their base flags, then return before the data check and
        // before the rows are rebuilt, since these branches read nothing from data.
        if (requestCode == REQUEST_CODE_STORAGE) {
            isUseFormatTFCard = true;
            return;
        } else if (requestCode == REQUEST_CODE_FIRMWARE) {
            isUseFirmwareUpdate = true;
            return;
        } else if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_MOTION) {
            // The motion result is parsed from JSON. If parsing yields null, the previous document
            // stays.
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(
                    data.getStringExtra(DeviceMotionSettingManagerActivity.RESULT_INFO), RemoteInfo.class);
            if (remoteInfo != null) {
                mRemoteInfo = remoteInfo;
            }
        } else if (requestCode == REQUEST_CODE_VOLUME) {
            // a volume comes back only for the rows that were shown
            int input = data.getIntExtra(AudioVolumeActivity.INPUT_VALUE, -1);
            // A -1 default marks a volume the screen did not return, and the checks below skip it.
            // 0 is a real value and is written.
            int output = data.getIntExtra(AudioVolumeActivity.OUTPUT_VALUE, -1);
            // The volumes are written into the current document in place. The volume row only
            // appears when this AudioVolume part exists, so the screen is reached only with it
            // present.
            RemoteInfo.AudioVolumeClass volume = mRemoteInfo.getIPCam().getModeSetting().getAudioVolume();
            if (input >= 0) {
                volume.setAudioInputVolume(input);
            }
            if (output >= 0) {
                volume.setAudioOutputVolume(output);
            }
        } else if (requestCode == REQUEST_CODE_REMOTE_INFO) {
            // These screens return the whole edited document, which replaces mRemoteInfo. A null
            // extra keeps the old one.
            RemoteInfo remoteInfo = (RemoteInfo) data.getSerializableExtra(BUNDLE_REMOTE_INFO);
            if (remoteInfo != null) {
                mRemoteInfo = remoteInfo;
            }
        }
        // The rows are built again from the updated document and redrawn, so values such as the
        // time zone text show the edit.
        handleListData();
        updateRecyclerView();
    }
}
