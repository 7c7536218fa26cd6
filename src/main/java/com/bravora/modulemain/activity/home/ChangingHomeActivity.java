/*
 * Sends one home or away mode to the single cameras in the handed list and tracks each camera's
 * answer on its own row. start builds the rows and sends the motion-detection change. Answers come
 * through the local broadcast receiver into onResult, and a 15 second timer fails any row still
 * running. checkDone runs after each change; once no row is Running it cancels the timer, shows
 * the done text and enables the switch button. That button flips mHome, stores it and runs start
 * again over the same devices.
 */
package com.bravora.modulemain.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.ChangingHomeRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.pojo.ChangingHomeItemInfo;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches the cameras to home (key_home 1: motion alarms off) or away (2: on), one row per camera
 * of the list (key_device_info) with its result; a camera that does not answer in time fails.
 */
@Route("com.bravora.modulemain.activity.home.ChangingHomeActivity")
public class ChangingHomeActivity extends BaseActivity {

    /**
     * 15000 ms is 15 seconds; after that every row still Running is marked failed.
     */
    private static final long TIMEOUT = 15000;

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.home_item_title_logo_iv)
    ImageView mTitleLogoIv;
    @BindView(R2.id.home_item_title_logo_bg_iv)
    ImageView mTitleLogoBgIv;
    @BindView(R2.id.home_item_title_change_btn)
    Button mTitleChangeBtn;
    @BindView(R2.id.home_item_title_des_tv)
    TextView mTitleDesTv;

    private final Handler mHandler = new Handler();
    /**
     * Rows of the current run, cleared by each start and read by the receiver, the timer and
     * checkDone.
     */
    private final List<ChangingHomeItemInfo> mItems = new ArrayList<>();
    private ChangingHomeRecyclerAdapter mAdapter;
    private List<DeviceInfo> mDevices;
    /**
     * 1 means home; start treats any other value as away.
     */
    private int mHome;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("ja_key_remote_message");
            // Only replies with an "option" key count; one containing "success" marks its row a
            // success, and any other marks it failed.
            if (message != null && message.contains("\"option\"")) {
                onResult(intent.getStringExtra("ja_key_remote_device"), message.contains("\"success\"")
                        ? ChangingHomeItemInfo.Procedure.Success : ChangingHomeItemInfo.Procedure.Fail);
            }
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_changing_home);
        ButterKnife.bind(this);
        mHome = getIntent().getIntExtra("key_home", HabitCache.getHomeSide());
        mDevices = (List<DeviceInfo>) getIntent().getSerializableExtra("key_device_info");
        mAdapter = new ChangingHomeRecyclerAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Registered before start sends anything, so an early reply isn't lost.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
        start();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Sends the mode to every camera and shows a row for each. */
    private void start() {
        mItems.clear();
        boolean home = mHome == 1;
        mTitleLogoIv.setImageResource(home ? R.mipmap.icon_switch_income : R.mipmap.icon_switch_outhome);
        mTitleDesTv.setText(home ? R.string.devicelist_home_switching_home : R.string.devicelist_home_switching_away);
        mTitleChangeBtn.setText(home ? R.string.devicelist_home_to_away : R.string.devicelist_home_to_home);
        // Stays off until checkDone sees no row Running, so a new run can't start over one in
        // progress.
        mTitleChangeBtn.setEnabled(false);
        if (mDevices != null) {
            for (DeviceInfo info : mDevices) {
                // Add and ad entries, and anything that isn't a Single device, get neither a row
                // nor a command.
                if (info.getItemType() != APIDataHelper.ITEM_TYPE_ADD && info.getItemType() != APIDataHelper.ITEM_TYPE_AD
                        && info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
                    mItems.add(new ChangingHomeItemInfo(ChangingHomeRecyclerAdapter.TYPE_ITEM_CONTEN, mHome,
                            info.getDeviceName(), info.getDeviceConnectKey()));
                    // Home turns motion detection off, and away turns it on.
                    APIDataHelper.setDeviceMotionDetection(info, !home);
                }
            }
        }
        mAdapter.setData(mItems);
        // The timeout goes through onResult, so rows that already answered keep their result.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ChangingHomeItemInfo item : mItems) {
                    onResult(item.getConnectKey(), ChangingHomeItemInfo.Procedure.Fail);
                }
            }
        }, TIMEOUT);
        // Covers an empty list: with no rows nothing else calls checkDone, so the title finishes
        // at once and the timer is cancelled.
        checkDone();
    }

    /** The camera of the key answered (or timed out); a row changes once. */
    private void onResult(String connectKey, ChangingHomeItemInfo.Procedure procedure) {
        for (ChangingHomeItemInfo item : mItems) {
            // A null key matches nothing, and only Running rows change, so a second answer or the
            // later timeout is ignored.
            if (item.getConnectKey() != null && item.getConnectKey().equals(connectKey)
                    && item.getProcedure() == ChangingHomeItemInfo.Procedure.Running) {
                item.setProcedure(procedure);
                mAdapter.updateItem(item);
            }
        }
        checkDone();
    }

    private void checkDone() {
        for (ChangingHomeItemInfo item : mItems) {
            if (item.getProcedure() == ChangingHomeItemInfo.Procedure.Running) {
                return;
            }
        }
        mHandler.removeCallbacksAndMessages(null);
        mTitleDesTv.setText(mHome == 1 ? R.string.devicelist_home_done_home : R.string.devicelist_home_done_away);
        mTitleChangeBtn.setEnabled(true);
    }

    /** Switches to the other mode. */
    void onClickChange(View view) {
        // For example, 1 becomes 2 (away); the side is stored before start resends to the same
        // devices.
        mHome = mHome == 1 ? 2 : 1;
        HabitCache.setHomeSide(mHome);
        start();
    }

    void onClickBack(View view) {
        finish();
    }
}
