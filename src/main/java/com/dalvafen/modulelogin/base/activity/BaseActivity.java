package com.dalvafen.modulelogin.base.activity;

import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Base of the login module's screens: the common base plus a loading dialog, the message of a
 * failed request and the rules of a new password.
 */
public abstract class BaseActivity extends CommonActivity {

    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 20;

    private LoadingDialog mLoadingDialog;

    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Toasts why a request failed: the server's error (status -2), else a network failure.
     */
    protected void showRequestError(int status, BaseInfo info) {
        if (status == -2 && info != null) {
            JAToast.show(this, ServerErrorCodeToString.getBackString(this, info.getError()));
        } else {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_addDevice_network_failure));
        }
    }

    /**
     * What is wrong with a new password typed twice, or null when it may be used: 6 to 20
     * characters, no space, no Chinese, both the same.
     */
    protected String checkNewPassword(String password, String again) {
        if (password.length() < PASSWORD_MIN || password.length() > PASSWORD_MAX) {
            return getSourceString(SrcStringManager.SRC_password_format_wrong);
        }
        if (RegularUtil.isContainSpace(password)) {
            return getSourceString(SrcStringManager.SRC_contain_space);
        }
        if (RegularUtil.isContainChinese(password)) {
            return getSourceString(SrcStringManager.SRC_cannot_contain_chinese);
        }
        if (!password.equals(again)) {
            return getSourceString(SrcStringManager.SRC_password_not_agree);
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
