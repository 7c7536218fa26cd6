/*
 * Binds a mail address in two requests. onVerifyClicked checks the address format and the resend
 * interval, asks the server to send a code, and keeps the returned token and the address.
 * onConfirmClicked sends that token with the typed code and, on success, stores the address in the
 * user cache and finishes with RESULT_OK. Both callbacks move to the UI thread and do nothing once
 * the activity is destroyed; showError turns the server's error number into a toast.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Binds a mail address to the account with the code the server sends to it, in the way
 * BindMobileActivity binds a phone number.
 */
@Route("com.bradelor.moduleperson.activity.information.BindMailActivity")
public class BindMailActivity extends BaseBindActivity {

    /**
     * Server error number for an address already bound to another account; showError shows its own
     * message for it.
     */
    private static final int MAIL_BOUND = 3231;

    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.account_tv)
    TextView mAccountTv;
    @BindView(R2.id.account_edt)
    EditText mAccountEdt;
    @BindView(R2.id.verify_edt)
    EditText mVerifyEdt;

    /**
     * Token from the send-code response; confirm refuses to run while it is empty, so a code must
     * be requested first.
     */
    private String mToken;
    /**
     * Address the code was sent to; after a successful bind this is stored, not the current text
     * of the field.
     */
    private String mMail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeTitle(getSourceString(R.string.person_bind_mail));
        mAccountTv.setText(R.string.person_mail);
        mPromptTv.setText(R.string.person_bind_mail_prompt);
    }

    @OnClick(R2.id.verify_tv)
    public void onVerifyClicked(View v) {
        final String mail = mAccountEdt.getText().toString().trim();
        // Patterns.EMAIL_ADDRESS must match the whole trimmed text, so an address with extra words
        // around it is refused before any request.
        if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            Toast.makeText(this, R.string.person_mail_format_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        // Refuses a new request while less than SEND_INTERVAL milliseconds have passed since
        // mLastSendRequestTime.
        if (System.currentTimeMillis() - mLastSendRequestTime < SEND_INTERVAL) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_acquisition_frequency), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().sendVerify4BindMail(
                mUserCache.getAccessToken(), mail, ShareQRCodeInfo.class, new JAResultListener<Integer, ShareQRCodeInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final ShareQRCodeInfo info, IOException e) {
                        // Zero marks that no request is pending any more; it is set on the
                        // callback's thread, before the UI work is posted.
                        mHttpTag = 0L;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The answer can arrive after the screen has closed, and its views
                                // must not be touched then.
                                if (isDestroyed()) {
                                    return;
                                }
                                dismissLoading();
                                // Only result 1 with a non-null body counts as sent; only then are
                                // the token and the address kept and startTimer called.
                                if (result == 1 && info != null) {
                                    mToken = info.getToken();
                                    mMail = mail;
                                    startTimer();
                                    mPromptTv.setText(String.format(getSourceString(SrcStringManager.SRC_verify_code_sentAndChect), mail)
                                            + "." + getSourceString(SrcStringManager.SRC_userInfo_tips_text_2));
                                } else {
                                    showError(SrcStringManager.SRC_send_verify_fail, info);
                                }
                            }
                        });
                    }
                });
    }

    @OnClick(R2.id.confirm_btn)
    public void onConfirmClicked(View v) {
        String code = mVerifyEdt.getText().toString();
        // The token check comes first, so a user who typed a code without ever requesting one is
        // told to request it.
        if (TextUtils.isEmpty(mToken)) {
            Toast.makeText(this, R.string.person_input_mail_get_code, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_enter_verify_code), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().mailOperation(
                mUserCache.getAccessToken(), mToken, code, true, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final BaseInfo info, IOException e) {
                        mHttpTag = 0L;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed()) {
                                    return;
                                }
                                dismissLoading();
                                // Only a result of 1 counts as bound; unlike the send step, the
                                // body is not checked here.
                                if (result == 1) {
                                    mUserCache.setBindMail(mMail);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    showError(SrcStringManager.SRC_binding_failure, info);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * A wrong code and a mail address bound to another account have their own message; other
     * errors show the message with the server's code.
     */
    private void showError(int message, BaseInfo info) {
        // A missing body counts as error 0. For example, a failed send with error 5000 shows the
        // message followed by (5000), while error 0 shows the message alone.
        int error = info != null ? info.getError() : 0;
        if (error == 3217) {
            Toast.makeText(this, SrcStringManager.SRC_verify_code_error, Toast.LENGTH_SHORT).show();
        } else if (error == MAIL_BOUND) {
            Toast.makeText(this, R.string.person_mail_bound, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getSourceString(message) + (error > 0 ? "(" + error + ")" : ""), Toast.LENGTH_SHORT).show();
        }
    }
}
