/*
 * Shows the device's name and ID, builds a rights bitmask from two checkboxes, and sends it to the
 * share service with the typed account and the user's access token. The reply is handled on the
 * main thread. Code 1 closes the screen after a confirmation toast, an error body shows the
 * server's error text, and anything else shows a general failure toast.
 */
package com.bravora.modulemain.activity.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;

/**
 * Lends a device (bundle_device) to another account, with the rights chosen: live view always,
 * playback and settings when ticked.
 */
@Route("com.bravora.modulemain.activity.share.DeviceShareActivity")
public class DeviceShareActivity extends BaseActivity {

    /** Rights of a shared device, bits of its share state (DeviceSharePermissionManager). */
    static final int PERMISSION_LIVE = 1;
    static final int PERMISSION_PLAYBACK = 2;
    static final int PERMISSION_SETTINGS = 8;

    private DeviceInfo mDeviceInfo;
    private EditText mAccountEt;
    private CheckBox mPlaybackCb;
    private CheckBox mSettingsCb;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_device_share);
        bindFinish();
        setBaseTitle(getString(R.string.share));
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("bundle_device");
        ((TextView) findViewById(R.id.share_device_name_tv)).setText(mDeviceInfo.getDeviceName());
        ((TextView) findViewById(R.id.share_device_id_tv)).setText(mDeviceInfo.getDeviceEseeId());
        mAccountEt = findViewById(R.id.share_account_et);
        mPlaybackCb = findViewById(R.id.share_playback_cb);
        mSettingsCb = findViewById(R.id.share_settings_cb);
        mLoadingDialog = new LoadingDialog(this);
        findViewById(R.id.share_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void share() {
        // Spaces around the account are trimmed. An empty result stops here with a toast, before
        // the loading dialog is shown or any request is sent.
        String account = mAccountEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            JAToast.show(this, R.string.devicelist_share_account_empty);
            return;
        }
        // Live view is always set, and the two boxes add their bits: playback only gives 1 | 2 =
        // 3, settings only gives 1 | 8 = 9, and both give 11.
        int permission = PERMISSION_LIVE | (mPlaybackCb.isChecked() ? PERMISSION_PLAYBACK : 0)
                | (mSettingsCb.isChecked() ? PERMISSION_SETTINGS : 0);
        mLoadingDialog.show();
        OpenAPIManager.getInstance().getDeviceController().shareDevice(UserCache.getInstance().getAccessToken(),
                mDeviceInfo.getDeviceID(), account, permission, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final BaseInfo data, IOException e) {
                        // The listener's result is moved to the main thread, since handling it
                        // dismisses the dialog and shows toasts.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.dismiss();
                                // Only code 1 counts as success, and the screen closes after the
                                // toast.
                                if (code == 1) {
                                    JAToast.show(DeviceShareActivity.this, R.string.devicelist_share_done);
                                    finish();
                                } else if (data != null) {
                                    // ServerErrorCodeToString turns the server's error value into
                                    // a readable text.
                                    JAToast.show(DeviceShareActivity.this,
                                            ServerErrorCodeToString.getBackString(DeviceShareActivity.this, data.getError()));
                                } else {
                                    // With neither success nor an error body, a general failure
                                    // text is shown.
                                    JAToast.show(DeviceShareActivity.this, R.string.devicelist_share_failed);
                                }
                            }
                        });
                    }
                });
    }
}
