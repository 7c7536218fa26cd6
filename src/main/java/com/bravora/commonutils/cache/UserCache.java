/*
 * Stores the logged-in user's session and account facts in one private preferences file, through a
 * lazily created singleton. Every getter and setter opens that file afresh from
 * ApplicationHelper's context, so the helper must hold a context before the first call; this
 * object keeps no values of its own. Setters use apply(), which updates the in-memory preferences
 * at once and writes to disk later, so a getter called right after already sees the new value.
 */
package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The logged-in user: token, name, password memory, login type and expiry, bound phone/mail and
 * WeChat state, kept in preferences.
 */
public class UserCache {
    /**
     * The file and key names are what earlier runs stored values under; renaming one makes its
     * saved value read back as the default.
     */
    private static final String PREFS = "user_cache";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PASSWORD = "user_password";
    private static final String KEY_REMEMBER_PASSWORD = "remember_password";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LAST_TIME = "last_time";
    private static final String KEY_EXPIRE_IN = "expire_in";
    private static final String KEY_BIND_MOBILE = "bind_mobile";
    private static final String KEY_BIND_MAIL = "bind_mail";
    private static final String KEY_WECHAT_TOKEN = "wechat_token";
    private static final String KEY_WECHAT_BIND_STATE = "wechat_bind_state";
    private static final String KEY_APP_STATEMENT = "app_statement";

    private static UserCache sInstance;

    /**
     * Synchronized so that two threads racing on the first call still share one instance; later
     * calls only return it.
     */
    public static synchronized UserCache getInstance() {
        if (sInstance == null) {
            sInstance = new UserCache();
        }
        return sInstance;
    }

    /** The preferences of the running application. */
    private SharedPreferences prefs() {
        // Looked up on each call rather than kept; within a process the system returns the same
        // preferences object for the same file name.
        return ApplicationHelper.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getAccessToken() {
        // Empty string, not null, when no token was saved, as for the name and password below.
        return prefs().getString(KEY_ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        prefs().edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        prefs().edit().putString(KEY_USER_NAME, userName).apply();
    }

    public String getUserPassword() {
        return prefs().getString(KEY_USER_PASSWORD, "");
    }

    public void setUserPassword(String password) {
        prefs().edit().putString(KEY_USER_PASSWORD, password).apply();
    }

    /** Whether the login screen keeps the password for the next login. */
    public boolean isUserRememberPassword() {
        return prefs().getBoolean(KEY_REMEMBER_PASSWORD, false);
    }

    public void setUserRememberPassword(boolean remember) {
        prefs().edit().putBoolean(KEY_REMEMBER_PASSWORD, remember).apply();
    }

    /** How the user logged in, e.g. 2 = third-party web login. */
    public void setLoginType(int loginType) {
        prefs().edit().putInt(KEY_LOGIN_TYPE, loginType).apply();
    }

    /** Time of the last login in milliseconds. */
    public void setLastTime(long lastTime) {
        prefs().edit().putLong(KEY_LAST_TIME, lastTime).apply();
    }

    /** Absolute expiry of the token in seconds since the epoch; 0 when logged out. */
    public void setExpireIn(long expireIn) {
        prefs().edit().putLong(KEY_EXPIRE_IN, expireIn).apply();
    }

    public String getBindMobile() {
        // Null, unlike the strings above, when nothing was saved, so callers must check for null
        // rather than for empty.
        return prefs().getString(KEY_BIND_MOBILE, null);
    }

    public void setBindMobile(String mobile) {
        prefs().edit().putString(KEY_BIND_MOBILE, mobile).apply();
    }

    public String getBindMail() {
        return prefs().getString(KEY_BIND_MAIL, null);
    }

    public void setBindMail(String mail) {
        prefs().edit().putString(KEY_BIND_MAIL, mail).apply();
    }

    public void setWeChatToken(String token) {
        prefs().edit().putString(KEY_WECHAT_TOKEN, token).apply();
    }

    /** 1 when a WeChat account is bound. */
    public int getWeChatBindState() {
        // Reads -1 when never saved, the same value the setter's comment gives for logged out.
        return prefs().getInt(KEY_WECHAT_BIND_STATE, -1);
    }

    /** -1 when unknown (logged out). */
    public void setWeChatBindState(int state) {
        prefs().edit().putInt(KEY_WECHAT_BIND_STATE, state).apply();
    }

    public void setAppStatement(int statement) {
        prefs().edit().putInt(KEY_APP_STATEMENT, statement).apply();
    }
}
