package com.dalvafen.http.api.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Account requests: login, register, password (also reset by a verification code), alarm switch,
 * phone and mail binding, web sign-in page, ads; and the accounts remembered on the phone.
 */
public class UserController extends BaseController {

    private static final String PREFS_USERS = "http_login_users";
    private static final String KEY_USERS = "users";

    /**
     * Logs in; the reply (LoginUserInfo) carries the access token and its lifetime.
     */
    public <T> long login(String user, String pwd, Type type, JAResultListener<Integer, T> listener) {
        return post("user/login", params("user", user, "pwd", pwd), type, listener);
    }

    /**
     * Makes an account; it can log in at once. A taken name answers error 3202.
     */
    public <T> long register(String user, String pwd, Type type, JAResultListener<Integer, T> listener) {
        return post("user/register", params("user", user, "pwd", pwd), type, listener);
    }

    /**
     * Sends the account a verification code for a new password; an unknown account answers 3203.
     */
    public <T> long sendVerifyCode(String user, Type type, JAResultListener<Integer, T> listener) {
        return post("user/sendVerifyCode", params("user", user), type, listener);
    }

    /**
     * Sets a new password with the code last sent; a wrong or old code answers 3217.
     */
    public <T> long resetPassword(String user, String code, String pwd, Type type,
                                  JAResultListener<Integer, T> listener) {
        return post("user/resetPassword", params("user", user, "code", code, "pwd", pwd), type, listener);
    }

    /**
     * Remembers an account on the phone, newest first, keeping at most max accounts.
     */
    public <T> long addLoginUser(final String user, final String pwd, final int max, Type type,
                                 final JAResultListener<Integer, T> listener) {
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                synchronized (UserController.class) {
                    List<UsualLoginUserInfo> users = readLoginUsers();
                    UsualLoginUserInfo info = new UsualLoginUserInfo(user, pwd);
                    users.remove(info);
                    users.add(0, info);
                    while (users.size() > max) {
                        users.remove(users.size() - 1);
                    }
                    writeLoginUsers(users);
                }
                JAHttpManager.getInstance().deliver(tag, listener, JAHttpManager.RESULT_SUCCESS, null, null);
            }
        });
    }

    /**
     * The accounts remembered on the phone, newest first.
     */
    public long getLoginUsers(final JAResultListener<Integer, List<UsualLoginUserInfo>> listener) {
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                List<UsualLoginUserInfo> users;
                synchronized (UserController.class) {
                    users = readLoginUsers();
                }
                JAHttpManager.getInstance().deliver(tag, listener, JAHttpManager.RESULT_SUCCESS, users, null);
            }
        });
    }

    /**
     * Forgets an account remembered on the phone.
     */
    public <T> long removeLoginUser(final String user, final JAResultListener<Integer, T> listener) {
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                synchronized (UserController.class) {
                    List<UsualLoginUserInfo> users = readLoginUsers();
                    users.remove(new UsualLoginUserInfo(user, null));
                    writeLoginUsers(users);
                }
                JAHttpManager.getInstance().deliver(tag, listener, JAHttpManager.RESULT_SUCCESS, null, null);
            }
        });
    }

    private List<UsualLoginUserInfo> readLoginUsers() {
        SharedPreferences prefs = context().getSharedPreferences(PREFS_USERS, Context.MODE_PRIVATE);
        return mGson.fromJson(prefs.getString(KEY_USERS, "[]"), new TypeToken<List<UsualLoginUserInfo>>() {
        }.getType());
    }

    private void writeLoginUsers(List<UsualLoginUserInfo> users) {
        context().getSharedPreferences(PREFS_USERS, Context.MODE_PRIVATE).edit()
                .putString(KEY_USERS, mGson.toJson(new ArrayList<>(users))).commit();
    }

    /**
     * Changes the password; success has no body, a wrong old password answers error 3208.
     */
    public <T> long modifyPasswordByOld(String token, String oldPwd, String newPwd, Type type,
                                        JAResultListener<Integer, T> listener) {
        return post("user/modifyPasswordByOld",
                params("access_token", token, "old_pwd", oldPwd, "new_pwd", newPwd), type, listener);
    }

    /**
     * The account's alarm-push switch: set = false reads it (reply: alarmswitch), set = true
     * switches it to alarmOn (no body).
     */
    public <T> long optionOperation(String token, boolean set, boolean alarmOn, Type type,
                                    JAResultListener<Integer, T> listener) {
        return post("user/optionOperation",
                params("access_token", token, "set", set, "alarmswitch", alarmOn ? 1 : 0), type, listener);
    }

    /**
     * Sends a verification code to a phone; the reply's token identifies the code.
     */
    public <T> long sendVerify4BindPhone(String token, String phone, Type type, JAResultListener<Integer, T> listener) {
        return post("user/sendVerify4BindPhone", params("access_token", token, "phone", phone), type, listener);
    }

    /**
     * Binds (bind = true) or unbinds the phone the code was sent to.
     */
    public <T> long phoneOperation(String token, String verifyToken, String code, boolean bind, Type type,
                                   JAResultListener<Integer, T> listener) {
        return post("user/phoneOperation",
                params("access_token", token, "verify_token", verifyToken, "code", code, "bind", bind), type, listener);
    }

    /**
     * Sends a verification code to a mail address; the reply's token identifies the code.
     */
    public <T> long sendVerify4BindMail(String token, String mail, Type type, JAResultListener<Integer, T> listener) {
        return post("user/sendVerify4BindMail", params("access_token", token, "mail", mail), type, listener);
    }

    /**
     * Binds (bind = true) or unbinds the mail address the code was sent to.
     */
    public <T> long mailOperation(String token, String verifyToken, String code, boolean bind, Type type,
                                  JAResultListener<Integer, T> listener) {
        return post("user/mailOperation",
                params("access_token", token, "verify_token", verifyToken, "code", code, "bind", bind), type, listener);
    }

    /**
     * The web sign-in page of the app (reply: point_url).
     */
    public <T> long getCognitoUrl(String appBundle, Type type, JAResultListener<Integer, T> listener) {
        return post("user/getCognitoUrl", params("app_bundle", appBundle), type, listener);
    }

    /**
     * The ads of an ad slot (reply: list of img_loadurl / img_skipurl).
     */
    public <T> long getAdvertisementUrl(String appBundle, String version, String slot, Type type,
                                        JAResultListener<Integer, T> listener) {
        return post("user/getAdvertisementUrl",
                params("app_bundle", appBundle, "version", version, "position", slot), type, listener);
    }
}
