/*
 * Covers the forgot-password flow. startFromLogin types the seed account on the login screen, taps
 * forgot password and starts VerifyCodeActivity with the intent that screen produced. It then
 * waits until the server holds a code for the account. confirm types a code and the same new
 * password twice, then taps confirm. The right code must finish with RESULT_OK and make the new
 * password work; a wrong one must show the error tip and keep the old password.
 */
package com.dalvafen.modulelogin.activity;

import static com.dalvafen.modulelogin.activity.LoginServer.PASSWORD;
import static com.dalvafen.modulelogin.activity.LoginServer.USER;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.modulelogin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeActivityTest {

    private static final String NEW_PASSWORD = "carol-new";

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = LoginServer.start();
    }

    @After
    public void tearDown() {
        LoginServer.stop(mServer);
    }

    /** Forgot password on the login screen, with the account typed: the code screen, code sent. */
    private VerifyCodeActivity startFromLogin() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_edt)).setText(USER);
        click(login.findViewById(R.id.forget_password_ll));
        // Robolectric does not launch the next activity on its own, so the test builds
        // VerifyCodeActivity from the intent that the login screen started.
        Intent intent = shadowOf(login).getNextStartedActivity();
        VerifyCodeActivity activity = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        // The code exists only once the screen's request has reached the server, so the test waits
        // before reading it.
        waitFor(() -> mServer.getVerifyCode(USER) != null);
        return activity;
    }

    private static void confirm(VerifyCodeActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.verify_code_edt)).setText(code);
        ((EditText) activity.findViewById(R.id.password_edt)).setText(NEW_PASSWORD);
        ((EditText) activity.findViewById(R.id.ensure_password_edt)).setText(NEW_PASSWORD);
        click(activity.findViewById(R.id.confirm_btn));
    }

    @Test
    public void theSentCodeSetsANewPassword() throws Exception {
        VerifyCodeActivity activity = startFromLogin();

        // The code is read from the server, as the user would receive it.
        confirm(activity, mServer.getVerifyCode(USER));

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, LoginServer.login(USER, NEW_PASSWORD));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        VerifyCodeActivity activity = startFromLogin();

        confirm(activity, "000000");

        TextView tips = activity.findViewById(R.id.tips_tv);
        // The tip's container is what turns visible, while its text sits in tips_tv.
        waitFor(() -> activity.findViewById(R.id.tips_ll).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(SrcStringManager.SRC_verify_code_error), tips.getText().toString());
        assertFalse(activity.isFinishing());
        // The seed password still logs in, so the refused code did not change the account.
        assertEquals(1, LoginServer.login(USER, PASSWORD));
    }
}
