/*
 * Checks an account name and a password typed twice, sends a register request, and on success
 * returns the name and password to the calling screen as a RESULT_OK intent. onClickRegister uses
 * mRegistering so that only one request runs at a time; the flag is set before the call and
 * cleared on the UI thread when the listener fires. Input errors and server errors share one tips
 * line, mPwdTipsTv, which is hidden again before each request. The password eye switches both
 * password fields together from a single flag.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.commonutils.weight.JAToast;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;

import java.io.IOException;

/**
 * Registers an account: account and password typed twice. The new account and its password go
 * back to the login screen as the result.
 */
@Route("com.dalvafen.modulelogin.activity.RegisterActivity")
public class RegisterActivity extends BaseActivity {

    /**
     * Server error code that, together with status -2, is shown as the account-exists message
     * instead of the generic request error.
     */
    private static final int ACCOUNT_EXISTS = 3202;

    private EditText mUserNameEdt;
    private EditText mPwdEdt;
    private EditText mEnsurePwdEdt;
    private ImageView mPasswordEyeIv;
    private TextView mPwdTipsTv;
    private boolean mPasswordVisible;
    /**
     * True from sending the register request until its answer is handled on the UI thread; taps in
     * between are ignored.
     */
    private boolean mRegistering;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_register);
        mUserNameEdt = findViewById(R.id.user_name_edt);
        mPwdEdt = findViewById(R.id.password_edt);
        mEnsurePwdEdt = findViewById(R.id.ensure_password_edt);
        mPasswordEyeIv = findViewById(R.id.password_eye_iv);
        mPwdTipsTv = findViewById(R.id.pwd_tips_tv);
        findViewById(R.id.back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPasswordEyeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPasswordEye();
            }
        });
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRegister();
            }
        });
    }

    /** Shows or hides both passwords. */
    private void onClickPasswordEye() {
        // One flag drives both fields, so they switch together.
        mPasswordVisible = !mPasswordVisible;
        for (EditText editText : new EditText[]{mPwdEdt, mEnsurePwdEdt}) {
            editText.setTransformationMethod(mPasswordVisible ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Moves the cursor back to the end of the text after the display mode changes.
            editText.setSelection(editText.length());
        }
        mPasswordEyeIv.setImageResource(mPasswordVisible ? R.mipmap.login_icon_eye_show : R.mipmap.login_icon_eye_hidden);
    }

    private void onClickRegister() {
        if (mRegistering) {
            return;
        }
        final String name = mUserNameEdt.getText().toString().trim();
        final String password = mPwdEdt.getText().toString();
        // The name is checked first, and only a non-empty name leads to checkNewPassword, whose
        // non-null result is the message to show; e.g. an empty name shows the enter-account text
        // whatever the passwords hold.
        String wrong = name.isEmpty() ? getSourceString(R.string.login_enter_account)
                : checkNewPassword(password, mEnsurePwdEdt.getText().toString());
        if (wrong != null) {
            showTips(wrong);
            return;
        }
        mPwdTipsTv.setVisibility(View.GONE);
        // Set before the request so that a tap during the network call stops at the guard above.
        mRegistering = true;
        showLoading();
        OpenAPIManager.getInstance().getUserController().register(name, password, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer status, final BaseInfo info, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared before the finishing check so the flag cannot stay set,
                                // even when the screen is closing.
                                mRegistering = false;
                                if (isFinishing()) {
                                    return;
                                }
                                dismissLoading();
                                // Status 1 is success; the result intent carries the trimmed name
                                // and the untrimmed password under the login screen's extra keys,
                                // which UserLoginActivity reads back into its fields.
                                if (status == 1) {
                                    JAToast.show(RegisterActivity.this, getSourceString(R.string.login_register_success));
                                    setResult(RESULT_OK, new Intent()
                                            .putExtra(UserLoginActivity.INTENT_USER_NAME, name)
                                            .putExtra(UserLoginActivity.INTENT_USER_PASSWORD, password));
                                    finish();
                                } else if (status == -2 && info != null && info.getError() == ACCOUNT_EXISTS) {
                                    showTips(getSourceString(R.string.login_account_exists));
                                } else {
                                    // Any other status, or -2 with another code or no body, goes
                                    // to the inherited showRequestError.
                                    showRequestError(status, info);
                                }
                            }
                        });
                    }
                });
    }

    private void showTips(String tips) {
        mPwdTipsTv.setText(tips);
        mPwdTipsTv.setVisibility(View.VISIBLE);
    }
}
