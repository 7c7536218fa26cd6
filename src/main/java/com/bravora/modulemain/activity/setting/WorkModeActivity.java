/*
 * Shows the three work modes with the camera's current one checked. A tap writes that mode's key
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
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * A battery camera's work mode: performance, balanced or power saving.
 */
@Route("com.bravora.modulemain.activity.setting.WorkModeActivity")
public class WorkModeActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    /**
     * The keys stored in the document, in row order. onItemClick indexes this array by row
     * position, and SettingUtil.getWorkMode gives each row its label.
     */
    private static final String[] MODES = {"performance", "balance", "power_saving"};

    private RemoteInfo mRemoteInfo;
    private SettingItemRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRemoteInfo = (RemoteInfo) getIntent().getSerializableExtra(BUNDLE_REMOTE_INFO);
        mAdapter = setListContent(getSourceString(SrcStringManager.SRC_devicesetting_work_mode), this);
        showModes();
    }

    private void showModes() {
        List<SettingItemInfo> data = new ArrayList<>();
        for (String mode : MODES) {
            // A mode is checked by an exact string match with the stored one, so any other stored
            // value checks no row.
            data.add(choiceItem(SettingUtil.getWorkMode(this, mode), mode.equals(mRemoteInfo.getIPCam().getWorkMode().getMode())));
        }
        mAdapter.setItemData(data);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // Position 2 writes "power_saving". The result is set again on each tap, so the last
        // choice is the one handed back.
        mRemoteInfo.getIPCam().getWorkMode().setMode(MODES[position]);
        setRemoteInfoResult(mRemoteInfo);
        showModes();
    }
}
