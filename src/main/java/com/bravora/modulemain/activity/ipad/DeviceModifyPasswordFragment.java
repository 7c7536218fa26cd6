/*
 * Checks the three typed passwords, sends the change to the camera and waits for its reply on the
 * local broadcast. mNewPassword marks a pending request: it is set before sending and cleared on
 * either answer. On success the shared DeviceInfo takes the new password, the cloud record is
 * changed too, and the host is asked to go back to the list. On failure a toast reports the old
 * password as wrong.
 */
package com.bravora.modulemain.activity.ipad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The device password on a tablet, beside the settings list: the old one and the new one twice.
 * The device shown by the list takes the new password once the camera accepts it.
 */
public class DeviceModifyPasswordFragment extends PadBaseFragment {

    /**
     * Given by the host through initBase; it must be set before modify or the receiver runs.
     */
    private DeviceInfo mDeviceInfo;
    private SettingCallInfo mCallInfo;
    private String mNewPassword;

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_setting_modify_password;
    }

    @Override
    public void initView() {
        setThemeTitle(getSourceString(SrcStringManager.SRC_devicesetting_modify_password));
        ((TextView) mRootView.findViewById(R.id.old_pwd_tv)).setText(SrcStringManager.SRC_userInfo_password_original_enter);
        ((TextView) mRootView.findViewById(R.id.new_pwd_tv)).setText(SrcStringManager.SRC_password_new_input);
        ((TextView) mRootView.findViewById(R.id.confirm_pwd_tv)).setText(SrcStringManager.SRC_password_again);
        View confirm = mRootView.findViewById(R.id.common_title_right_fl);
        confirm.setVisibility(View.VISIBLE);
        ((TextView) mRootView.findViewById(R.id.common_title_right_tv)).setText(SrcStringManager.SRC_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modify();
            }
        });
    }

    @Override
    public void initData() {
        // Registered in the data step and dropped in onDestroyView, so replies only reach a page
        // that still has its views.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    public void initBase(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public void setSettingCallInfo(SettingCallInfo info) {
        mCallInfo = info;
    }

    private String text(int id) {
        return ((EditText) mRootView.findViewById(id)).getText().toString();
    }

    private void modify() {
        // checkPassword returns 0 when the three entries are acceptable, otherwise the string id
        // shown in the toast.
        int refusal = DeviceModifyPasswordActivity.checkPassword(text(R.id.old_pwd_et), text(R.id.new_pwd_et), text(R.id.confirm_pwd_et));
        if (refusal != 0) {
            AlertToast.makeText(getActivity(), getSourceString(refusal), Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept before sending so the receiver knows a change is pending and which password to
        // store.
        mNewPassword = text(R.id.new_pwd_et);
        showLoading();
        RemoteHelper.modifyDevicePwd(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(),
                text(R.id.old_pwd_et), "", mNewPassword);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("ja_key_remote_message");
            // Skips replies while nothing is pending, replies without a message, messages
            // containing "IPCam" and replies for another device; only after these checks does the
            // loading view go.
            if (mNewPassword == null || message == null || message.contains("\"IPCam\"")
                    || !mDeviceInfo.getDeviceConnectKey().equals(intent.getStringExtra("ja_key_remote_device"))) {
                return;
            }
            dismissLoading();
            // Any reply lacking "success" counts as a wrong old password, and clearing the pending
            // value makes later replies be ignored.
            if (!message.contains("\"success\"")) {
                mNewPassword = null;
                AlertToast.makeText(getActivity(), getSourceString(SrcStringManager.SRC_password_old_error_tips), Toast.LENGTH_SHORT).show();
                return;
            }
            // the list's device takes the new password, and the cloud keeps it
            mDeviceInfo.setDevicePwd(mNewPassword);
            mDeviceInfo.setVerify(null);
            // The cloud record gets only the new password; the other fields go as null, -1 or 0,
            // and no callback is given for the reply.
            OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                    mDeviceInfo.getDeviceID(), null, null, mNewPassword, null, -1, 0, null, mDeviceInfo.isTemp(),
                    BaseInfo.class, null);
            Toast.makeText(getActivity(), SrcStringManager.SRC_password_reset_success, Toast.LENGTH_SHORT).show();
            mNewPassword = null;
            // Leaves the page through the host's switchFragment with 7.
            onClickBack(null);
        }
    };

    /**
     * Without a host callback the back action does nothing.
     */
    void onClickBack(View view) {
        if (mCallInfo != null) {
            mCallInfo.switchFragment(7, null);
        }
    }

    @Override
    public void onTop() {
    }

    @Override
    public boolean onBackPress() {
        return false;
    }
}
