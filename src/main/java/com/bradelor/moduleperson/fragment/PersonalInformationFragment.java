/*
 * Shows the signed-in account from UserCache and routes to the screens that bind a mail, phone or
 * WeChat account, or reset or change the password. It also logs out. The rows are refilled in
 * onResume, so they follow the cache each time the page comes back. showBound keeps a row's arrow
 * visible only while its value is missing, and the click handlers use that arrow's visibility to
 * decide whether the row opens its bind screen. Logout clears the cached account and app state,
 * closes the activities through ApplicationHelper and opens the login screen.
 */
package com.bradelor.moduleperson.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.dalvafen.http.api.OpenAPIManager;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The account: its name, the bound mail address, phone number and WeChat account (a row binds
 * one that is missing), changing the password, logging out.
 */
public class PersonalInformationFragment extends PadBaseFragment {

    @BindView(R2.id.title_base_info_tv)
    TextView mTitleInfoTv;
    @BindView(R2.id.title_account_tv)
    TextView mTitleAccountTv;
    @BindView(R2.id.title_email_tv)
    TextView mTitleEmailTv;
    @BindView(R2.id.title_mobile_tv)
    TextView mTitleMobileTv;
    @BindView(R2.id.title_wechat_tv)
    TextView mTitleWechatTv;
    @BindView(R2.id.title_other_tv)
    TextView mTitleOtherTv;
    @BindView(R2.id.title_edit_pwd_tv)
    TextView mTitleEditTv;
    @BindView(R2.id.account_tv)
    TextView mAccountTv;
    @BindView(R2.id.mail_ll)
    LinearLayout mMailLl;
    @BindView(R2.id.mail_tv)
    TextView mMailTv;
    @BindView(R2.id.mail_next_iv)
    ImageView mMailNextIv;
    @BindView(R2.id.mail_view)
    View mMailDivider;
    @BindView(R2.id.mobile_ll)
    LinearLayout mMobileLl;
    @BindView(R2.id.mobile_tv)
    TextView mMobileTv;
    @BindView(R2.id.mobile_next_iv)
    ImageView mMobileNextIv;
    @BindView(R2.id.wechat_ll)
    LinearLayout mWechatLl;
    @BindView(R2.id.wechat_tv)
    TextView mWechatTv;
    @BindView(R2.id.wechat_next_iv)
    ImageView mWechatNextIv;
    @BindView(R2.id.person_other_setting_ll)
    LinearLayout mOtherSettingLl;
    @BindView(R2.id.common_title_back_iv)
    ImageView mCommonTitleBackIv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;

    @Override
    public int getLayoutId() {
        return R.layout.person_fragment_personal_information;
    }

    @Override
    public void initView() {
        bindBack();
        setThemeTitle(getSourceString(R.string.person_information));
        // The shared title's right button serves as logout here, so it is made visible and
        // relabelled.
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonTitleRightTv.setText(R.string.person_logout);
        // reset_password_ll has no bound field or @OnClick, so its listener is set by hand on the
        // root view.
        mRootView.findViewById(R.id.reset_password_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity").go(PersonalInformationFragment.this);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once, so the rows follow whatever the cache holds when
        // the page returns.
        UserCache userCache = UserCache.getInstance();
        mAccountTv.setText(userCache.getUserName());
        showBound(mMailTv, mMailNextIv, userCache.getBindMail());
        showBound(mMobileTv, mMobileNextIv, userCache.getBindMobile());
        // WeChat has no stored text to show: state 1 becomes the "bound" string, and any other
        // state becomes null, which showBound treats as not bound.
        showBound(mWechatTv, mWechatNextIv, userCache.getWeChatBindState() == 1 ? getSourceString(R.string.person_bound) : null);
    }

    /**
     * A bound value is shown as it is; a missing one as "not bound", with the arrow to bind it.
     */
    private void showBound(TextView valueTv, ImageView nextIv, String value) {
        // Null and the empty string both count as not bound.
        boolean bound = !TextUtils.isEmpty(value);
        valueTv.setText(bound ? value : getSourceString(R.string.person_not_bound));
        nextIv.setVisibility(bound ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTop() {
        finish();
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @OnClick(R2.id.mail_ll)
    void onMailClicked(View view) {
        // The arrow stands for "not bound" (see showBound), so tapping a row that already has a
        // value does nothing.
        if (mMailNextIv.getVisibility() == View.VISIBLE) {
            Router.build("com.bradelor.moduleperson.activity.information.BindMailActivity").go(this);
        }
    }

    @OnClick(R2.id.mobile_ll)
    void onMobileClicked(View view) {
        if (mMobileNextIv.getVisibility() == View.VISIBLE) {
            Router.build("com.bradelor.moduleperson.activity.information.BindMobileActivity").go(this);
        }
    }

    @OnClick(R2.id.wechat_ll)
    void onWeChatClicked(View view) {
        if (mWechatNextIv.getVisibility() == View.VISIBLE) {
            Router.build("com.bradelor.moduleperson.activity.information.bindAccount").go(this);
        }
    }

    @OnClick(R2.id.modify_password_ll)
    void OnClickChangePassword(View view) {
        Router.build("com.bradelor.moduleperson.activity.information.modifyPasswordActivity").go(this);
    }

    /**
     * Unbinds the push, forgets the account and goes back to the login screen.
     */
    @OnClick(R2.id.common_title_right_tv)
    void OnClickLogout(View view) {
        UserCache userCache = UserCache.getInstance();
        ApplicationHelper.PushIntentServiceListener listener = ApplicationHelper.getPushIntentServiceListener();
        if (listener != null) {
            // The push is unbound with the access token, which is cleared a few lines below, so
            // this call must come first.
            listener.unBindPush(userCache.getAccessToken());
        }
        // Clears the sign-in and bound values. The WeChat state goes to -1 and mail and mobile to
        // null, all of which showBound would show as not bound.
        userCache.setUserName("");
        userCache.setExpireIn(0);
        userCache.setAccessToken("");
        userCache.setUserPassword("");
        userCache.setBindMobile(null);
        userCache.setBindMail(null);
        userCache.setWeChatToken("");
        userCache.setWeChatBindState(-1);
        userCache.setAppStatement(1);
        // Per-account habits go too: the cached device list and the promo reminder flag.
        HabitCache.setDeviceListCache("");
        HabitCache.setNotRemindPromo(false);
        OpenAPIManager.getInstance().enableLocalAPI(false);
        // The app's activities are closed before the login screen opens, and that screen opens
        // with FLAG_ACTIVITY_CLEAR_TOP.
        ApplicationHelper.getInstance().finishAllActivity();
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(getContext());
    }
}
