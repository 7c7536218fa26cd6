/*
 * Lists the offered zones with the camera's current one checked. Each tap writes the chosen zone
 * into the document, sets it as the result and redraws the list.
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
 * The camera's time zone, chosen from a list; the edited settings document goes back to the
 * settings list.
 */
@Route("com.bravora.modulemain.activity.setting.TimeZoneActivity")
public class TimeZoneActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    /** The zones offered, in hundredths of an hour. */
    static final int[] TIME_ZONES = {-1200, -1100, -1000, -900, -800, -700, -600, -500, -400, -350, -300, -200, -100,
            0, 100, 200, 300, 350, 400, 450, 500, 550, 575, 600, 650, 700, 800, 900, 950, 1000, 1100, 1200, 1300, 1400};

    private RemoteInfo mRemoteInfo;
    private SettingItemRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRemoteInfo = (RemoteInfo) getIntent().getSerializableExtra(BUNDLE_REMOTE_INFO);
        mAdapter = setListContent(getSourceString(SrcStringManager.SRC_devicesetting_time_zone), this);
        showZones();
    }

    private void showZones() {
        int current = mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone();
        List<SettingItemInfo> data = new ArrayList<>();
        for (int zone : TIME_ZONES) {
            // A row is checked only when its value equals the stored zone exactly. A stored zone
            // not in TIME_ZONES leaves every row unchecked.
            data.add(choiceItem(SingleSettingActivityV2.formatTimeZone(zone), zone == current));
        }
        mAdapter.setItemData(data);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // The rows follow TIME_ZONES order, so the position picks the value: row 22 is 575, shown
        // as UTC+05:45.
        mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().setTimeZone(TIME_ZONES[position]);
        // The result is set again on every tap, so the last choice made is what is handed back.
        // There is no separate confirm step.
        setRemoteInfoResult(mRemoteInfo);
        showZones();
    }
}
