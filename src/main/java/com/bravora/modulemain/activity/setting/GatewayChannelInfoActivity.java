/*
 * Shows details for one camera channel of a device and lets the user edit that channel's name,
 * which is returned to the caller. onCreate sets the layout and binds the views. initData then
 * reads the device, the channel index and the remote info from the intent extras and sets up the
 * list. initView fills the list with a name row and two read-only rows for model and firmware
 * version, so it depends on the values that initData sets. Leaving through the back view or the
 * back key runs onClickBack. It checks the edited name and, if the name passes, finishes with
 * RESULT_OK and the name under "channel_name".
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route("com.bravora.modulemain.activity.setting.GatewayChannelInfoActivity")
public class GatewayChannelInfoActivity extends BaseActivity implements
        SettingItemRecyclerAdapter.OnItemClickListener{

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;
    private DeviceInfo mDeviceInfo;
    private RemoteInfo mRemoteInfo;
    private CameraInfo mCameraInfo;

    private SettingItemRecyclerAdapter mAdapter;
    private List<SettingItemInfo> mData = new ArrayList<>();

    /**
     * Kept so onClickBack can read the edited text; it stays null until initView runs.
     */
    private SettingItemInfo mChannelNameInfo;
    /**
     * Index into both the device's camera list and the remote channel info list; it is 0 when the
     * extra is absent.
     */
    private int mCurrentChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_gateway_channel_info_layout);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_information));
        initData();
        initView();
    }

    private void initData(){
        Bundle bundle = getIntent().getExtras();
        mDeviceInfo = (DeviceInfo) bundle.getSerializable("device_info");
        mCurrentChannel = bundle.getInt("device_channel", 0);
        mRemoteInfo = (RemoteInfo) bundle.getSerializable("remote_info");
        // The channel index selects the camera; an index past the end of the list throws here.
        mCameraInfo = mDeviceInfo.getCameraList().get(mCurrentChannel);
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every row gets a divider, while padding follows each row's own flag looked up in mData
        // by position, so mData must keep the same order as the adapter's rows.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enableDivider(int position) {
                return true;
            }

            @Override
            public boolean enablePadding(int position) {
                return mData.get(position).isEnablePadding();
            }
        }));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView(){
        // In right-to-left locales the back view is turned 180 degrees so its arrow points the
        // other way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            View titleRightView = findViewById(R.id.common_title_back_fl);
            if (titleRightView != null) {
                titleRightView.setRotation(180.0f);
            }
        }
        // The name row starts with the camera's current name and is the only row given a content
        // limit (30); the two rows below use type 2 and hide the next icon.
        mChannelNameInfo = SettingItemRecyclerAdapter.addItem(1,
                getSourceString(SrcStringManager.SRC_device_nick_designation), mCameraInfo.getName());
        mChannelNameInfo.setEnablePadding(true);
        mChannelNameInfo.setContentMaxLength(30);
        mData.add(mChannelNameInfo);

        SettingItemInfo versionInfo = SettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devicesetting_device_model),
                mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getModel());
        versionInfo.setEnablePadding(true);
        versionInfo.setNextIcon(false);
        mData.add(versionInfo);

        SettingItemInfo firmwareInfo = SettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devSetting_firmware_version),
                mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getVersion());
        firmwareInfo.setEnablePadding(true);
        firmwareInfo.setNextIcon(false);
        mData.add(firmwareInfo);

        mAdapter.setItemData(mData);
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        if (null == mChannelNameInfo) {
            return;
        }
        // The text is trimmed before checking, so a name such as "   " becomes "" and is rejected
        // as empty.
        String newName = mChannelNameInfo.getEditContent().trim();
        if (TextUtils.isEmpty(newName)) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_channel_name_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the same limit of 30 as the row's content limit; when the check fails the toast is
        // shown and the activity stays open.
        boolean moreThanLimitCount = LimitStringTool.isMoreThanLimitCount(newName, 30);
        if (moreThanLimitCount) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15), Toast.LENGTH_SHORT).show();
            return;
        }

        // A result is set only for a valid name; the early returns above leave the activity open
        // without a result.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("channel_name", newName);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // onClickBack either finishes with a result or stays open after a toast; the default back
        // handling runs only when no name row exists.
        onClickBack();
        if (null == mChannelNameInfo) {
            super.onBackPressed();
        }
    }

    /**
     * Row clicks are received but ignored here.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo item, int position) {

    }
}
