/*
 * Shows one channel of a gateway. It listens for the gateway's remote messages and requests its
 * settings document. Once a document parses, it lists a single information row. Tapping that row
 * opens the channel's information page with the device, channel and document, and a name returned
 * from there becomes the title and is broadcast. Deleting switches off the matching channel
 * entries in the document, sends it with sendRemoteSet and sets mDeleting, so the next message
 * that is not a settings document is read as the deletion's answer.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * A gateway channel's settings: its information page (model, firmware, the channel's name) and
 * deleting the channel from the gateway. The gateway's settings screen hears both through the
 * broadcasts "action_update_list" (name) and "delete_channel".
 */
@Route("com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2")
public class GatewayChannelSettingActivityV2 extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    /**
     * Marks the information page's result in onActivityResult; results under any other request
     * code are ignored.
     */
    private static final int REQUEST_CODE_CHANNEL_INFO = 1;

    protected SwipeRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected LinearLayout mAlertLl;
    protected TextView mDeleteTv;

    private DeviceInfo mDeviceInfo;
    /**
     * Read from the "device_channel" extra, 0 when absent. It is used both as an index into the
     * gateway's camera list and as the channel number compared in deleteChannel.
     */
    private int mChannel;
    /**
     * The last settings document that parsed; while it is null, deleteChannel does nothing.
     */
    private RemoteInfo mRemoteInfo;
    private SettingItemRecyclerAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    private AlertDialog mDeleteDialog;
    /**
     * True from sending the deletion until the next message that does not parse as a settings
     * document.
     */
    private boolean mDeleting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_gateway_channel_layout);
        ButterKnife.bind(this);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        mChannel = getIntent().getIntExtra("device_channel", 0);

        mRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAlertLl = findViewById(R.id.alert_ll);
        mDeleteTv = findViewById(R.id.delete_channel_tv);
        // The title is the channel's name, so mChannel must be a valid index into the camera list.
        setBaseTitle(mDeviceInfo.getCameraList().get(mChannel).getName());
        mDeleteTv.setText(SrcStringManager.SRC_devicesetting_delete_channel);
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChannel();
            }
        });

        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRemoteInfo(mDeviceInfo);
            }
        });
        mLoadingDialog = new LoadingDialog(this);

        // Listening is set up before the first request is sent; the refresh spinner runs until
        // onRemoteMessage gets a settings document.
        listenRemote(mDeviceInfo.getDeviceConnectKey());
        mRefreshLayout.setRefreshing(true);
        requestRemoteInfo(mDeviceInfo);
    }

    @Override
    protected void onDestroy() {
        // Also dismisses the loading dialog if a deletion is still waiting when the screen closes.
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onRemoteMessage(String message) {
        // A message either parses as a settings document (a refresh reply) or, while mDeleting is
        // set, is taken as the deletion's answer; any other message is dropped.
        RemoteInfo remoteInfo = parseRemoteInfo(message);
        if (remoteInfo != null) {
            mRefreshLayout.setRefreshing(false);
            mRemoteInfo = remoteInfo;
            List<SettingItemInfo> data = new ArrayList<>();
            // A single row of type 2 titled device information; onItemClick opens the information
            // page whichever row is tapped.
            SettingItemInfo info = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_device_information), "");
            info.setEnablePadding(true);
            data.add(info);
            mAdapter.setItemData(data);
        } else if (mDeleting) {
            mDeleting = false;
            mLoadingDialog.dismiss();
            // A reply without an option state counts as failure: the toast shows and the screen
            // stays open, with mDeleting already cleared, so a later deletion can be tried.
            if (!hasOptionState(message)) {
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_devSetting_delete_failure));
                mSettingFailTipToast.show();
                return;
            }
            // Carries the channel index to the listeners, then this screen closes.
            Intent intent = new Intent("delete_channel");
            intent.putExtra("key_delete_channel", mChannel);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        }
    }

    @Override
    protected void onConnectState(int state) {
        // The alert bar hides only for states 6 and 0 and shows for every other state.
        mAlertLl.setVisibility(state == 6 || state == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // The row exists only after a document has parsed, so mRemoteInfo is set when this runs.
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
        bundle.putInt("device_channel", mChannel);
        bundle.putSerializable(BUNDLE_REMOTE_INFO, mRemoteInfo);
        Router.build("com.bravora.modulemain.activity.setting.GatewayChannelInfoActivity")
                .with(bundle).requestCode(REQUEST_CODE_CHANNEL_INFO).go(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the information page that comes with data carries a new name.
        if (requestCode != REQUEST_CODE_CHANNEL_INFO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The new name retitles this screen and goes out with the channel index under
        // "update_channel".
        String name = data.getStringExtra("channel_name");
        setBaseTitle(name);
        Intent intent = new Intent("action_update_list");
        intent.putExtra("update_device_name", name);
        intent.putExtra("update_channel", mChannel);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /** Takes the channel off the gateway once the user confirms: the gateway turns it off. */
    protected void deleteChannel() {
        // Nothing happens until a settings document with channel entries has arrived.
        if (mRemoteInfo == null || mRemoteInfo.getIPCam().getChannelInfo() == null) {
            return;
        }
        // The dialog and its listener are built once and reused. The listener reads mRemoteInfo
        // and mChannel at click time, so a document that arrived later is the one edited.
        if (mDeleteDialog == null) {
            mDeleteDialog = new AlertDialog(this);
            mDeleteDialog.show();
            mDeleteDialog.contentTv.setText(SrcStringManager.SRC_devicesetting_delete_channel_prompt);
            mDeleteDialog.confirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mDeleteDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() != R.id.dialog_confirm_btn) {
                        return;
                    }
                    // Every entry whose channel number matches is switched off inside mRemoteInfo
                    // itself, so the document sent is the edited one.
                    for (RemoteInfo.ChannelInfoClass channelInfo : mRemoteInfo.getIPCam().getChannelInfo()) {
                        if (channelInfo.getChannel() == mChannel) {
                            channelInfo.setEnabled(false);
                        }
                    }
                    // mDeleting is set before sending, so the reply is handled as the deletion's
                    // answer.
                    mDeleting = true;
                    mLoadingDialog.show();
                    sendRemoteSet(mDeviceInfo, mRemoteInfo);
                }
            });
        } else {
            mDeleteDialog.show();
        }
    }
}
