/*
 * Shows a user or privacy policy page in a WebView. onCreate binds the views, injects the route
 * parameter, styles the screen from intent extras, then picks a page address by device language.
 * Addresses start from built-in Chinese and English defaults and are replaced by non-empty values
 * from mODMManager when its nested login configuration exists. No Hebrew default exists. onDestroy
 * blanks and destroys the WebView before the base teardown.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * @des 用户隐私政策与个人条款
 */


@Route("com.dalvafen.modulelogin.activity.ProtocalActivity")
public class ProtocalActivity extends BaseActivity {

    /**
     * These are the values of mProtocalType; only TYPE_USER_PROTOCAL selects the user title, and
     * any other value shows the privacy title.
     */
    public static final int TYPE_USER_PROTOCAL = 0;
    public static final int TYPE_PRIVACY_PROTOCAL = 1;

    public static final String INTENT_PROTOCAL_TYPE = "intent_protocal_type";

    /**
     * Router.injectParams fills this first; initBase then overwrites it from the same extra, but
     * only when the optional frame is present.
     */
    @InjectParam(key = INTENT_PROTOCAL_TYPE)
    int mProtocalType;

    @BindView(R2.id.protocal_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.web_view)
    WebView mWebView;
    @Nullable
    @BindView(R2.id.common_protocal_fl)
    FrameLayout commonProtocalFl;
    @BindView(R2.id.common_title_back_iv)
    ImageView commonTitleBackIv;

    /**
     * Set from the isDifferentStyle extra; true selects the alternate colours and back arrow.
     */
    private boolean isDifferentStyle = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarCompatUtil.setNoSystemStatusBar(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_activity_protocal);
        // Binding must come before initBase and initView, which both dereference the bound views.
        ButterKnife.bind(this);
        Router.injectParams(this);

        initBase();

        initView();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading an empty page and clearing history stops the current page before the WebView
            // is released.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
        }

        super.onDestroy();
    }

    private void initView() {
        // In right-to-left locales the back frame is turned 180 degrees so the arrow points the
        // reading direction.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            findViewById(R.id.common_title_back_fl).setRotation(180);
        }

        mTitleTv.setText(getSourceString(mProtocalType == TYPE_USER_PROTOCAL ? SrcStringManager.SRC_person_userPolicy
                : SrcStringManager.SRC_person_privacyPolicy));// 设置标题

        String zh_CN_ul = "http://www.policy-site.example/privacypolicy/pp_cn.html";// 中文链接
        String en_ul = "http://www.policy-site.example/privacypolicy/pp_en.html";// 英文链接
        // Hebrew has no default here, so unless configuration supplies one, url stays null under
        // Hebrew and nothing loads.
        String he_ul = null;// 希伯来语链接

        // Each level of the configuration chain is null-checked. An empty configured string keeps
        // the default for that language.
        if (mODMManager != null &&
                mODMManager.getJaLoginRegisterForgot() != null &&
                mODMManager.getJaLoginRegisterForgot().getLogin() != null &&
                mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy() != null) {
            if (!TextUtils.isEmpty(mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getEn())) {
                en_ul = mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getEn();
            }

            if (!TextUtils.isEmpty(mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getZhhans())) {
                zh_CN_ul = mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getZhhans();
            }

            if (!TextUtils.isEmpty(mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getHe())) {
                he_ul = mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getHe();
            }
        }

        // 判断语言加载不同网址
        String url;
        String language = Locale.getDefault().getLanguage();
        // Locale.getLanguage reports Hebrew as iw. Any language other than iw or zh, for example
        // fr, falls to the English address.
        if (language.endsWith("iw")) {
            url = he_ul;
        } else if (language.endsWith("zh")) {
            url = zh_CN_ul;
        } else {
            url = en_ul;
        }

        // A null or empty url leaves the WebView blank with no client attached.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
            // The client loads every followed link in this same WebView and returns true, so
            // navigation does not leave for another app.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    mWebView.loadUrl(url);
                    return true;
                }
            });
        }
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View v) {
        finish();
    }

    /**
     * Returns early when there are no extras or the layout lacks the optional frame, keeping the
     * layout's own colours and the injected type.
     */
    private void initBase() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (commonProtocalFl == null) {
            return;
        }

        // getInt gives 0, which is TYPE_USER_PROTOCAL, when the extra is absent.
        mProtocalType = bundle.getInt(INTENT_PROTOCAL_TYPE);
        isDifferentStyle = bundle.getBoolean("isDifferentStyle", false);
        if (isDifferentStyle) {
            commonProtocalFl.setBackgroundColor(getResources().getColor(R.color.src_c57));
            mTitleTv.setTextColor(getResources().getColor(R.color.src_c8));
            commonTitleBackIv.setBackgroundResource(R.mipmap.icon_setting_arrow_left);
        } else {
            commonProtocalFl.setBackgroundColor(getResources().getColor(R.color.common_utils_white));
            mTitleTv.setTextColor(getResources().getColor(R.color.src_c9));
            commonTitleBackIv.setBackgroundResource(R.mipmap.icon_login_arrow_left);
        }
    }
}
