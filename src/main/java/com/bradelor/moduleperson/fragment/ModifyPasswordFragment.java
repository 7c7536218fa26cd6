/*
 * Lets a signed-in user change their password on a page with three masked fields, eye icons that
 * show or hide each field, and a title-bar button that submits. onClickSetPwd checks the input
 * locally and then sends one change request. On success, reLogin stores the new password, and
 * login signs in again with up to three attempts before updateUI clears the fields and shows a
 * dialog. The shared isModifying flag blocks repeat submissions, and finish clears it so that late
 * login callbacks stop. Dismissing the dialog logs the user out and returns to the login screen
 * only when the re-login succeeded.
 */
package com.bradelor.moduleperson.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * 功能:修改密码页面
 */
public class ModifyPasswordFragment extends PadBaseFragment {
    private static final String TAG = "ModifyPasswordFragment";

    /**
     * SHOW_IMG marks a field whose text is visible and HIDE_IMG a masked one; handleClickEye keeps
     * each icon matched to its field's transformation.
     */
    private static final int SHOW_IMG = R.mipmap.person_icon_eye_show;
    private static final int HIDE_IMG = R.mipmap.person_icon_eye_hidden;

    @BindView(R2.id.old_pwd_show_iv)
    ImageView mOldPwdIv;
    @BindView(R2.id.new_pwd_show_iv)
    ImageView mNewPwdIv;
    @BindView(R2.id.confirm_pwd_show_iv)
    ImageView mConfirmPwdIv;
    @BindView(R2.id.old_pwd_et)
    EditText mOldPwdEt;
    @BindView(R2.id.new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R2.id.confirm_pwd_et)
    EditText mConfirmPwdEt;

    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mCommonTitleRight2Fl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mCommonTitleRightIv;

    /**
     * True from submission until the request chain ends or the page finishes. It makes
     * onClickSetPwd ignore repeat taps and lets pending login callbacks see that they are no
     * longer wanted.
     */
    private boolean isModifying;
    /**
     * Set only when the re-login succeeded; showModifyDialog reads it to decide whether dismissing
     * the dialog logs the user out.
     */
    private boolean mSuccess;

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_modify_password;
    }

    @Override
    public void initView() {

        setThemeTitle(getSourceString(SrcStringManager.SRC_userInfo_change_password));
        bindBack();
        mOldPwdEt.setHint(getSourceString(SrcStringManager.SRC_userInfo_password_original_enter));
        mNewPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_new_input));
        mConfirmPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_again));

        // Shows the title bar's right slot and gives it the icon that acts as the submit button
        // for onClickSetPwd.
        mCommonTitleRight2Fl.setVisibility(View.VISIBLE);
        mCommonTitleRightIv.setImageResource(R.mipmap.icon_setting_right);

        // All three fields start masked with the hidden-eye icon, so the first tap in
        // handleClickEye reveals the text.
        mOldPwdIv.setImageResource(HIDE_IMG);
        mNewPwdIv.setImageResource(HIDE_IMG);
        mConfirmPwdIv.setImageResource(HIDE_IMG);

        mOldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mConfirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onTop() {
        finish();
    }

    @Override
    public boolean onBackPress() {
        finish();
        return true;
    }

    /**
     * isModifying is cleared after the page closes, so any login attempt still in flight returns
     * early in its callback and starts no retry.
     */
    @Override
    public void finish() {
        hideInputMethod();
        super.finish();
        isModifying = false;
    }

    @OnClick(R2.id.old_pwd_show_iv)
    void onClickOldShow(ImageView view) {
        handleClickEye(mOldPwdEt, view);
    }

    @OnClick(R2.id.new_pwd_show_iv)
    void onClickNewShow(ImageView view) {
        handleClickEye(mNewPwdEt, view);
    }

    @OnClick(R2.id.confirm_pwd_show_iv)
    void onClickConfirmShow(ImageView view) {
        handleClickEye(mConfirmPwdEt, view);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast. Each field
     * must be 6 to 20 characters long ("12345" fails) and contain no Chinese, no spaces and only
     * printable ASCII. The new and confirm fields must match, and the new password must differ
     * from the old one. Only after all checks pass is the request sent with the cached access
     * token.
     */
    @OnClick(R2.id.common_title_right_iv)
    void onClickSetPwd(View view) {
        if (isModifying) {
            return;
        }

        final String oldPwd = mOldPwdEt.getText().toString();
        final String newPwdStr = mNewPwdEt.getText().toString();
        final String confirmPwd = mConfirmPwdEt.getText().toString();

        if (oldPwd.length() < 6 || oldPwd.length() > 20 || newPwdStr.length() < 6
                || newPwdStr.length() > 20 || confirmPwd.length() < 6 || confirmPwd.length() > 20) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_password_format_wrong), Toast.LENGTH_SHORT).show();
            return;
        }

        if (RegularUtil.isContainChinese(oldPwd) || RegularUtil.isContainChinese(newPwdStr) || RegularUtil.isContainChinese(confirmPwd)) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_cannot_contain_chinese), Toast.LENGTH_SHORT).show();
            return;
        }

        if (RegularUtil.isContainSpace(oldPwd) || RegularUtil.isContainSpace(newPwdStr) || RegularUtil.isContainSpace(confirmPwd)) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_contain_space), Toast.LENGTH_SHORT).show();
            return;
        }

        if (isContainSpecialChar(oldPwd) || isContainSpecialChar(newPwdStr) || isContainSpecialChar(confirmPwd)) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_password_cannot_special_characters), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!newPwdStr.equals(confirmPwd)) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_password_not_agree), Toast.LENGTH_SHORT).show();
            return;
        }

        if (oldPwd.equals(newPwdStr)) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_person_password_not_same), Toast.LENGTH_SHORT).show();
            return;
        }


        hideInputMethod();
        // Set before the request, so further taps return at the top until the result is handled.
        isModifying = true;
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().modifyPasswordByOld(
                UserCache.getInstance().getAccessToken(), oldPwd, newPwdStr,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer resultCode, final BaseInfo baseInfo, final IOException e) {
                        // The response is handled only if the fragment is still added, and the UI
                        // work is posted to the activity's UI thread.
                        mHttpTag = 0;
                        if (!isAdded()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Result code 1 counts as success, and the loading indicator stays
                                // up through the re-login. Any other code releases the guard,
                                // hides the loading indicator and reports the error.
                                if (resultCode == 1) {
                                    reLogin(newPwdStr);
                                } else {
                                    isModifying = false;
                                    dismissLoading();
                                    handleError(baseInfo, e);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Saves the new password in the user cache. If the user chose to remember passwords, it also
     * passes the user name and new password to addLoginUser with a null callback, so that call's
     * outcome is ignored. It then starts the first login attempt with count 0.
     */
    private void reLogin(String newPassword) {
        final UserCache userCache = UserCache.getInstance();
        final String userName = userCache.getUserName();
        userCache.setUserPassword(newPassword);
        if (userCache.isUserRememberPassword()) {
            OpenAPIManager.getInstance().getUserController().addLoginUser(userName, newPassword, 7, BaseInfo.class, null);
        }
        login(userName, newPassword, 0);
    }

    /**
     * Signs in with the new password and retries on failure. If count 0 fails, count becomes 1; if
     * that fails, 2; a failure at 2 gives 3, which exceeds 2 and stops, so there are at most three
     * attempts. Each attempt and each callback returns early once isModifying is false, for
     * example after finish.
     */
    private void login(final String userName, final String newPassword, final int count) {
        if (!isModifying) {
            return;
        }
        mSuccess = false;
        mHttpTag = OpenAPIManager.getInstance().getUserController().login(userName, newPassword, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer resultCode, LoginUserInfo loginUserInfo, IOException e) {
                mHttpTag = 0;
                if (!isModifying) {
                    return;
                }
                if (resultCode == 1) {
                    isModifying = false;
                    // The new token is stored before the isAdded check, so the cache is updated
                    // even if the page is already gone.
                    UserCache.getInstance().setAccessToken(loginUserInfo.getAccess_token());
                    if (!isAdded()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            mSuccess = true;
                            updateUI();
                        }
                    });
                } else {
                    // After the final failure the dialog still appears, but mSuccess stays false,
                    // so dismissing it does not log the user out.
                    int relogin = count + 1;
                    if (relogin > 2) {
                        isModifying = false;
                        if (!isAdded()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                updateUI();
                            }
                        });
                    } else {
                        login(userName, newPassword, relogin);
                    }
                }
            }
        });
    }

    /**
     * Clears all three fields and shows the result dialog. It is called both after a successful
     * re-login and after the retries run out.
     */
    private void updateUI() {
        mOldPwdEt.setText("");
        mNewPwdEt.setText("");
        mConfirmPwdEt.setText("");
        showModifyDialog();
    }

    /**
     * Switches one field between masked and plain text. It compares the field's transformation
     * method with the shared HideReturnsTransformationMethod instance; any other method, including
     * the initial PasswordTransformationMethod, counts as masked. The cursor is then set to the
     * end of the text.
     */
    private void handleClickEye(EditText editText, ImageView view) {
        if (editText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
            view.setImageResource(HIDE_IMG);
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
            view.setImageResource(SHOW_IMG);
        }
    }

    /**
     * Returns true at the first character outside printable ASCII 32 to 126. For example, "abc!23"
     * passes, while a tab (9) or 'é' (233) fails. An empty string returns false.
     */
    private boolean isContainSpecialChar(String inputStr) {
        for (int i = 0; i < inputStr.length(); i++) {
            char charAt = inputStr.charAt(i);
            if (charAt >= 32 && charAt <= 126) {
                continue;
            }

            return true;
        }

        return false;
    }

    /**
     * Shows a single confirm button. Only when mSuccess is true is the dialog made non-cancelable,
     * with a dismiss listener that logs out and closes the page.
     */
    private void showModifyDialog() {
        AlertDialog dialog = new AlertDialog(getActivity());
        dialog.show();
        dialog.contentTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_tips_text_2));
        dialog.cancelBtn.setVisibility(View.GONE);
        dialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        dialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        if (mSuccess) {
            dialog.setCancelable(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    logout(true);
                    finish();
                }

            });
        }
    }

    /**
     * Unbinds push using the current token, then resets the cached account data and habit caches
     * and disables the local API. It then finishes every activity and routes to the login activity
     * with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void logout(boolean bindPush) {
        final UserCache userCache = UserCache.getInstance();
        if (bindPush) {
            // Must run before setAccessToken("") below, because it reads the token that is about
            // to be cleared.
            unBindPush(userCache.getAccessToken());
        }
        userCache.setUserName("");
        userCache.setExpireIn(0);
        userCache.setAccessToken("");
        userCache.setUserPassword("");
        userCache.setBindMobile(null);
        userCache.setBindMail(null);
        userCache.setWeChatToken("");
        userCache.setWeChatBindState(-1);
        userCache.setAppStatement(1);
        HabitCache.setDeviceListCache("");
        HabitCache.setNotRemindPromo(false);

        OpenAPIManager.getInstance().enableLocalAPI(false);
        //清除activity栈
        ApplicationHelper.getInstance().finishAllActivity();
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(this);
    }

    /**
     * Does nothing when no push listener is registered.
     */
    private void unBindPush(String token) {
        ApplicationHelper.PushIntentServiceListener listener = ApplicationHelper.getPushIntentServiceListener();
        if (listener != null) {
            listener.unBindPush(token);
        }
    }

    /**
     * Chooses the toast text. When a response is present, error 3208 selects the
     * old-password-error message and any other code the generic failure. With no response, an
     * exception whose text contains UnknownHostException selects the network alert; anything else,
     * including a null exception, gets the generic failure.
     */
    private void handleError(BaseInfo baseInfo, IOException e) {
        String result;
        if (baseInfo != null) {
            int code = baseInfo.getError();
            switch (code) {
                case 3208:
                    result = getSourceString(SrcStringManager.SRC_password_old_error_tips);
                    break;
                default:
                    result = getSourceString(SrcStringManager.SRC_password_change_failure);
                    break;
            }
        } else {
            if (e != null && e.toString().contains("UnknownHostException")) {
                result = getSourceString(SrcStringManager.SRC_myDevice_networkAlert);
            } else {
                result = getSourceString(SrcStringManager.SRC_password_change_failure);
            }
        }
        Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
    }
}
