/*
 * Checks the fields locally, sends the change to the camera over the remote channel, and waits for
 * the camera's answer in onRemoteMessage. mNewPassword marks a change in flight: it is set when
 * the request goes out, cleared if the camera refuses, and read when the camera accepts, so the
 * cloud update carries the same value. Once the camera accepts, the screen returns the new
 * password and closes whether or not the cloud saved it, and the toast tells which.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;

/**
 * Changes the password that the camera asks for: the old one, the new one twice. The camera
 * checks the old one; the cloud's record of the device then keeps the new one, and the new
 * password goes back to the caller under RESULT_PASSWORD.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity")
public class DeviceModifyPasswordActivity extends BaseSettingActivity {

    /**
     * Extra key for the new password in the result; DeviceSettingActivity reads it in
     * onActivityResult.
     */
    public static final String RESULT_PASSWORD = "result_password";

    LinearLayout mAlertLl;
    TextView mAlertTv;
    TextView mOldPwdTv;
    TextView mNewPwdTv;
    TextView mConfirmPwdTv;
    ImageView mOldPwdIv;
    ImageView mNewPwdIv;
    ImageView mConfirmPwdIv;
    EditText mOldPwdEt;
    EditText mNewPwdEt;
    EditText mConfirmPwdEt;
    FrameLayout mConfirmFl;
    TextView mConfirmTv;

    private DeviceInfo mDeviceInfo;
    private LoadingDialog mLoadingDialog;
    /**
     * Holds a value only while a change is out; null means camera answers are not awaited.
     */
    private String mNewPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_modify_password);
        ButterKnife.bind(this);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_modify_password));
        mOldPwdTv.setText(SrcStringManager.SRC_userInfo_password_original_enter);
        mNewPwdTv.setText(SrcStringManager.SRC_password_new_input);
        mConfirmPwdTv.setText(SrcStringManager.SRC_password_again);
        mConfirmFl.setVisibility(View.VISIBLE);
        mConfirmTv.setText(SrcStringManager.SRC_confirm);
        mLoadingDialog = new LoadingDialog(this);
        // Camera answers and connection changes for this device arrive in onRemoteMessage and
        // onConnectState.
        listenRemote(mDeviceInfo.getDeviceConnectKey());
    }

    @Override
    protected void onDestroy() {
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * The text that refuses the passwords, or 0 when they can be sent: the new one must be given
     * and typed the same twice. The old one may be empty (a camera without a password); the
     * camera checks it.
     */
    public static int checkPassword(String oldPassword, String newPassword, String confirmPassword) {
        // Example: a new password of "" returns the enter-new text whatever the confirmation is;
        // "abc" with "abd" returns the mismatch text; "abc" twice returns 0.
        if (TextUtils.isEmpty(newPassword)) {
            return SrcStringManager.SRC_password_new_input;
        }
        if (!newPassword.equals(confirmPassword)) {
            return SrcStringManager.SRC_password_not_agree;
        }
        return 0;
    }

    void onModifyClicked(View view) {
        String oldPassword = mOldPwdEt.getText().toString();
        String newPassword = mNewPwdEt.getText().toString();
        int refusal = checkPassword(oldPassword, newPassword, mConfirmPwdEt.getText().toString());
        if (refusal != 0) {
            AlertToast.makeText(this, getSourceString(refusal), Toast.LENGTH_SHORT).show();
            return;
        }
        mNewPassword = newPassword;
        mLoadingDialog.show();
        // The old password goes only to the camera, which checks it. The user name is the one
        // stored with the device.
        RemoteHelper.modifyDevicePwd(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(),
                oldPassword, "", newPassword);
    }

    @Override
    protected void onRemoteMessage(String message) {
        // A settings document is not the answer to this change, and with no change pending every
        // message is ignored.
        if (mNewPassword == null || parseRemoteInfo(message) != null) {
            return;
        }
        mLoadingDialog.dismiss();
        // When hasOptionState is false, the camera refused, and this is taken as a wrong old
        // password. Clearing mNewPassword lets the user try again.
        if (!hasOptionState(message)) {
            mNewPassword = null;
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_password_old_error_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept in a final local because the callback runs later and must send the value the camera
        // accepted.
        final String password = mNewPassword;
        // Only the password of the cloud record is given. The other fields go as null, -1 or 0,
        // and the temporary flag of the device is passed through.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                mDeviceInfo.getDeviceID(), null, null, password, null, -1, 0, null, mDeviceInfo.isTemp(),
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer status, BaseInfo body, final IOException error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The camera has the new password either way; the cloud may not.
                                boolean saved = error == null && status != null && status == 1;
                                // The change counts as saved only with no network error and status
                                // 1; a null status counts as not saved.
                                Toast.makeText(DeviceModifyPasswordActivity.this, saved ? SrcStringManager.SRC_password_reset_success
                                        : SrcStringManager.SRC_setting_save_failed, Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK, new Intent().putExtra(RESULT_PASSWORD, password));
                                finish();
                            }
                        });
                    }
                });
    }

    @Override
    protected void onConnectState(int state) {
        // States 6 and 0 hide the offline bar, and any other state shows it.
        mAlertLl.setVisibility(state == 6 || state == 0 ? View.GONE : View.VISIBLE);
    }

    void onClickOldShow(ImageView view) {
        toggleShow(mOldPwdEt, view);
    }

    void onClickNewShow(ImageView view) {
        toggleShow(mNewPwdEt, view);
    }

    void onClickConfirmShow(ImageView view) {
        toggleShow(mConfirmPwdEt, view);
    }

    private void toggleShow(EditText editText, ImageView eye) {
        // The current transformation decides the direction. A masked field becomes plain and the
        // eye shows open; a plain field becomes masked.
        boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        eye.setImageResource(hidden ? R.mipmap.login_icon_eye_show : R.mipmap.login_icon_eye_hidden);
        // Keeps the cursor at the end of the text after the switch.
        editText.setSelection(editText.length());
    }

    void onClickBack(View view) {
        finish();
    }
}
