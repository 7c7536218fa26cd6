/*
 * Lets the user pick a flash alarm duration between 5 and 30 seconds and passes the changed
 * RemoteInfo back to the caller. initData reads the RemoteInfo extra, takes its light-alarm
 * settings and builds six list items with the stored duration preselected. initView then loads
 * those items into the adapter and the list. The adapter reports picks through
 * onDurationSecItemClick, which keeps any nonzero choice in mDurationInt. When the user leaves
 * through the back frame or the back key, setResult writes that choice into the RemoteInfo and
 * returns it with RESULT_OK. If nothing was picked, the activity just finishes.
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.decoration.DefaultItemDecoration;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.ipad.DeviceSettingLaRecDurationAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 闪光报警时长设置
 */
@Route("com.bravora.modulemain.activity.setting.DeviceSettingLightAlarmActivity")
public class DeviceSettingLightAlarmActivity extends BaseActivity implements DeviceSettingLaRecDurationAdapter.OnDurationSecItemClickListener {

    @BindView(R.id.item_rv)
    JARecyclerView mRecDurationListRv;
    @BindView(R.id.durationSecTips_tv)
    TextView mRecDurationTipsTv;
    private DeviceSettingLaRecDurationAdapter mRecDurationAdapter;

    /**
     * The same key reads the incoming RemoteInfo and carries the updated one back in the result.
     */
    public static final String BUNDLE_REMOTE_INFO = "remote_info";

    private RemoteInfo.LightAlarmClass lightAlarm;
    private List<DeviceSettingLaRecDurationAdapter.ItemInfo> itemInfos;
    private RemoteInfo mRemoteInfo;
    /**
     * Zero means nothing has been picked yet, and setResult relies on that to decide whether to
     * return a result.
     */
    private int mDurationInt; // 选中的时长

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_light_alarm_duration_sec);
        ButterKnife.bind(this);

        // initData has to run first because initView hands itemInfos to the adapter.
        initData();
        initView();
    }

    private void initView() {
        // In right-to-left locales the back arrow is turned 180 degrees to point the reading way;
        // any failure here is only logged.
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            try {
                findViewById(R.id.common_title_back_fl).setRotation(180);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 标题
        String titleStr = getSourceString(SrcStringManager.SRC_devicesetting_single_flash_time);
        setBaseTitle(titleStr);
        // 顶部tip
        String tipStr = getSourceString(SrcStringManager.SRC_devicesetting_flash_alarm_purpose);
        mRecDurationTipsTv.setText(tipStr);

        mRecDurationAdapter = new DeviceSettingLaRecDurationAdapter(this);
        // Items are added and announced before the adapter is attached to the list.
        mRecDurationAdapter.addItem(itemInfos);
        mRecDurationAdapter.notifyDataSetChanged();

        mRecDurationAdapter.setOnItemClickListener(this);

        mRecDurationListRv.setLayoutManager(new LinearLayoutManager(this));
        mRecDurationListRv.addItemDecoration(new DefaultItemDecoration(this, R.dimen.common_utils_divider_height, R.color.src_line_c9));
        mRecDurationListRv.setAdapter(mRecDurationAdapter);
    }

    private void initData() {
        mRemoteInfo = (RemoteInfo) getIntent().getSerializableExtra(BUNDLE_REMOTE_INFO);
        // If the extra is missing, lightAlarm stays null and every item is shown unselected.
        if(null != mRemoteInfo) {
            try {
                // If any link in this chain throws, the screen closes. An explicit null light
                // alarm closes it as well.
                lightAlarm = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getLightAlarm();
                if(null == lightAlarm) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }

        // 5 到 30 秒，步长 5 秒
        itemInfos = new ArrayList<>();
        // i runs from 1 to 6; for example, i = 3 gives 15 seconds, and that item starts selected
        // when the stored durationSec is 15.
        for (int i = 1; i < 7; i++) {
            final int duration = i * 5;
            DeviceSettingLaRecDurationAdapter.ItemInfo itemInfo_5 = new DeviceSettingLaRecDurationAdapter.ItemInfo();
            itemInfo_5.setDuration(duration);
            // The null check leaves every item unselected when no light-alarm settings were read.
            itemInfo_5.setSelected(lightAlarm != null && duration == lightAlarm.getDurationSec());
            itemInfos.add(itemInfo_5);
        }
    }


    @OnClick(R.id.common_title_back_fl)
    void onBackClicked(View view) {
        // The back frame goes through the same path as the back key, so both routes store the pick
        // the same way.
        setResult();
    }

    @Override
    public void onBackPressed() {
        setResult();
        super.onBackPressed();
    }

    private void setResult() {
        // Only a nonzero pick is written back; otherwise no result is set and the activity keeps
        // its default RESULT_CANCELED.
        if(0 != mDurationInt) {
            // The pick is written into the same RemoteInfo object read from the intent, and that
            // object is then returned as the extra.
            mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getLightAlarm().setDurationSec(mDurationInt);
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_REMOTE_INFO, mRemoteInfo);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onDurationSecItemClick(int check, int newRecorderDuration) {
        // A zero value is ignored, so an earlier pick stays in mDurationInt.
        if(0 != check) {
            mDurationInt = check;
        }
    }
}
