/*
 * Moves the camera onto a chosen Wi-Fi network. onCreate asks for the device's remote info, whose
 * wireless section names the network in use, and starts a scan whose list fills
 * ConfigWifiListAdapter. onRemoteMessage sorts replies in a fixed order: parsed remote info first,
 * then a WifiList scan answer, and then, while mJoiningSsid is set, the answer to a join request.
 * A tapped row or typed text fills the name field. onClickNext sends the name and password and
 * shows a loading dialog until the answer comes.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.ConfigWifiListAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.pojo.APHotShotInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the camera to another Wi-Fi network: the one it is on, the networks it sees (refresh asks
 * again), a name typed by hand, and the password. The camera answers whether it could join.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2")
public class DeviceWifiInfoActivityV2 extends BaseSettingActivity implements ConfigWifiListAdapter.ItemClickListener {

    LinearLayout mCurrentWifiLl;
    TextView mCurrentWifiTv;
    EditText mSSIDEdt;
    EditText mPasswordEdt;
    ImageView mEyeIv;
    TextView mTipsNot5gTv;
    Button mConnectDeviceBtn;
    JARecyclerView mSsidListRv;
    TextView mInputSsidTv;
    ImageView mRefreshIv;

    private DeviceInfo mDeviceInfo;
    private ConfigWifiListAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Name of the network a join was requested for. It is non-null only while that answer is
     * awaited, and it is shown as the current network if the join succeeds.
     */
    private String mJoiningSsid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_wifi_v2);
        ButterKnife.bind(this);
        bindFinish();
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_wifi));
        mTipsNot5gTv.setText(SrcStringManager.SRC_devicesetting_wifi_not_5g);
        mInputSsidTv.setText(SrcStringManager.SRC_devicesetting_wifi_input);
        mConnectDeviceBtn.setText(SrcStringManager.SRC_devicesetting_wifi_connect);
        mSSIDEdt.setHint(SrcStringManager.SRC_addDevice_WiFi_name);
        mPasswordEdt.setHint(SrcStringManager.SRC_password);

        mAdapter = new ConfigWifiListAdapter(this);
        mAdapter.setItemClickListener(this);
        mSsidListRv.setLayoutManager(new LinearLayoutManager(this));
        mSsidListRv.setAdapter(mAdapter);
        mLoadingDialog = new LoadingDialog(this);

        listenRemote(mDeviceInfo.getDeviceConnectKey());
        requestRemoteInfo(mDeviceInfo);
        onClickRefresh();
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog in case a join answer had not arrived before the screen
        // closed.
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onRemoteMessage(String message) {
        RemoteInfo remoteInfo = parseRemoteInfo(message);
        if (remoteInfo != null) {
            // A missing wireless section gives a null name, which hides the current-network row.
            RemoteInfo.WirelessManagerClass wireless = remoteInfo.getIPCam().getWirelessManager();
            showCurrent(wireless == null ? null : wireless.getSSID());
        } else if (message != null && message.contains("\"WifiList\"")) {
            showNetworks(message);
        } else if (mJoiningSsid != null) {
            mLoadingDialog.dismiss();
            if (hasOptionState(message)) {
                Toast.makeText(this, SrcStringManager.SRC_devicesetting_wifi_connected, Toast.LENGTH_SHORT).show();
                // On success the requested name is shown as current at once, without asking the
                // camera again.
                showCurrent(mJoiningSsid);
            } else {
                AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_devicesetting_wifi_failed), Toast.LENGTH_SHORT).show();
            }
            // Cleared after both outcomes, so later messages are not read as join answers.
            mJoiningSsid = null;
        }
    }

    private void showCurrent(String ssid) {
        // Null and empty names both hide the row. The adapter receives the same name, and the
        // whole list is redrawn.
        mCurrentWifiLl.setVisibility(TextUtils.isEmpty(ssid) ? View.GONE : View.VISIBLE);
        mCurrentWifiTv.setText(ssid);
        mAdapter.setCurrentSSID(ssid);
        mAdapter.notifyDataSetChanged();
    }

    private void showNetworks(String message) {
        List<DeviceLocalWifiInfo> networks = new ArrayList<>();
        try {
            // Only each entry's SSID is kept; {"WifiList":[{"SSID":"a"}]} lists one network, a. A
            // bad entry ends the loop, but the networks read before it still replace the list.
            JSONArray list = new JSONObject(message).getJSONArray("WifiList");
            for (int i = 0; i < list.length(); i++) {
                DeviceLocalWifiInfo info = new DeviceLocalWifiInfo();
                info.setSsid(list.getJSONObject(i).getString("SSID"));
                networks.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAdapter.setAPList(networks);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickedItem(int position, APHotShotInfo info, boolean isCurrent) {
        mSSIDEdt.setText(info.getSsid());
        // Focus moves to the password, since the name is now filled.
        mPasswordEdt.requestFocus();
    }

    void onEyeClicked() {
        boolean hidden = mPasswordEdt.getTransformationMethod() instanceof PasswordTransformationMethod;
        mPasswordEdt.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        mEyeIv.setImageResource(hidden ? R.mipmap.login_icon_eye_show : R.mipmap.login_icon_eye_hidden);
    }

    void onClickInput() {
        // Empties the name field and focuses it so a name can be typed by hand.
        mSSIDEdt.setText("");
        mSSIDEdt.requestFocus();
    }

    void onClickRefresh() {
        // Also sent from onCreate. The list changes only when the WifiList reply arrives, not
        // here.
        RemoteHelper.searchDeviceWifi(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(),
                mDeviceInfo.getDevicePwd());
    }

    void onClickNext(View view) {
        // The name is trimmed, so spaces alone are rejected; the password is sent as typed.
        String ssid = mSSIDEdt.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_devicesetting_wifi_name_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before the request goes out so the answer can be matched, and kept so it can be
        // shown as current on success.
        mJoiningSsid = ssid;
        mLoadingDialog.show();
        RemoteHelper.setDeviceWifi(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(),
                mDeviceInfo.getDevicePwd(), ssid, mPasswordEdt.getText().toString());
    }

    /** A network the camera sees. */
    public static class DeviceLocalWifiInfo extends APHotShotInfo {
    }
}
