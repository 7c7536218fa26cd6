/*
 * Exercises UserLoginActivity against the login-seed server. It covers password login, picking an
 * account used before, the password eye and clear buttons, the "try" local mode, the web-login
 * callback and the links to register, agreement and privacy screens. Started screens are not run;
 * each test reads the next started intent from the activity's shadow. LoginServer.start routes the
 * main screen to plain Activity, so launching main shows up as android.app.Activity.
 */
package com.dalvafen.modulelogin.activity;

import static com.dalvafen.modulelogin.activity.LoginServer.PASSWORD;
import static com.dalvafen.modulelogin.activity.LoginServer.USER;
import static devtools.Ui.click;
import static devtools.Ui.layout;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.event.WXLoginEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = LoginServer.start();
        // UserCache is reached through getInstance, so a token, name or password stored by an
        // earlier test would otherwise change what this screen shows and does.
        UserCache cache = UserCache.getInstance();
        cache.setAccessToken("");
        cache.setUserName("");
        cache.setUserPassword("");
        cache.setUserRememberPassword(false);
    }

    @After
    public void tearDown() {
        LoginServer.stop(mServer);
    }

    private static UserLoginActivity start() {
        return Robolectric.buildActivity(UserLoginActivity.class).setup().get();
    }

    /**
     * Each call consumes one started intent, so successive calls see the screens in the order they
     * were started.
     */
    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logInGoesToMainAndKeepsTheLogin() throws Exception {
        UserLoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.user_name_edt)).setText(USER);
        ((EditText) activity.findViewById(R.id.user_pwd_edt)).setText(PASSWORD);
        // Remember-password is switched on, so the cache must afterwards hold the password as well
        // as the name.
        click(activity.findViewById(R.id.remember_password_ll));
        click(activity.findViewById(R.id.confirm_btn));

        // The login answer comes from a worker thread, and finishing the screen is the sign it has
        // been handled.
        waitFor(activity::isFinishing);
        assertEquals(Activity.class.getName(), startedClass(activity));
        UserCache cache = UserCache.getInstance();
        assertFalse(cache.getAccessToken().isEmpty());
        assertEquals(USER, cache.getUserName());
        assertEquals(PASSWORD, cache.getUserPassword());
        // what the server holds: a phone, and no mail (the account name is not its mail)
        assertEquals("13800138000", cache.getBindMobile());
        assertEquals("", cache.getBindMail());
        // The callback may come from another thread, so its list goes into an AtomicReference that
        // waitFor polls until it is set.
        AtomicReference<List<UsualLoginUserInfo>> users = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().getLoginUsers((s, list, e) -> users.set(list));
        waitFor(() -> users.get() != null);
        assertEquals(USER, users.get().get(0).getName());
    }

    @Test
    public void anAccountUsedBeforeFillsTheName() throws Exception {
        // Stores the seed account as a previous login before the screen starts, so the screen has
        // an account to offer.
        AtomicBoolean added = new AtomicBoolean();
        OpenAPIManager.getInstance().getUserController().addLoginUser(USER, "", 7, BaseInfo.class,
                (s, info, e) -> added.set(true));
        waitFor(added::get);
        UserLoginActivity activity = start();
        View usualUser = activity.findViewById(R.id.usual_user_fl);
        // The list of earlier accounts is loaded asynchronously, so the test waits until its
        // button is shown.
        waitFor(() -> usualUser.getVisibility() == View.VISIBLE);

        click(usualUser);
        RecyclerView list = activity.findViewById(R.id.usual_user_rv);
        // RecyclerView creates no view holders until it is laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        layout(list);
        click(list.findViewHolderForAdapterPosition(0).itemView);

        assertEquals(USER, ((EditText) activity.findViewById(R.id.user_name_edt)).getText().toString());
        // Picking an account fills the name field and hides the list again.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void theEyeShowsThePasswordAndClearEmptiesTheFields() {
        UserLoginActivity activity = start();
        EditText name = activity.findViewById(R.id.user_name_edt);
        EditText password = activity.findViewById(R.id.user_pwd_edt);
        name.setText(USER);
        password.setText(PASSWORD);

        // The first tap shows the password in plain text and the second hides it again.
        click(activity.findViewById(R.id.password_eye_fl));
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(activity.findViewById(R.id.password_eye_fl));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(activity.findViewById(R.id.delete_user_fl));
        click(activity.findViewById(R.id.delete_pwd_fl));
        assertEquals("", name.getText().toString());
        assertEquals("", password.getText().toString());
    }

    @Test
    public void tryingWithoutAnAccountTurnsOnTheLocalMode() {
        UserLoginActivity activity = start();

        // No server call is involved: the tap switches on local mode, starts main and finishes the
        // login screen at once.
        click(activity.findViewById(R.id.try_one_down_tv));

        assertTrue(OpenAPIManager.getInstance().isLocalMode());
        assertEquals(Activity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWebLoginGoesOnToMain() {
        UserLoginActivity activity = start();
        RecyclerView ways = activity.findViewById(R.id.third_login_recycler_view);
        // Laid out so the holder at position 0 exists. That first way is the one that starts
        // ThirdLoginActivity.
        layout(ways);

        click(ways.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(ThirdLoginActivity.class.getName(), startedClass(activity));
        // what ThirdLoginActivity does once the page has logged in
        UserCache.getInstance().setAccessToken("web-token");
        // The listener held by the WXLoginEvent singleton is called directly, with the token
        // already in the cache, to reach the screen's success path.
        WXLoginEvent.getInstance().getWXLoginListener().wxLoginSuccessCallback(5);

        // The ThirdLoginActivity intent was consumed at the earlier startedClass call, so this one
        // reads the main screen started by the callback.
        assertEquals(Activity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLinksOpenRegisterAgreementAndPrivacyPolicy() {
        UserLoginActivity activity = start();

        click(activity.findViewById(R.id.register_ll));
        assertEquals(RegisterActivity.class.getName(), startedClass(activity));
        // Each intent is read right after its own click, so agreement and privacy cannot be
        // swapped.
        click(activity.findViewById(R.id.login_user_agreement_tv));
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        click(activity.findViewById(R.id.login_privacy_policy_tv));
        Intent privacy = shadowOf(activity).getNextStartedActivity();

        assertEquals(ProtocalActivity.class.getName(), agreement.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching by chance.
        assertEquals(ProtocalActivity.TYPE_USER_PROTOCAL, agreement.getIntExtra(ProtocalActivity.INTENT_PROTOCAL_TYPE, -1));
        assertEquals(ProtocalActivity.TYPE_PRIVACY_PROTOCAL, privacy.getIntExtra(ProtocalActivity.INTENT_PROTOCAL_TYPE, -1));
    }
}
