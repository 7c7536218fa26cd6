/*
 * Binds a WeChat account through the login module's sign-in flow. onCreate registers this screen
 * as the WXLoginEvent listener, and the button opens ThirdLoginActivity. When that login reports
 * success, wxLoginSuccessCallback stores the cached access token as the WeChat token, sets the
 * bind state to 1 and finishes with RESULT_OK.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.bravora.commonutils.cache.UserCache;

/**
 * Binds a WeChat account: the user signs in on the login module's web sign-in page, whose success
 * comes back through WXLoginEvent as it does to the login screen.
 */
@Route("com.bradelor.moduleperson.activity.information.bindAccount")
public class BindAccountActivity extends BaseActivity implements WXLoginEvent.WXLoginListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_bind_account);
        bindBack();
        setThemeTitle(getSourceString(R.string.person_bind_wechat));
        WXLoginEvent.getInstance().setWXLoginListener(this);
        findViewById(R.id.bind_account_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("com.dalvafen.modulelogin.activity.ThirdLoginActivity").go(BindAccountActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only while it is still this screen, so a listener that another
        // screen registered later stays in place.
        if (WXLoginEvent.getInstance().getWXLoginListener() == this) {
            WXLoginEvent.getInstance().setWXLoginListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void wxLoginSuccessCallback(int type) {
        UserCache userCache = UserCache.getInstance();
        // The token copied is whatever access token the cache holds when the callback runs; the
        // type argument is not used.
        userCache.setWeChatToken(userCache.getAccessToken());
        userCache.setWeChatBindState(1);
        setResult(RESULT_OK);
        finish();
    }
}
