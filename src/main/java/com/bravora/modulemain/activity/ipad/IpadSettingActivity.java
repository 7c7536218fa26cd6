/*
 * Extends the phone's single-camera settings list with a side frame for pages and acts as their
 * SettingCallInfo host. onItemClick shows the password, motion or privacy page there, and falls
 * back to the inherited handling for any other row. Pages send edited JSON back through
 * updateInfo, which replaces mRemoteInfo and rebuilds the list. switchFragment opens the tone or
 * schedule page, and any other number empties the frame.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * A camera's settings on a tablet: the phone's list on the left, and beside it the pages of the
 * device password, motion detection (with its push schedule and alarm tone) and privacy mask.
 * The pages hand their edits to the list, and Save sends them to the camera.
 */
@Route("com.bravora.modulemain.activity.ipad.IpadSettingActivity")
public class IpadSettingActivity extends SingleSettingActivityV2 implements SettingCallInfo {

    ImageView mSaveIv;

    @Override
    protected int getLayoutId() {
        // This layout must hold the ipad_setting_content_fl frame that showPage fills.
        return R.layout.main_activity_ipad_setting_layout;
    }

    void resetDevice() {
        handleReset();
    }

    private void showPage(Fragment page) {
        // commitNow replaces the page at once, so callers can run initBase on it right after.
        getSupportFragmentManager().beginTransaction().replace(R.id.ipad_setting_content_fl, page).commitNow();
    }

    private boolean isTitle(SettingItemInfo info, int title) {
        // Compares the localised title, so rows are found by text, not position.
        return getSourceString(title).equals(info.getTitle());
    }

    @Override
    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
        if (isTitle(itemInfo, SrcStringManager.SRC_devicesetting_modify_password)) {
            DeviceModifyPasswordFragment page = new DeviceModifyPasswordFragment();
            page.setSettingCallInfo(this);
            showPage(page);
            // The password page gets this screen's own DeviceInfo, so its success updates what the
            // list holds.
            page.initBase(mDeviceInfo);
        } else if (isTitle(itemInfo, SrcStringManager.SRC_devicesetting_Motion_detection_management)) {
            DeviceMoveFragment page = new DeviceMoveFragment();
            page.setSettingCallInfo(this);
            showPage(page);
            // Pages get JSON rather than mRemoteInfo itself, so they edit their own copy.
            page.initBase(JAGson.getInstance().toJson(mRemoteInfo));
        } else if (isTitle(itemInfo, SrcStringManager.SRC_devicesetting_privacy_mask)) {
            PrivacyMaskFragment page = new PrivacyMaskFragment();
            page.setSettingCallInfo(this);
            showPage(page);
            page.initBase(JAGson.getInstance().toJson(mRemoteInfo));
        } else {
            super.onItemClick(view, itemInfo, position);
        }
    }

    @Override
    public void updateVoice(int type, boolean enabled, boolean custom) {
        RemoteInfo.PromptSoundsClass sounds = mRemoteInfo.getIPCam().getPromptSounds();
        // 105 sets the doorbell ring; any other type sets the motion warning tone, with custom
        // written as "custom" and otherwise as "default".
        if (type == 105) {
            sounds.setDoorbellRingEnabled(enabled);
            sounds.setDoorbellRingCustom(custom);
        } else {
            sounds.setMotionWarningTone(enabled);
            sounds.setWarningToneType(custom ? "custom" : "default");
        }
    }

    @Override
    public void updateInfo(int what, String remoteJson) {
        // The what value is not used: every page's document replaces the list's, which is then
        // rebuilt and redrawn.
        mRemoteInfo = JAGson.getInstance().fromJson(remoteJson, RemoteInfo.class);
        handleListData();
        updateRecyclerView();
    }

    @Override
    public void switchFragment(int page, Object data) {
        if (page == 5) {
            AlarmVoiceCustomFragment voice = new AlarmVoiceCustomFragment();
            voice.setSettingCallInfo(this);
            showPage(voice);
            voice.initBase(5, mRemoteInfo, mDeviceInfo, mRemoteJson);
        } else if (page == 6) {
            MessagePushBitScheduleFragment schedule = new MessagePushBitScheduleFragment();
            schedule.setSettingCallInfo(this);
            showPage(schedule);
            schedule.initBase(JAGson.getInstance().toJson(mRemoteInfo));
        } else {
            // Any other number, such as 7, removes whatever page is shown and leaves the list
            // alone.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.ipad_setting_content_fl);
            if (shown != null) {
                getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
            }
        }
    }
}
