/*
 * Edits the privacy mask part of the settings document passed in. It shows a switch row and, while
 * the mask is on, a title row and one choice row per colour, with the current colour marked. A
 * switch change or a colour tap writes into the document, sets it as the result and rebuilds the
 * list.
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
 * The privacy mask over the camera's picture: on or off, and its colour while it is on.
 */
@Route("com.bravora.modulemain.activity.setting.PrivacyMaskActivity")
public class PrivacyMaskActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener,
        SettingItemRecyclerAdapter.OnCheckBoxChangeListener {

    /** The colours by their number in the settings document. */
    static final int[] COLORS = {SrcStringManager.SRC_devicesetting_privacy_mask_black,
            SrcStringManager.SRC_devicesetting_privacy_mask_white, SrcStringManager.SRC_devicesetting_privacy_mask_grey};

    private RemoteInfo.PrivacyMaskClass mMask;
    private RemoteInfo mRemoteInfo;
    private SettingItemRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRemoteInfo = (RemoteInfo) getIntent().getSerializableExtra(BUNDLE_REMOTE_INFO);
        mMask = mRemoteInfo.getIPCam().getPrivacyMask();
        // This screen takes both row clicks, for the colours, and check box changes, for the
        // switch.
        mAdapter = setListContent(getSourceString(SrcStringManager.SRC_devicesetting_privacy_mask), this);
        mAdapter.setOnCheckBoxChangeListener(this);
        showMask();
    }

    private void showMask() {
        List<SettingItemInfo> data = new ArrayList<>();
        SettingItemInfo enabled = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_privacy_mask), "");
        enabled.setCheckBoxEnable(mMask.isEnabled());
        data.add(enabled);
        if (mMask.isEnabled()) {
            data.add(SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_devicesetting_privacy_mask_color), ""));
            for (int i = 0; i < COLORS.length; i++) {
                // Colour i is marked when the document's colour number equals i; a number outside
                // 0 to 2 marks none.
                data.add(choiceItem(getSourceString(COLORS[i]), mMask.getColor() == i));
            }
        }
        mAdapter.setItemData(data);
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        // The position is not read: any check box change sets the mask's on state.
        mMask.setEnabled(info.isCheckBoxEnable());
        setRemoteInfoResult(mRemoteInfo);
        showMask();
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // rows 0 and 1 are the switch and the colours' title
        if (position >= 2) {
            // Row 2 + i is colour i, e.g. row 4 sets colour 2, the third entry in COLORS.
            mMask.setColor(position - 2);
            setRemoteInfoResult(mRemoteInfo);
            showMask();
        }
    }
}
