/*
 * Binds a phone number to the signed-in account in two steps. The user first enters a number and
 * requests a verification code; a successful request returns a token. The user then enters the
 * code to confirm. onVerifyClicked checks the number's format and the resend interval before
 * calling sendVerify4BindPhone, and onConfirmClicked requires that step's token before calling
 * verifyMobile. Both requests share mHttpTag, the loading indicator and the user cache from the
 * base class, and both send failures through handleError, which decides whether a generic toast
 * follows.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R2;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Route key under which the router opens this screen.
 */
@Route("com.bradelor.moduleperson.activity.information.BindMobileActivity")
public class BindMobileActivity extends BaseBindActivity {

    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.account_tv)
    TextView mAccountTv;
    @BindView(R2.id.account_edt)
    EditText mAccountEdt;
    @BindView(R2.id.verify_edt)
    EditText mVerifyEdt;

    /**
     * Token from a successful code request. It stays empty until then, which blocks confirmation.
     */
    private String mToken;

    /**
     * The number the current token was sent to.
     */
    private String mTokenPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The prompt set here is replaced by the sent-to message once a code request succeeds.
        setThemeTitle(getSourceString(SrcStringManager.SRC_binding_mobile_phone));
        mAccountTv.setText(getSourceString(SrcStringManager.SRC_phone_number));
        mPromptTv.setText(getSourceString(SrcStringManager.SRC_password_bindingAndReset));
    }

    @OnClick(R2.id.verify_tv)
    public void onVerifyClicked(View v) {
        String phone = mAccountEdt.getText().toString();

        // The format check runs before the interval check, so an invalid number is reported even
        // while the resend wait is still running.
        if (!RegularUtil.isMobilePhoneNumber(phone)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_register_error_numberFormatFail), Toast.LENGTH_SHORT).show();
            return;
        }

        // Limits how often a code can be requested: SEND_INTERVAL (30000 ms) must pass since
        // mLastSendRequestTime. For example, a last send at 10000 ms and a click at 35000 ms gives
        // a gap of 25000, so the click is rejected.
        if (System.currentTimeMillis() - mLastSendRequestTime < SEND_INTERVAL) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_acquisition_frequency), Toast.LENGTH_SHORT).show();
            return;
        }

        sendVerify4BindPhone(phone);
    }

    @OnClick(R2.id.confirm_btn)
    public void onConfirmClicked(View v) {
        String verifyCode = mVerifyEdt.getText().toString();

        // Without a token from a successful code request, the user is asked to get a code first,
        // even if a code has already been typed.
        if (TextUtils.isEmpty(mToken)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_input_number_get_code), Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_enter_verify_code), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the token and the code are sent; the number now in the input is not compared with
        // mTokenPhone.
        verifyMobile(mToken, verifyCode);
    }

    /**
     * 发送手机验证码
     * @param phone 手机号
     */
    private void sendVerify4BindPhone(final String phone) {
        showLoading();
        // The returned tag stays in mHttpTag while the request is outstanding and is reset to 0
        // when the callback arrives.
        mHttpTag = OpenAPIManager.getInstance().getUserController().sendVerify4BindPhone(
                mUserCache.getAccessToken(), phone, ShareQRCodeInfo.class, new JAResultListener<Integer, ShareQRCodeInfo>() {
                    @Override
                    public void onResultBack(final Integer integer, final ShareQRCodeInfo shareQRCodeInfo, IOException e) {
                        // Loading is dismissed before the destroyed check, so the indicator is
                        // cleared even when the screen is gone; nothing else runs in that case.
                        mHttpTag = 0L;
                        dismissLoading();

                        if (isDestroyed()) {
                            return;
                        }

                        // View and toast updates are posted to the main thread, where Android
                        // requires them to happen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success needs both result code 1 and a response body; a code of
                                // 1 with a null body takes the failure branch.
                                if (integer == 1 && shareQRCodeInfo != null) {
                                    mToken = shareQRCodeInfo.getToken();
                                    mTokenPhone = phone;
                                    startTimer();
                                    String str = getSourceString(SrcStringManager.SRC_verify_code_sentAndChect);
                                    // If formatting throws, the unformatted template is shown
                                    // instead of failing the update.
                                    try {
                                        str = String.format(str, phone);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    mPromptTv.setText(str + "." + getSourceString(SrcStringManager.SRC_userInfo_tips_text_2));
                                } else {
                                    // A result of -1 means handleError already showed a specific
                                    // toast, so no generic one follows. A result of 0 shows the
                                    // plain failure text. A positive code is appended; for
                                    // example, error 4001 shows the message followed by (4001).
                                    // Any other negative result shows nothing.
                                    int error = handleError(shareQRCodeInfo);
                                    String message = getSourceString(SrcStringManager.SRC_send_verify_fail);
                                    if (error >= 0) {
                                        if (error > 0) {
                                            message += "(" + error + ")";
                                        }

                                        Toast.makeText(BindMobileActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 验证手机
     * @param token 验证token
     * @param code 验证码
     */
    private void verifyMobile(String token, String code) {
        showLoading();
        // The tag and loading handling here match sendVerify4BindPhone.
        mHttpTag = OpenAPIManager.getInstance().getUserController().phoneOperation(
                mUserCache.getAccessToken(), token, code, true, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer integer, final BaseInfo baseInfo, IOException e) {
                        mHttpTag = 0L;
                        dismissLoading();

                        if (isDestroyed()) {
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (integer == 1) {
                                    // The cached number is the one the code was sent to.
                                    mUserCache.setBindMobile(mTokenPhone);
                                    // RESULT_OK tells the caller the number was bound before this
                                    // screen closes.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // The result follows the same mapping as the send path: -1
                                    // shows nothing more, 0 shows the plain binding-failure text,
                                    // and a positive code is appended in parentheses.
                                    int error = handleError(baseInfo);
                                    String message = getSourceString(SrcStringManager.SRC_binding_failure);
                                    if (error >= 0) {
                                        if (error > 0) {
                                            message += "(" + error + ")";
                                        }

                                        Toast.makeText(BindMobileActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Maps a response's error to what the caller should show. A null response counts as 0, and
     * 3232 is also turned into 0, which gives the plain failure message. 3215 and 3230 share one
     * toast and 3217 shows another; all three return -1. Any other code is returned unchanged so
     * the caller can append it.
     */
    private int handleError(BaseInfo info) {
        int error = info != null ? info.getError() : 0;
        switch (error) {
            case 3232:
                error = 0;
                break;
            case 3215:
            case 3230:
                Toast.makeText(BindMobileActivity.this, SrcStringManager.SRC_password_bindingFailed_phone, Toast.LENGTH_SHORT).show();
                error = -1;
                break;
            case 3217:
                Toast.makeText(BindMobileActivity.this, SrcStringManager.SRC_verify_code_error, Toast.LENGTH_SHORT).show();
                error = -1;
                break;
        }

        return error;
    }
}
