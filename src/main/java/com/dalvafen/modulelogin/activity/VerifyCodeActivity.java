/*
 * Sends a verification code for the account passed in, counts down before another code may be
 * asked for, then sends the account, the code and the new password to the server to reset the
 * password. mResendSeconds is shared by sendCode, the mCountDown runnable on mHandler and the
 * resend click, and the resend click does nothing while it is above 0. When the reset returns
 * status 1, the account and the new password go back to the caller as RESULT_OK. Code and send
 * errors use the tips row, password errors use their own row, and mResetting allows one reset
 * request at a time.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;

import java.io.IOException;

/**
 * Forgot password: the server sends a verification code for the account (extra
 * UserLoginActivity.INTENT_USER_NAME); with it the user sets a new password typed twice. The
 * account and the new password go back to the login screen as the result.
 */
@Route("com.dalvafen.modulelogin.activity.VerifyCodeActivity")
public class VerifyCodeActivity extends BaseActivity {

    /**
     * Seconds to wait after a send before another code may be asked for.
     */
    private static final int RESEND_SECONDS = 60;
    /**
     * Server error code that, with status -2 on sending, means the account does not exist.
     */
    private static final int NO_SUCH_ACCOUNT = 3203;

    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.content_tv)
    TextView mContentTv;
    @BindView(R2.id.verify_code_edt)
    EditText mVerifyCodeEdt;
    @BindView(R2.id.password_edt)
    EditText mPwdEdt;
    @BindView(R2.id.ensure_password_edt)
    EditText mEnsurePwdEdt;
    @BindView(R2.id.verify_code_iv)
    ImageView mVerifyCodeIv;
    @BindView(R2.id.tips_ll)
    LinearLayout mTipsLl;
    @BindView(R2.id.tips_tv)
    TextView mTipsTv;
    @BindView(R2.id.password_iv)
    ImageView mPwdIv;
    @BindView(R2.id.ensure_password_iv)
    ImageView mEnsurePwdIv;
    @BindView(R2.id.pwd_tips_ll)
    LinearLayout mPwdTipsLl;
    @BindView(R2.id.pwd_tips_tv)
    TextView mPwdTipsTv;
    @BindView(R2.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R2.id.verify_code_tv)
    TextView mReGetVerifyCodeTv;
    @BindView(R2.id.verify_code_line)
    View mReGetVerifyCodeLine;
    @BindView(R2.id.set_pwd_tip_tv)
    TextView mSetPwdTipTv;
    @BindView(R2.id.now_login_tv)
    TextView mNowLoginTv;
    @BindView(R2.id.now_login_view)
    View mNowLoginView;
    @BindView(R2.id.password_eye_iv)
    ImageView mPasswordEyeIv;
    @BindView(R2.id.ensure_password_eye_iv)
    ImageView mEnsurePasswordEyeIv;

    /**
     * Bound to the thread that creates the activity, so the count-down runs on the UI thread.
     */
    private final Handler mHandler = new Handler();
    private String mAccount;
    /**
     * Seconds left before a resend is allowed; 0 means a resend is allowed now.
     */
    private int mResendSeconds;
    /**
     * Separate flags for the two fields, so each password field is shown or hidden on its own.
     */
    private boolean mPasswordVisible;
    private boolean mEnsurePasswordVisible;
    /**
     * True while a reset request is pending.
     */
    private boolean mResetting;

    /** Counts down the wait before a new code may be asked for. */
    private final Runnable mCountDown = new Runnable() {
        @Override
        public void run() {
            // Shows the current count, counts down and posts itself again a second later. Starting
            // at 60, the label shows 60, 59 and so on down to 1; the next run finds 0, shows the
            // plain resend text and stops posting.
            if (mResendSeconds > 0) {
                mReGetVerifyCodeTv.setText(getString(R.string.login_resend_code_in, mResendSeconds));
                mResendSeconds--;
                mHandler.postDelayed(this, 1000);
            } else {
                mReGetVerifyCodeTv.setText(R.string.login_resend_code);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_verify_code);
        ButterKnife.bind(this);
        // The account comes only from this extra and is used both to send the code and for the
        // reset.
        mAccount = getIntent().getStringExtra(UserLoginActivity.INTENT_USER_NAME);
        mContentTv.setText(String.format(getSourceString(SrcStringManager.SRC_verify_code_sentAndChect), mAccount));
        // A code is asked for as soon as the screen opens.
        sendCode();
    }

    @Override
    protected void onDestroy() {
        // Stops the pending count-down so it cannot touch views after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void sendCode() {
        // Set before the first run so the label shows the full wait at once.
        mResendSeconds = RESEND_SECONDS;
        mCountDown.run();
        OpenAPIManager.getInstance().getUserController().sendVerifyCode(mAccount, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer status, final BaseInfo info, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the count-down keeps running; only a failure reaches
                                // the code below.
                                if (status == 1 || isFinishing()) {
                                    return;
                                }
                                // not sent: it may be asked for again at once
                                mHandler.removeCallbacks(mCountDown);
                                mResendSeconds = 0;
                                mCountDown.run();
                                // Status -2 with error 3203 gets the no-such-account text, and
                                // every other failure gets the generic send-failure text.
                                if (status == -2 && info != null && info.getError() == NO_SUCH_ACCOUNT) {
                                    showTips(getSourceString(R.string.login_no_such_account));
                                } else {
                                    showTips(getSourceString(SrcStringManager.SRC_send_verify_fail));
                                }
                            }
                        });
                    }
                });
    }

    @OnClick(R2.id.verify_code_ll)
    void onClickVerifyCodeAgain(View view) {
        // Ignored while the wait is still counting down.
        if (mResendSeconds > 0) {
            return;
        }
        // The old message is hidden before a new send.
        mTipsLl.setVisibility(View.GONE);
        sendCode();
    }

    @OnClick(R2.id.password_eye_iv)
    void onClickPasswordEye() {
        mPasswordVisible = !mPasswordVisible;
        showPassword(mPwdEdt, mPasswordEyeIv, mPasswordVisible);
    }

    @OnClick(R2.id.ensure_password_eye_iv)
    void onClickEnsurePasswordEye() {
        mEnsurePasswordVisible = !mEnsurePasswordVisible;
        showPassword(mEnsurePwdEdt, mEnsurePasswordEyeIv, mEnsurePasswordVisible);
    }

    private void showPassword(EditText editText, ImageView eye, boolean visible) {
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Keeps the cursor at the end after the display mode changes.
        editText.setSelection(editText.length());
        eye.setImageResource(visible ? R.mipmap.login_icon_eye_show : R.mipmap.login_icon_eye_hidden);
    }

    @OnClick(R2.id.confirm_btn)
    void onClickConfirm(View view) {
        if (mResetting) {
            return;
        }
        String code = mVerifyCodeEdt.getText().toString().trim();
        final String password = mPwdEdt.getText().toString();
        // Both message rows are hidden first, so only the current problem is shown.
        mTipsLl.setVisibility(View.GONE);
        mPwdTipsLl.setVisibility(View.GONE);
        // The code is checked before the passwords; a non-null result from checkNewPassword goes
        // into the password row, not the tips row.
        if (code.isEmpty()) {
            showTips(getSourceString(SrcStringManager.SRC_enter_verify_code));
            return;
        }
        String wrong = checkNewPassword(password, mEnsurePwdEdt.getText().toString());
        if (wrong != null) {
            mPwdTipsTv.setText(wrong);
            mPwdTipsLl.setVisibility(View.VISIBLE);
            return;
        }
        mResetting = true;
        showLoading();
        OpenAPIManager.getInstance().getUserController().resetPassword(mAccount, code, password, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer status, final BaseInfo info, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared before the finishing check so it cannot stay set.
                                mResetting = false;
                                if (isFinishing()) {
                                    return;
                                }
                                dismissLoading();
                                // Status 1 returns the account and the password as typed to the
                                // login screen; -2 with a body shows the server's error text; any
                                // other outcome goes to the inherited showRequestError.
                                if (status == 1) {
                                    JAToast.show(VerifyCodeActivity.this, getSourceString(SrcStringManager.SRC_password_reset_success));
                                    setResult(RESULT_OK, new Intent()
                                            .putExtra(UserLoginActivity.INTENT_USER_NAME, mAccount)
                                            .putExtra(UserLoginActivity.INTENT_USER_PASSWORD, password));
                                    finish();
                                } else if (status == -2 && info != null) {
                                    showTips(ServerErrorCodeToString.getBackString(VerifyCodeActivity.this, info.getError()));
                                } else {
                                    showRequestError(status, info);
                                }
                            }
                        });
                    }
                });
    }

    private void showTips(String tips) {
        mTipsTv.setText(tips);
        mTipsLl.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.back_fl)
    void onClickBack(View view) {
        // Leaves without setting a result, so the login screen does not change its fields.
        finish();
    }

    /** Back to the login screen without a new password. */
    @OnClick(R2.id.now_login_ll)
    void onClickGoLogin(View view) {
        finish();
    }
}
