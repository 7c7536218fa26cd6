/*
 * Runs the account login: it checks the typed name and password, sends a login request, and on
 * status 1 stores the session and account in UserCache, adds the account to the ones used before,
 * then opens the main screen with the local API turned off. The register and verify-code screens
 * are started with REQUEST_ACCOUNT, and onActivityResult puts the name and password they hand back
 * into the fields. mLoginTag is nonzero while a login is pending, and mRememberPassword decides
 * what saveLogin stores. The list of accounts used before is loaded once in onCreate and changed
 * through the adapter callbacks, and WXLoginEvent calls back here when the web login page
 * finishes.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.adapter.UsualLoginUserAdapter;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.event.WXLoginEvent;

import java.io.IOException;
import java.util.List;

/**
 * The login screen: account and password (show/hide, clear, remember), the accounts used before,
 * register, forgot password, the web login page, trying the app without an account (local mode),
 * and the user agreement and privacy policy. A login goes on to the main screen.
 */
@Route("com.dalvafen.modulelogin.activity.UserLoginActivity")
public class UserLoginActivity extends BaseActivity implements UsualLoginUserAdapter.OnItemOperationListener,
        WXLoginEvent.WXLoginListener {

    /** Extras of the register and new-password screens: the account and its password. */
    public static final String INTENT_USER_NAME = "intent_user_name";
    public static final String INTENT_USER_PASSWORD = "intent_user_password";

    private static final String ROUTE_MAIN = "com.bravora.modulemain.activity.MainActivity";
    private static final String ROUTE_REGISTER = "com.dalvafen.modulelogin.activity.RegisterActivity";
    private static final String ROUTE_VERIFY_CODE = "com.dalvafen.modulelogin.activity.VerifyCodeActivity";
    private static final String ROUTE_THIRD_LOGIN = "com.dalvafen.modulelogin.activity.ThirdLoginActivity";
    private static final String ROUTE_PROTOCAL = "com.dalvafen.modulelogin.activity.ProtocalActivity";
    /**
     * One request code for both the register and the forgot-password screens, because both return
     * the same two extras.
     */
    private static final int REQUEST_ACCOUNT = 1;
    /**
     * Login type written to UserCache for an account-and-password login.
     */
    private static final int LOGIN_TYPE_ACCOUNT = 1;
    /**
     * Passed to addLoginUser as the limit on the accounts kept for the list.
     */
    private static final int MAX_USUAL_USERS = 7;
    /**
     * Server error code that, with status -2, means a wrong account or password.
     */
    private static final int LOGIN_FAILED = 3201;

    @BindView(R2.id.login_rl)
    RelativeLayout mLoginRl;
    @BindView(R2.id.user_register_tv)
    TextView mRegisterTv;
    @BindView(R2.id.pwd_tips_tv)
    TextView mPwdTipsTv;
    @BindView(R2.id.user_name_edt)
    EditText mUserNameEdt;
    @BindView(R2.id.user_pwd_edt)
    EditText mUserPwdEdt;
    @BindView(R2.id.register_fl)
    FrameLayout mRegisterFl;
    @BindView(R2.id.password_eye_fl)
    FrameLayout mPwdEyeFl;
    @BindView(R2.id.password_eye_iv)
    ImageView mPwdEyeIv;
    @BindView(R2.id.confirm_btn)
    Button mLoginBtn;
    @BindView(R2.id.remember_password_ll)
    LinearLayout mRememberPasswordLl;
    @BindView(R2.id.remember_password_iv)
    ImageView mRememberPasswordIv;
    @BindView(R2.id.remember_password_tv)
    TextView mRememberPasswordTv;
    @BindView(R2.id.try_one_down_tv)
    TextView mExperienceTv;
    @BindView(R2.id.delete_user_fl)
    FrameLayout mDeleteUserFl;
    @BindView(R2.id.usual_user_fl)
    FrameLayout mUsualUserFl;
    @BindView(R2.id.usual_user_iv)
    ImageView mUsualUserIv;
    @BindView(R2.id.delete_pwd_fl)
    FrameLayout mDeletePwdFl;
    @BindView(R2.id.user_login_title_tv)
    TextView mLoginTitleTv;
    @BindView(R2.id.user_login_logo_iv)
    ImageView mLoginLogoIv;
    @BindView(R2.id.user_login_forget_pwd_tv)
    TextView mLoginForgetPwdTv;
    @BindView(R2.id.user_login_register_tv)
    TextView mLoginRegisterTv;
    @BindView(R2.id.user_login_type_other_login_tv)
    TextView mOtherTypeLoginTv;
    @BindView(R2.id.other_login_ll)
    LinearLayout mOtherLoginLl;
    @BindView(R2.id.third_login_recycler_view)
    JARecyclerView mThirdRecyclerView;
    @BindView(R2.id.try_one_down_ll)
    LinearLayout mTryOneDownLl;

    /**
     * Found by id rather than bound, and given its adapter only once the account list has loaded.
     */
    private RecyclerView mUsualUserRv;
    private UsualLoginUserAdapter mUsualUserAdapter;
    private boolean mRememberPassword;
    private boolean mPasswordVisible;
    /**
     * Tag returned by the login call; nonzero while a login is pending, and reset to 0 when its
     * answer arrives.
     */
    private long mLoginTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_user_login);
        ButterKnife.bind(this);
        // Registers this screen to hear when the web login page has finished.
        WXLoginEvent.getInstance().setWXLoginListener(this);
        initView();
        loadUsualUsers();
    }

    @Override
    protected void onDestroy() {
        // Clears the listener only while it is still this screen, so a newer login screen that has
        // registered itself since keeps its listener.
        if (WXLoginEvent.getInstance().getWXLoginListener() == this) {
            WXLoginEvent.getInstance().setWXLoginListener(null);
        }
        super.onDestroy();
    }

    private void initView() {
        UserCache cache = UserCache.getInstance();
        // Read before the fields are filled, because it decides whether the cached password is
        // shown.
        mRememberPassword = cache.isUserRememberPassword();
        showRemember();
        // The watchers are added before the fields are filled below, so prefilled text already
        // shows its clear button.
        mUserNameEdt.addTextChangedListener(new ClearButtonWatcher(mDeleteUserFl));
        mUserPwdEdt.addTextChangedListener(new ClearButtonWatcher(mDeletePwdFl));
        mUserNameEdt.setText(cache.getUserName());
        if (mRememberPassword) {
            mUserPwdEdt.setText(cache.getUserPassword());
        }

        mUsualUserRv = findViewById(R.id.usual_user_rv);
        mUsualUserRv.setLayoutManager(new LinearLayoutManager(this));
        mUsualUserAdapter = new UsualLoginUserAdapter(this);
        mUsualUserAdapter.setOnItemOperationListener(this);

        mThirdRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A fixed one-row list for the web login entry.
        mThirdRecyclerView.setAdapter(new ThirdLoginAdapter());

        findViewById(R.id.login_user_agreement_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProtocal(ProtocalActivity.TYPE_USER_PROTOCAL);
            }
        });
        findViewById(R.id.login_privacy_policy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProtocal(ProtocalActivity.TYPE_PRIVACY_PROTOCAL);
            }
        });
    }

    private void loadUsualUsers() {
        // The answer comes back asynchronously; it is applied on the UI thread and dropped when
        // the screen is finishing.
        OpenAPIManager.getInstance().getUserController().getLoginUsers(new JAResultListener<Integer, List<UsualLoginUserInfo>>() {
            @Override
            public void onResultBack(Integer status, final List<UsualLoginUserInfo> users, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        mUsualUserAdapter.setData(users);
                        // The adapter is attached after its data is set, so the list appears
                        // already filled.
                        mUsualUserRv.setAdapter(mUsualUserAdapter);
                        // The toggle for the list shows only when there is at least one account.
                        mUsualUserFl.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
            }
        });
    }

    @OnClick(R2.id.password_eye_fl)
    void onClickPwdEyeIv(View view) {
        mPasswordVisible = !mPasswordVisible;
        mUserPwdEdt.setTransformationMethod(mPasswordVisible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Keeps the cursor at the end after switching between plain and masked text.
        mUserPwdEdt.setSelection(mUserPwdEdt.length());
        mPwdEyeIv.setImageResource(mPasswordVisible ? R.mipmap.login_icon_eye_show : R.mipmap.login_icon_eye_hidden);
    }

    @OnClick(R2.id.confirm_btn)
    void onClickLogin(View view) {
        // While a login is pending, further taps are ignored.
        if (mLoginTag != 0) {
            return;
        }
        // Only the name is trimmed; the password is used exactly as typed.
        final String name = mUserNameEdt.getText().toString().trim();
        final String password = mUserPwdEdt.getText().toString();
        if (name.isEmpty()) {
            showTips(getSourceString(R.string.login_enter_account));
            return;
        }
        if (password.isEmpty()) {
            showTips(getSourceString(R.string.login_enter_password));
            return;
        }
        mPwdTipsTv.setVisibility(View.GONE);
        showLoading();
        // The returned tag marks the login as pending until the callback resets it.
        mLoginTag = OpenAPIManager.getInstance().getUserController().login(name, password, LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(final Integer status, final LoginUserInfo info, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reset first, so a new login is allowed again even when the
                                // screen is finishing.
                                mLoginTag = 0;
                                if (isFinishing()) {
                                    return;
                                }
                                dismissLoading();
                                // Status 1 stores the login and leaves. Status -2 with a body is a
                                // server refusal: 3201 gets the wrong-name-or-password text and
                                // other codes get the mapped server text. Anything else, such as
                                // no body or another status, is shown as a network failure; e.g.
                                // status -2 with error 3201 shows the wrong-password message.
                                if (status == 1) {
                                    saveLogin(name, password, info);
                                    goMain();
                                } else if (status == -2 && info != null && info.getError() == LOGIN_FAILED) {
                                    showTips(getSourceString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                                } else if (status == -2 && info != null) {
                                    showTips(ServerErrorCodeToString.getBackString(UserLoginActivity.this, info.getError()));
                                } else {
                                    showTips(getSourceString(SrcStringManager.SRC_addDevice_network_failure));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Keeps the login (token and its expiry, account, bound mail and phone, the password when it
     * is to be remembered) and puts the account first in the accounts used before.
     */
    private void saveLogin(String name, String password, LoginUserInfo info) {
        UserCache cache = UserCache.getInstance();
        // One timestamp serves both the last-login time, kept in milliseconds, and the expiry
        // below.
        long now = System.currentTimeMillis();
        cache.setLoginType(LOGIN_TYPE_ACCOUNT);
        cache.setAccessToken(info.getAccess_token());
        cache.setUserName(name);
        cache.setBindMail(info.getEmail());
        cache.setBindMobile(info.getPhone());
        cache.setUserRememberPassword(mRememberPassword);
        // An empty string takes the password's place when it is not to be remembered, so no
        // password is stored in that case.
        cache.setUserPassword(mRememberPassword ? password : "");
        cache.setLastTime(now);
        // Expiry as an absolute time in seconds, the server's expire_in plus the current epoch
        // seconds; e.g. expire_in 7200 at now = 1,000,000,000,000 ms gives 1,000,007,200.
        cache.setExpireIn(info.getExpire_in() + now / 1000);
        // The password follows the same rule as above; no listener is given, so the result of this
        // call does not hold up the login.
        OpenAPIManager.getInstance().getUserController().addLoginUser(name, mRememberPassword ? password : "",
                MAX_USUAL_USERS, BaseInfo.class, null);
    }

    private void goMain() {
        // Turns the local API off before the main screen starts, the opposite of
        // onClickExperience.
        OpenAPIManager.getInstance().enableLocalAPI(false);
        Router.build(ROUTE_MAIN).go(this);
        // Finishing takes the login screen off the back stack.
        finish();
    }

    @OnClick(R2.id.remember_password_ll)
    void onRememberClicked() {
        // Only changes what saveLogin stores at the next successful login; the cache is not
        // written here.
        mRememberPassword = !mRememberPassword;
        showRemember();
    }

    private void showRemember() {
        mRememberPasswordIv.setImageResource(mRememberPassword ? R.mipmap.login_icon_remember_on
                : R.mipmap.login_icon_remember_off);
    }

    /** Try the app without an account: the device list stays on the phone. */
    @OnClick(R2.id.try_one_down_tv)
    void onClickExperience() {
        // Local mode is switched on before the main screen starts, so that screen opens in local
        // mode.
        OpenAPIManager.getInstance().enableLocalAPI(true);
        Router.build(ROUTE_MAIN).go(this);
        finish();
    }

    @OnClick(R2.id.delete_user_fl)
    void onClickDeleteUserText(View view) {
        // Clearing the text also hides the clear button through its watcher.
        mUserNameEdt.setText("");
    }

    @OnClick(R2.id.delete_pwd_fl)
    void onClickDeletePwdText(View view) {
        mUserPwdEdt.setText("");
    }

    /** Opens or closes the list of the accounts used before. */
    @OnClick(R2.id.usual_user_fl)
    void onClickUsualUser(View view) {
        // The list's visibility is the open state, and the arrow is turned 180 degrees while the
        // list is open.
        boolean open = mUsualUserRv.getVisibility() != View.VISIBLE;
        mUsualUserRv.setVisibility(open ? View.VISIBLE : View.GONE);
        mUsualUserIv.setRotation(open ? 180 : 0);
    }

    @OnClick(R2.id.register_ll)
    void onClickRegister(View view) {
        // Started for a result, so a successful registration fills in the login fields.
        Router.build(ROUTE_REGISTER).requestCode(REQUEST_ACCOUNT).go(this);
    }

    /** A new password for the typed account, set with a code the server sends. */
    @OnClick(R2.id.forget_password_ll)
    void onClickForgetPwd(View view) {
        String name = mUserNameEdt.getText().toString().trim();
        // The account is required because the code is sent for that account.
        if (name.isEmpty()) {
            showTips(getSourceString(R.string.login_enter_account));
            return;
        }
        Router.build(ROUTE_VERIFY_CODE).with(INTENT_USER_NAME, name).requestCode(REQUEST_ACCOUNT).go(this);
    }

    /** A registered account or a new password comes back filled in, ready to log in. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both return screens use REQUEST_ACCOUNT and the same extras; a cancelled screen or
        // missing data leaves the fields as they are.
        if (requestCode == REQUEST_ACCOUNT && resultCode == RESULT_OK && data != null) {
            mUserNameEdt.setText(data.getStringExtra(INTENT_USER_NAME));
            mUserPwdEdt.setText(data.getStringExtra(INTENT_USER_PASSWORD));
            // Hides any old error, since the fields now hold new values.
            mPwdTipsTv.setVisibility(View.GONE);
        }
    }

    private void openProtocal(int type) {
        // Passes which of the two texts was chosen.
        Router.build(ROUTE_PROTOCAL).with(ProtocalActivity.INTENT_PROTOCAL_TYPE, type).go(this);
    }

    private void showTips(String tips) {
        // One tips line serves both input checks and login errors.
        mPwdTipsTv.setText(tips);
        mPwdTipsTv.setVisibility(View.VISIBLE);
    }

    /** An account picked from the list: its name, and its password when it is the remembered one. */
    @Override
    public void onItemClicked(UsualLoginUserInfo userInfo) {
        UserCache cache = UserCache.getInstance();
        mUserNameEdt.setText(userInfo.getName());
        // The cache holds a single password, for the last account; it is filled in only when
        // remembering is on and the picked name matches that account, and otherwise the field is
        // cleared.
        boolean remembered = mRememberPassword && userInfo.getName().equals(cache.getUserName());
        mUserPwdEdt.setText(remembered ? cache.getUserPassword() : "");
        // Closes the list, which had to be open for the item to be clicked.
        onClickUsualUser(mUsualUserFl);
    }

    @Override
    public void onItemRemove(UsualLoginUserInfo userInfo) {
        // Removed from the stored accounts and from the adapter; no listener is given, so the
        // screen does not wait for the removal.
        OpenAPIManager.getInstance().getUserController().removeLoginUser(userInfo.getName(), null);
        UsualLoginUserInfo first = mUsualUserAdapter.removeData(userInfo);
        // A null return is taken to mean the list is now empty, which hides both the list and its
        // toggle.
        if (first == null) {
            mUsualUserRv.setVisibility(View.GONE);
            mUsualUserFl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemUpdate(UsualLoginUserInfo userInfo, boolean isUsualUser) {
        // the adapter does not send it
    }

    /** The web login page has saved a login in UserCache. */
    @Override
    public void wxLoginSuccessCallback(int type) {
        // Takes the same path as an account login, including turning the local API off.
        goMain();
    }

    /** Shows a field's clear button while the field has text. */
    private static class ClearButtonWatcher implements TextWatcher {
        private final View mClearButton;

        ClearButtonWatcher(View clearButton) {
            mClearButton = clearButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including setText from code, so prefilled and cleared fields
            // update as well.
            mClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** The other ways to log in: the web login page. */
    private class ThirdLoginAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is built in code and sized from a dimension resource, with no layout file.
            TextView row = new TextView(UserLoginActivity.this);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.login_row_height)));
            row.setGravity(Gravity.CENTER);
            row.setTextColor(getResources().getColor(R.color.login_link));
            row.setText(R.string.login_web_login);
            // Opens the web login page; its success reaches this screen through
            // wxLoginSuccessCallback.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.build(ROUTE_THIRD_LOGIN).go(UserLoginActivity.this);
                }
            });
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // The list has exactly one row.
            return 1;
        }
    }
}
