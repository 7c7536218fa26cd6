/*
 * Edits the PIR part of the settings document passed in: a switch row and, while the sensor is on,
 * one switch per weekday from Sunday to Saturday. Every change is written into the document and
 * set as the screen's result, and the list is rebuilt from the document.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * The PIR (body heat) sensor: on or off, and the weekdays it watches. A weekday's schedule holds a
 * bit for each hour (bit i = hour i); a day switched on watches all 24 hours.
 */
@Route("com.bravora.modulemain.activity.setting.PIRScheduleActivity")
public class PIRScheduleActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnCheckBoxChangeListener {

    /**
     * 24 bits set, one per hour: 0xFFFFFF = 2^24 − 1.
     */
    static final int ALL_HOURS = 0xFFFFFF;

    private static final int[] DAYS = {SrcStringManager.SRC_person_alarm_selct_time_sun, SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday, SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur, SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat};

    private RemoteInfo mRemoteInfo;
    private RemoteInfo.PIRSettingClass mPIRSetting;
    private SettingItemRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRemoteInfo = (RemoteInfo) getIntent().getSerializableExtra(BUNDLE_REMOTE_INFO);
        mPIRSetting = mRemoteInfo.getIPCam().getAlarmSetting().getPIRSetting();
        mAdapter = setListContent(getSourceString(SrcStringManager.SRC_devicesetting_pir_schedule), null);
        mAdapter.setOnCheckBoxChangeListener(this);
        showSchedule();
    }

    private void showSchedule() {
        List<SettingItemInfo> data = new ArrayList<>();
        SettingItemInfo enabled = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_pir_schedule), "");
        enabled.setCheckBoxEnable(mPIRSetting.isEnabled());
        data.add(enabled);
        if (mPIRSetting.isEnabled()) {
            for (int i = 0; i < DAYS.length; i++) {
                SettingItemInfo day = SettingItemRecyclerAdapter.addItem(3, getSourceString(DAYS[i]), "");
                // A day shows as on when any hour bit is set. So a day holding only some hours,
                // e.g. 0x0000FF, shows on, and switching it off and on again makes it all 24
                // hours.
                day.setCheckBoxEnable(mPIRSetting.getSchedule().get(i) != 0);
                day.setEnablePadding(true);
                data.add(day);
            }
        }
        mAdapter.setItemData(data);
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        // Row 0 is the sensor switch; row n is the day at schedule index n − 1, e.g. row 1 is
        // Sunday. Switching a day off clears all its hours to 0.
        if (position == 0) {
            mPIRSetting.setEnabled(info.isCheckBoxEnable());
        } else {
            mPIRSetting.getSchedule().set(position - 1, info.isCheckBoxEnable() ? ALL_HOURS : 0);
        }
        // The document is set as the result on every change. The list is then rebuilt, so the day
        // rows appear or vanish with the switch.
        setRemoteInfoResult(mRemoteInfo);
        showSchedule();
    }
}
