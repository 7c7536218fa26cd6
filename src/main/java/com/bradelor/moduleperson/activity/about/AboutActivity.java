/*
 * Shows a titled screen whose body is a WebView pointed at a web page picked by UI language. In
 * onCreate the layout is inflated, views and the router parameter are bound, then initView styles
 * the title bar and calls initWebView, which loads the page. The WebViewClient shows a loading
 * indicator when a page starts and hides it when it finishes. onDestroy blanks, detaches and
 * destroys the WebView.
 */
package com.bradelor.moduleperson.activity.about;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.utils.LanguageUtil;

/**
 * This route string is the same key that ModulePersonRouteTable maps to this class, so a change
 * here needs the same change there.
 */
@Route(value = {"com.bradelor.moduleperson.activity.about.AboutActivity"})
public class AboutActivity extends BaseActivity{
    @BindView(R2.id.person_web_view_about)
    WebView mWebView;

    @BindView(R2.id.person_iv_title_back)
    ImageView mBackIv;

    @BindView(R2.id.person_tv_title)
    TextView mTitleTv;

    @BindView(R2.id.rl_title)
    FrameLayout mTitleFl;

    // Filled by Router.injectParams in onCreate from the launch parameters under PAGE_TITLE; stays
    // null if the caller passed none, and initView then sets a null title.
    @InjectParam(key = PAGE_TITLE)
    String mTitle;

    public static final String PAGE_TITLE = "page_title";

    private static String WEB_URL = "http://www.vendor.example/privacypolicy/app/Imperssum_de.html";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_about_info);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Must run before initView, which reads mTitle.
        Router.injectParams(this);
        bindBack();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mWebView != null) {
            // Loading empty HTML and clearing history first leaves nothing to render, then the
            // view is taken out of its parent before destroy(); setting the field to null makes
            // any later pass skip this block.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    private void initView() {
        mTitleFl.setBackgroundColor(getResources().getColor(R.color.src_c8));
        mBackIv.setImageResource(R.mipmap.icon_login_arrow_left);
        mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));

        mTitleTv.setText(mTitle);
        initWebView();
    }

    private void initWebView() {
        // Page language follows the UI language: Chinese or German
        WEB_URL = LanguageUtil.isZh(this) ? VRCamOpenApi.ODM_company_zh : VRCamOpenApi.ODM_company_de;
        // Loads whichever of the two language URLs was just chosen; the initial WEB_URL value is
        // replaced before this call.
        mWebView.loadUrl(WEB_URL);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
            }
        });
    }
}
