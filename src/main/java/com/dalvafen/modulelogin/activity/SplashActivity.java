package com.dalvafen.modulelogin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

/**
 * The launcher: goes on to the main screen when a login is cached, else to the login screen.
 */
@Route("com.dalvafen.modulelogin.activity.SplashActivity")
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = TextUtils.isEmpty(UserCache.getInstance().getAccessToken())
                ? "com.dalvafen.modulelogin.activity.UserLoginActivity"
                : "com.bravora.modulemain.activity.MainActivity";
        Router.build(path).go(this);
        finish();
    }
}
