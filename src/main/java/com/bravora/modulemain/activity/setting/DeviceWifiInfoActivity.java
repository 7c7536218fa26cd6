/*
 * Lets the user move the camera to another Wi-Fi network. A scan is sent in onCreate and on each
 * pull-to-refresh, and the camera's list fills the adapter; tapping a row copies its name into the
 * SSID field. Next sends the name and password. The mJoining flag makes the next reply that is not
 * parsed as remote info count as the join answer: success closes the screen, and anything else
 * shows a failure toast.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The older Wi-Fi screen: a network's name (typed or picked from those the camera sees) and its
 * password; Next asks the camera to join it.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity")
public class DeviceWifiInfoActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    JARecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    FrameLayout mTitleRightFl;
    TextView mTitleRightTv;
    EditText mSSidEdt;
    EditText mWifiPwdEdt;
    ImageView mEyeIv;
    TextView mSSidTipTv;
    TextView mSSidSelectTipTv;

    private DeviceInfo mDeviceInfo;
    private SettingItemRecyclerAdapter mAdapter;
    /**
     * True from the moment Next sends a join request until a non-info reply is handled, so only
     * replies during that window are read as join results.
     */
    private boolean mJoining;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_wifi);
        ButterKnife.bind(this);
        bindFinish();
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_wifi));
        mTitleRightFl.setVisibility(View.VISIBLE);
        mTitleRightTv.setText(SrcStringManager.SRC_next);
        mSSidTipTv.setText(SrcStringManager.SRC_devicesetting_wifi_not_5g);
        mSSidSelectTipTv.setText(SrcStringManager.SRC_devicesetting_wifi_name_empty);
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh rescans; the spinner is turned off only when a WifiList reply comes back
        // in onRemoteMessage.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scan();
            }
        });
        listenRemote(mDeviceInfo.getDeviceConnectKey());
        scan();
    }

    private void scan() {
        // Asks the camera for the networks it sees, using the device's connect key, user and
        // password; the answer arrives later as a message, not as a return value.
        RemoteHelper.searchDeviceWifi(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    @Override
    protected void onRemoteMessage(String message) {
        // A scan reply is recognised only by the quoted key WifiList in its text, and this branch
        // is tested first, so a scan answer never ends a pending join.
        if (message != null && message.contains("\"WifiList\"")) {
            mRefreshLayout.setRefreshing(false);
            List<SettingItemInfo> data = new ArrayList<>();
            try {
                JSONArray list = new JSONObject(message).getJSONArray("WifiList");
                for (int i = 0; i < list.length(); i++) {
                    // Each network becomes a type-2 row titled with its SSID and with an empty
                    // value; {"WifiList":[{"SSID":"a"},{"SSID":"b"}]} gives two rows, a and b. A
                    // bad entry stops the loop, but the rows read before it are still shown.
                    data.add(SettingItemRecyclerAdapter.addItem(2, list.getJSONObject(i).getString("SSID"), ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mAdapter.setItemData(data);
        } else if (mJoining && parseRemoteInfo(message) == null) {
            mJoining = false;
            if (hasOptionState(message)) {
                Toast.makeText(this, SrcStringManager.SRC_devicesetting_wifi_connected, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_devicesetting_wifi_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // Only the name field is filled; any password already typed stays.
        mSSidEdt.setText(info.getTitle());
    }

    void onClickNext(View view) {
        // The name is trimmed, so a name made only of spaces is rejected; the password is sent as
        // typed.
        String ssid = mSSidEdt.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_devicesetting_wifi_name_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before sending so that the reply can be matched in onRemoteMessage.
        mJoining = true;
        RemoteHelper.setDeviceWifi(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(),
                mDeviceInfo.getDevicePwd(), ssid, mWifiPwdEdt.getText().toString());
    }

    void onEyeClicked() {
        // A password transformation means the text is masked now. One tap unmasks it and shows the
        // open-eye icon; the next tap masks it again.
        boolean hidden = mWifiPwdEdt.getTransformationMethod() instanceof PasswordTransformationMethod;
        mWifiPwdEdt.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        mEyeIv.setImageResource(hidden ? R.mipmap.login_icon_eye_show : R.mipmap.login_icon_eye_hidden);
    }
}
