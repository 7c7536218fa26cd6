/*
 * Shows and edits the motion part of a settings document that the host hands over as JSON.
 * initBase parses it into this page's own copy and draws the rows. Each switch or sensitivity
 * change edits that copy, redraws, and sends the whole document back through updateInfo with 2.
 * The schedule and tone rows hand control to the host, which opens those pages.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Motion detection on a tablet, beside the settings list: the switch, the sensitivity, the alarm
 * push schedule and the alarm tone (those two open their own pages, 6 and 5). Each change goes to
 * the list as the edited settings document.
 */
public class DeviceMoveFragment extends PadBaseFragment implements SettingItemRecyclerAdapter.OnItemClickListener,
        SettingItemRecyclerAdapter.OnCheckBoxChangeListener {

    /**
     * Sensitivity values offered in the dialog, strongest first; each is stored as given and shown
     * through SettingUtil's label.
     */
    private static final String[] LEVELS = {"highest", "high", "normal", "low", "lowest"};

    /**
     * Parsed from the host's JSON, so edits here don't reach the host's document until report
     * sends it.
     */
    private RemoteInfo mRemoteInfo;
    private SettingCallInfo mCallInfo;
    private SettingItemRecyclerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_gateway_channel_info_layout;
    }

    @Override
    public void initView() {
        setThemeTitle(getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management));
        mAdapter = new SettingItemRecyclerAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
    }

    /**
     * Must come after initView, since showRows fills the adapter made there.
     */
    public void initBase(String remoteJson) {
        mRemoteInfo = JAGson.getInstance().fromJson(remoteJson, RemoteInfo.class);
        showRows();
    }

    public void setSettingCallInfo(SettingCallInfo info) {
        mCallInfo = info;
    }

    /**
     * Rebuilds every row. The switch row is always present. Only when the switch is on are the
     * sensitivity row and the schedule and tone rows added, and those last two only when the
     * document has those parts. With the switch off the list is one row long.
     */
    private void showRows() {
        RemoteInfo.AlarmSettingClass alarm = mRemoteInfo.getIPCam().getAlarmSetting();
        List<SettingItemInfo> data = new ArrayList<>();
        SettingItemInfo enabled = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_alarmMessage_msgType_md), "");
        enabled.setCheckBoxEnable(alarm.getMotionDetection().isEnabled());
        data.add(enabled);
        if (alarm.getMotionDetection().isEnabled()) {
            data.add(SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity),
                    SettingUtil.getMotionSensitivity(getActivity(), alarm.getMotionDetection().getSensitivityLevel())));
            if (alarm.getMessagePushBitSchedule() != null) {
                data.add(SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set), ""));
            }
            if (mRemoteInfo.getIPCam().getPromptSounds() != null) {
                data.add(SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSetting_motion_tips), ""));
            }
        }
        mAdapter.setItemData(data);
    }

    /**
     * Redraws first so rows appear or vanish with the switch, then hands the edited document to
     * the host if one is set.
     */
    private void report() {
        showRows();
        if (mCallInfo != null) {
            mCallInfo.updateInfo(2, JAGson.getInstance().toJson(mRemoteInfo));
        }
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        // The row's new check state becomes the enabled flag.
        mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(info.isCheckBoxEnable());
        report();
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // Rows are matched by title text, not position, because positions shift with the switch
        // and the optional rows; any other row is the sensitivity row.
        if (getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set).equals(info.getTitle())) {
            mCallInfo.switchFragment(6, null);
        } else if (getSourceString(SrcStringManager.SRC_devSetting_motion_tips).equals(info.getTitle())) {
            mCallInfo.switchFragment(5, null);
        } else {
            final ListDialogFragment dialog = new ListDialogFragment();
            for (String level : LEVELS) {
                dialog.addContentItem(SettingUtil.getMotionSensitivity(getActivity(), level), level);
            }
            // Marks the current level; the chosen item's value is stored as given.
            dialog.setSelectItem(mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel());
            dialog.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
                @Override
                public void onItemDialogFragment(View view, String level, int position) {
                    mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel(level);
                    report();
                }
            });
            dialog.show(getFragmentManager(), "DeviceMoveFragment");
        }
    }

    /**
     * Asks the host for page 7, back to the list; nothing happens without a host.
     */
    void onClickBack(View view) {
        if (mCallInfo != null) {
            mCallInfo.switchFragment(7, null);
        }
    }

    @Override
    public void onTop() {
    }

    @Override
    public boolean onBackPress() {
        return false;
    }
}
