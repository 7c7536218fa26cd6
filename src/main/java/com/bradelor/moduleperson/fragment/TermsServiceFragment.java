/*
 * Displays a terms-of-service page in a WebView under a title, with the back icon hidden. initView
 * sets the title and calls initWebView, which picks one of two addresses by whether the device
 * language is Chinese. It then starts loading that address and shows a loading indicator from page
 * start until page finish. onDestroy empties, detaches and destroys the WebView before the base
 * class cleanup runs.
 */
package com.bradelor.moduleperson.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulesrc.SrcStringManager;

public class TermsServiceFragment extends PadBaseFragment {

    private static final String TAG = TermsServiceFragment.class.getSimpleName();
    @BindView(R2.id.common_title_fl)
    FrameLayout mTitleFl;
    @BindView(R2.id.common_title_back_iv)
    ImageView mBackIv;
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.common_content_wv)
    WebView mWebView;

    /**
     * This field is static and is reassigned in initWebView before any load, so its initial value
     * is never the one loaded.
     */
    private static String WEB_URL = "http://www.policy.example/privacypolicy/app/Decaration_en.html";

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_terms_service_layout;
    }

    @Override
    public void initView() {
        bindBack();
        // bindBack is overridden below to do nothing and the back icon is hidden, so the title bar
        // offers no back action.
        mBackIv.setVisibility(View.GONE);
        mTitleTv.setText(getSourceString(SrcStringManager.SRC_person_Service_terms));

        initWebView();
    }

    @Override
    public void bindBack() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Loading empty content replaces the current page before history is cleared and the
            // view is removed from its parent and destroyed. mWebView is then nulled, so a
            // repeated onDestroy skips this block.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPress() {
        // Returning false leaves handling of the back press to the caller.
        return false;
    }

    @Override
    public void onTop() {

    }

    private void initWebView() {
        WEB_URL = LanguageUtil.isZh(getContext()) ? VRCamOpenApi.ODM_terms_service_zh : VRCamOpenApi.ODM_terms_service_de;
        mWebView.loadUrl(WEB_URL);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The indicator is shown each time the WebView starts a page and dismissed when
                // that page finishes loading.
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
            }
        });
    }
}
