/*
 * Runs a web-based sign-in inside a WebView and turns the page's answer into a cached login. init
 * shows a loading dialog and asks the user controller for a sign-in URL, which showWebView loads.
 * After each page finishes, its HTML is read back and handed to InJavaScriptLocalObj.getSource.
 * That method joins the text of the page's <pre> elements and, if any, passes it to login, which
 * parses it as LoginUserInfo and fills UserCache. Every outcome ends in mHandler: an error code or
 * a failure shows a toast and finishes, and success notifies the WXLoginEvent listener three
 * seconds later and then finishes.
 */
package com.dalvafen.modulelogin.activity;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route("com.dalvafen.modulelogin.activity.ThirdLoginActivity")
public class ThirdLoginActivity extends BaseActivity {
    private static final String TAG = "ThirdLoginActivity";
    /**
     * Sent by the WebView in place of its default user agent; set in showWebView before the first
     * load.
     */
    private static final String USER_AGENT = "Mozilla/5.0(Linux;U;Android2.2.1;zh-cn;HTC_Wildfire_A3333Build/FRG83D)AppleWebKit/533.1(KHTML,likeGecko)Version/4.0MobileSafari/533.1";
    @BindView(R2.id.wx_webView)
    WebView mWebView;

    /**
     * Message codes handled by mHandler; only WHAT_ERROR carries data, the server error code in
     * msg.obj.
     */
    private static final int WHAT_ERROR = 0;
    private static final int WHAT_FAILURE = 1;
    private static final int WHAT_SUCCESS = 2;

    /**
     * Shown from init until the first page finishes loading; its dismiss listener decides whether
     * dismissing also closes the activity.
     */
    private LoadingDialog mLoadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_third_login);
        // Binding must follow setContentView so mWebView can be found, and init relies on it
        // afterwards.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mWebView != null) {
            // The WebView is emptied and its history cleared before destroy, so nothing of the
            // sign-in page stays loaded while it is torn down.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private void init() {
        mLoadingDialog = new LoadingDialog(ThirdLoginActivity.this);
        mLoadingDialog.show();
        // Until onPageFinished replaces this listener, dismissing the dialog (for example by
        // cancelling it) closes the whole activity.
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ThirdLoginActivity.this.finish();
            }
        });
        // The result code picks the path: 1 loads the returned URL, -2 reports the server error
        // code from info, and any other value is a network failure.
        OpenAPIManager.getInstance().getUserController().getCognitoUrl(VRCamOpenApi.APP_BUNDLE, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, final LoginUserInfo info, IOException e) {
                // The reply can arrive after the user has left, so it is dropped once the activity
                // is finishing.
                if (ThirdLoginActivity.this.isFinishing()) {
                    return;
                }
                if (integer == 1) {

                    // An empty URL on success does nothing here, so the loading dialog stays up.
                    if (!TextUtils.isEmpty(info.getPoint_url())) {
                        // The WebView is touched only on the UI thread, so loading is posted there
                        // from the callback.
                        ThirdLoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showWebView(info.getPoint_url());
                            }
                        });
                    }

                } else if (integer == -2) {
                    Message message = new Message();
                    message.obj = info.getError();
                    message.what = WHAT_ERROR;
                    mHandler.sendMessage(message);
                } else {
                    mHandler.sendEmptyMessage(WHAT_FAILURE);
                }
            }
        });
    }

    private void showWebView(String webUrl) {
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        final InJavaScriptLocalObj sourceReader = new InJavaScriptLocalObj();
        mWebView.getSettings().setUserAgentString(USER_AGENT);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with a scheme other than http or https are reported as handled and never
                // loaded.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    return true;
                }
                // Below API 26 the URL is loaded explicitly in the same view; on newer versions
                // returning false lets the WebView load it itself.
                if (Build.VERSION.SDK_INT < 26) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // evaluateJavascript returns the page as a JSON string literal, so it is parsed
                // back to a plain string first; for example "\"<html>...\"" becomes <html>....
                view.evaluateJavascript("document.documentElement.outerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        String html = JAGson.getInstance().fromJson(value, String.class);
                        if (html != null) {
                            sourceReader.getSource(html);
                        }
                    }
                });
                super.onPageFinished(view, url);
                // The listener is swapped for an empty one so this dismiss, which runs after every
                // page finish, no longer finishes the activity.
                mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                mLoadingDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        mWebView.loadUrl(webUrl);
    }


    // 解析登录信息并保存到缓存
    private void login(String userInfo) {
        try {
            LoginUserInfo info = JAGson.getInstance().fromJson(userInfo, LoginUserInfo.class);

            UserCache.getInstance().setLoginType(2);
            UserCache.getInstance().setAccessToken(info.getAccess_token());
            UserCache.getInstance().setUserName(info.getEmail());
            UserCache.getInstance().setLastTime(System.currentTimeMillis());
            // Expiry is stored as absolute epoch seconds: expire_in of 3600 read when the clock is
            // 1,000,000 s gives 1,003,600.
            UserCache.getInstance().setExpireIn((long) info.getExpire_in() + (System.currentTimeMillis() / 1000));

            mHandler.sendEmptyMessage(WHAT_SUCCESS);

        } catch (Exception e) {
            Log.i(TAG, "onGetSource: ------->" + e.toString());
            mHandler.sendEmptyMessage(WHAT_FAILURE);
        }
    }


    /**
     * Created while the activity is built, so its messages are handled on the main thread, where
     * the toasts and finish calls are made.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_ERROR:
                    int errorCode = (int) msg.obj;
                    JAToast.show(ThirdLoginActivity.this, ServerErrorCodeToString.getBackString(ThirdLoginActivity.this, errorCode));
                    finish();
                    break;
                case WHAT_FAILURE:
                    JAToast.show(ThirdLoginActivity.this, getSourceString(SrcStringManager.SRC_addDevice_network_failure));
                    finish();
                    break;
                case WHAT_SUCCESS:
                    // Success waits 3000 ms before calling the listener with 5 and closing, while
                    // the hidden WebView keeps the screen empty.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WXLoginEvent.WXLoginListener wxLoginListener = WXLoginEvent.getInstance().getWXLoginListener();
                            if (wxLoginListener != null) {
                                wxLoginListener.wxLoginSuccessCallback(5);
                            }
                            finish();
                        }
                    }, 3000);
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Marked as a JavaScript interface, but the shown code calls getSource only from the
     * onPageFinished callback.
     */
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(String html) {
            Log.d(TAG, "getSource: ---->" + (html == null ? 0 : html.length()));
            // Without DOTALL the dot does not match line breaks, so only <pre> content on one line
            // is captured; all matches are concatenated, e.g. <pre>{"a":1}</pre> yields {"a":1}.
            String regex = "<pre.*?>(.*?)</pre>";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(html);
            StringBuffer stringBuffer = new StringBuffer();
            while (matcher.find()) {
                stringBuffer.append(matcher.group(1));
            }
            Log.e(TAG, "onGetSource:" + stringBuffer.length());
            final String result = stringBuffer.toString();
            if (!TextUtils.isEmpty(result)) {
                // Hiding the WebView is posted to mHandler so the view is changed on the main
                // thread whichever thread this runs on.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.setVisibility(View.INVISIBLE);
                    }
                });
                login(result);
            }
        }
    }

}
