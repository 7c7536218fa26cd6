/*
 * Loads the cloud store page in a WebView and turns the page's own cloudstore links into app
 * screens. The URL is built from the server address and the tag, device and channel the screen was
 * started with. The WebViewClient sends each link through openStoreLink, hides the progress bar
 * when a page ends and swaps in the error panel on a load error, while the chrome client feeds
 * load progress to the bar. onClickReload undoes the error state, and Back walks the page's
 * history before leaving.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.VRCamOpenApi;

import butterknife.ButterKnife;

/**
 * The cloud store: the server's store page in a web view. Its links come back to this screen as
 * cloudstore://order?goods_id=N (order that package for the channel this screen was opened for),
 * cloudstore://services (the account's services) and cloudstore://exchange (redeem a code).
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
public class CloudStoreActivity02 extends BaseActivity {

    /** 0 the plain store, 1 buy for a channel, 4 renew the channel's service. */
    public static final String INTENT_TAG = "INTENT_TAG";
    public static final String INTENT_ESEEID = "INTENT_ESEEID";
    public static final String INTENT_CHANNEL = "INTENT_CHANNEL";

    private static final String SCHEME = "cloudstore";

    WebView mWebView;
    LinearLayout mErrorPageLl;
    TextView mErrorDesTv;
    Button mReloadBtn;
    Button mGoBackBtn;
    HorizontalProgressBar mProgressBar;

    private int mTag;
    private String mEseeId;
    private int mChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_store);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_buy_storage);

        // These must be read before storeUrl() runs, as the URL is built from them; a missing tag
        // or channel counts as 0 and a missing id as null.
        mTag = getIntent().getIntExtra(INTENT_TAG, 0);
        mEseeId = getIntent().getStringExtra(INTENT_ESEEID);
        mChannel = getIntent().getIntExtra(INTENT_CHANNEL, 0);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the link itself; false lets it
                // load as a normal page.
                return openStoreLink(Uri.parse(url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The panel shows the WebView's error text in place of the page until
                // onClickReload swaps them back.
                mErrorDesTv.setText(description);
                mErrorPageLl.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
            }
        });
        mWebView.loadUrl(storeUrl());
    }

    /**
     * The store page on the cloud server that the app's server setting names.
     */
    String storeUrl() {
        // The server address is joined to cloud/storePage with no separator added, so it has to
        // end with its own slash.
        Uri.Builder url = Uri.parse(VRCamOpenApi.getServerAddress() + "cloud/storePage").buildUpon()
                .appendQueryParameter("app_bundle", VRCamOpenApi.REAL_APP_BUNDLE)
                .appendQueryParameter("tag", String.valueOf(mTag));
        // Device and channel are added together and only when an id came in: with tag 1, id E and
        // channel 2 the query holds app_bundle, tag=1, eseeid=E and channel=2.
        if (mEseeId != null) {
            url.appendQueryParameter("eseeid", mEseeId)
                    .appendQueryParameter("channel", String.valueOf(mChannel));
        }
        return url.build().toString();
    }

    /**
     * Takes up a link of the store page; other links load in the page as usual.
     */
    private boolean openStoreLink(Uri uri) {
        if (!SCHEME.equals(uri.getScheme())) {
            return false;
        }
        // String.valueOf turns a missing host into the text null, which falls to default where a
        // null switch would throw; unknown hosts are still taken up and load nothing.
        switch (String.valueOf(uri.getHost())) {
            case "order":
                // A missing or non-numeric goods_id makes Integer.parseInt throw; a null device id
                // goes on as empty text, which the checkout shows as no device.
                Router.build("com.bradelor.moduleperson.activity.cloud.OrderPayActivity")
                        .with(OrderPayActivity.INTENT_GOODS_ID, Integer.parseInt(uri.getQueryParameter("goods_id")))
                        .with(INTENT_ESEEID, mEseeId == null ? "" : mEseeId)
                        .with(INTENT_CHANNEL, mChannel)
                        .go(this);
                break;
            case "services":
                // the service list goes back to the store itself
                Router.build("com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity").go(this);
                finish();
                break;
            case "exchange":
                Router.build("com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity").go(this);
                break;
            default:
                break;
        }
        return true;
    }

    void onClickReload(View view) {
        mErrorPageLl.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        // The bar is shown again because onPageFinished hid it after the failed load.
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.reload();
    }

    void onClickedBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
