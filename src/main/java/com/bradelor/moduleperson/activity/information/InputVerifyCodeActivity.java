package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.dalvafen.modulelogin.activity.VerifyCodeActivity;
import com.bravora.commonutils.cache.UserCache;

/**
 * A new password set with a verification code that the server sends to the logged-in account:
 * the login module's code screen, for this account.
 */
@Route("com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity")
public class InputVerifyCodeActivity extends VerifyCodeActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra(UserLoginActivity.INTENT_USER_NAME, UserCache.getInstance().getUserName());
        super.onCreate(savedInstanceState);
    }
}
