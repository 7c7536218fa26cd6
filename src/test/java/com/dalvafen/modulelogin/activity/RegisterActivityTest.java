/*
 * Drives RegisterActivity's form against the login-seed server started by LoginServer. register
 * types a name and the same password into both password fields and taps confirm. The tests then
 * poll with waitFor, because the server's answer arrives on a worker thread. A new account must
 * finish the screen with RESULT_OK and the name in the result intent, and must be able to log in.
 * A taken account must show the account-exists tip, keep the screen open and leave the old
 * password valid.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.modulelogin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = LoginServer.start();
    }

    @After
    public void tearDown() {
        LoginServer.stop(mServer);
    }

    private static RegisterActivity register(String user, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are filled in.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_name_edt)).setText(user);
        ((EditText) activity.findViewById(R.id.password_edt)).setText(password);
        ((EditText) activity.findViewById(R.id.ensure_password_edt)).setText(password);
        // The click returns before the server answers, so callers wait for the outcome themselves.
        click(activity.findViewById(R.id.confirm_btn));
        return activity;
    }

    @Test
    public void aNewAccountCanLogIn() throws Exception {
        RegisterActivity activity = register("dave@example.com", "dave-pass");

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("dave@example.com", shadowOf(activity).getResultIntent().getStringExtra(UserLoginActivity.INTENT_USER_NAME));
        // Status 1 from a real login proves the server stored the new account with this password.
        assertEquals(1, LoginServer.login("dave@example.com", "dave-pass"));
    }

    @Test
    public void aTakenAccountIsRefused() throws Exception {
        // USER is already in the login seed, so this registration must be refused.
        RegisterActivity activity = register(USER, "other-pass");
        TextView tips = activity.findViewById(R.id.pwd_tips_tv);

        waitFor(() -> tips.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.login_account_exists), tips.getText().toString());
        assertFalse(activity.isFinishing());
        // The seed password still logs in, so the refused registration did not overwrite the
        // account.
        assertEquals(1, LoginServer.login(USER, PASSWORD));
    }
}
