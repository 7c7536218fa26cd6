package com.bravora.modulemain.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the device settings screens: the failure toast, the camera's answers to settings
 * requests ("ja_result_remote_data") and its connection state ("ja_result_connect").
 */
public class BaseSettingActivity extends BaseActivity {

    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_REMOTE_INFO = "remote_info";

    protected AlertToast mSettingFailTipToast;

    private String mRemoteKey;
    private BroadcastReceiver mRemoteReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettingFailTipToast = new AlertToast(this);
        mSettingFailTipToast.setImageResource(R.mipmap.equipment_tip_1);
        mSettingFailTipToast.setDuration(Toast.LENGTH_LONG);
    }

    @Override
    protected void onDestroy() {
        if (mRemoteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRemoteReceiver);
            mRemoteReceiver = null;
        }
        super.onDestroy();
    }

    /** True when the camera's reply to a "set" reports success. */
    protected boolean hasOptionState(String remoteMsg) {
        try {
            return "success".equals(new JSONObject(remoteMsg).optString("option"));
        } catch (JSONException e) {
            return false;
        }
    }

    /** Tells the user when a connectivity change left the phone without a network. */
    protected void handleNetworkReceiver(Context context) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            JAToast.show(context, SrcStringManager.SRC_network_anomalies);
        }
    }

    /**
     * Starts listening to the camera of the connect key: its answers go to onRemoteMessage and its
     * connection states to onConnectState.
     */
    protected void listenRemote(String connectKey) {
        mRemoteKey = connectKey;
        if (mRemoteReceiver != null) {
            return;
        }
        mRemoteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("ja_result_remote_data".equals(intent.getAction())) {
                    String sender = intent.getStringExtra("ja_key_remote_device");
                    if (!TextUtils.isEmpty(sender) && mRemoteKey.contains(sender)) {
                        onRemoteMessage(intent.getStringExtra("ja_key_remote_message"));
                    }
                } else if (mRemoteKey.equals(intent.getStringExtra("ja_key_connect_message"))) {
                    onConnectState(intent.getIntExtra("ja_key_connect_state", -1));
                }
            }
        };
        IntentFilter filter = new IntentFilter("ja_result_remote_data");
        filter.addAction("ja_result_connect");
        LocalBroadcastManager.getInstance(this).registerReceiver(mRemoteReceiver, filter);
    }

    protected void onRemoteMessage(String message) {
    }

    protected void onConnectState(int state) {
    }

    /** Asks the camera for its settings document, connecting to it first when it is not connected. */
    protected void requestRemoteInfo(DeviceInfo deviceInfo) {
        String key = deviceInfo.getDeviceConnectKey();
        if (JAConnector.getInstance().getDeviceStatus(key) != 6) {
            JAConnector.connectDevice(key, key, deviceInfo.getVerify(), 0, 0);
        }
        RemoteHelper.getDeviceInfo(key, 0, "", deviceInfo.getDeviceUser(), deviceInfo.getDevicePwd());
    }

    /** Sends the settings document to the camera with the method "set". */
    protected void sendRemoteSet(DeviceInfo deviceInfo, RemoteInfo remoteInfo) {
        remoteInfo.setMethod("set");
        RemoteHelper.setGWDeviceInfo(deviceInfo.getDeviceConnectKey(), 0, JAGson.getInstance().toJson(remoteInfo));
    }

    /**
     * Shows the settings list layout with the title and the back arrow, and returns the list's
     * adapter; clicked rows go to the listener.
     */
    protected SettingItemRecyclerAdapter setListContent(String title, SettingItemRecyclerAdapter.OnItemClickListener listener) {
        setContentView(R.layout.main_activity_setting_device_layout);
        bindFinish();
        setBaseTitle(title);
        findViewById(R.id.swipe_refresh_layout).setEnabled(false);
        SettingItemRecyclerAdapter adapter = new SettingItemRecyclerAdapter(this);
        adapter.setOnItemClickListener(listener);
        JARecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /** A row of a choice list: its title, and a check mark when it is the chosen one. */
    protected static SettingItemInfo choiceItem(String title, boolean chosen) {
        SettingItemInfo info = SettingItemRecyclerAdapter.addItem(2, title, "");
        info.setNextIcon(false);
        info.setSuccessIcon(chosen);
        return info;
    }

    /** The edited settings document goes back to the caller under "remote_info" when the screen closes. */
    protected void setRemoteInfoResult(RemoteInfo remoteInfo) {
        setResult(RESULT_OK, new Intent().putExtra(BUNDLE_REMOTE_INFO, remoteInfo));
    }

    /** The settings document of a "get" answer, or null for any other message. */
    protected static RemoteInfo parseRemoteInfo(String message) {
        if (message == null || !message.contains("\"IPCam\"")) {
            return null;
        }
        try {
            return JAGson.getInstance().fromJson(message, RemoteInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
