/*
 * Drives the two password-reset screens against the cloud server that PersonCentre starts before
 * each test and stops after it. The first test enters through the personal information screen's
 * reset row, reads the code the server holds for the user, sets a new password and checks that it
 * logs in. The second opens the new-password screen directly, with the old password in its intent,
 * and checks that the server accepts the new one.
 */
package com.bradelor.moduleperson.activity.information;

import static com.bradelor.moduleperson.PersonCentre.next;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.bradelor.moduleperson.PersonCentre;
import com.bradelor.moduleperson.R;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the password with a verification code, and with the old one on the second step's screen. */
@RunWith(RobolectricTestRunner.class)
public class InputVerifyCodeActivityTest {

    /**
     * Server returned by PersonCentre.start() in setUp and handed back to PersonCentre.stop in
     * tearDown, so each test runs with a server started for it.
     */
    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = PersonCentre.start();
    }

    @After
    public void tearDown() {
        PersonCentre.stop(mServer);
    }

    @Test
    public void theSentCodeSetsANewPassword() throws Exception {
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        click(info.findViewById(R.id.reset_password_ll));
        InputVerifyCodeActivity screen = next(info, InputVerifyCodeActivity.class);
        // No click on the new screen comes before this wait, so opening the screen is what asks
        // for the code. The code is read only once the server holds one; otherwise setText would
        // get null.
        waitFor(() -> mServer.getVerifyCode(PersonCentre.USER) != null);

        ((EditText) screen.findViewById(R.id.verify_code_edt)).setText(mServer.getVerifyCode(PersonCentre.USER));
        ((EditText) screen.findViewById(R.id.password_edt)).setText("alice-code1");
        ((EditText) screen.findViewById(R.id.ensure_password_edt)).setText("alice-code1");
        click(screen.findViewById(R.id.confirm_btn));

        // The screen finishing is the sign that the change went through, and only then is the
        // login tried.
        waitFor(screen::isFinishing);
        assertNotNull(PersonCentre.login(PersonCentre.USER, "alice-code1"));
    }

    @Test
    public void theNewPasswordScreenSendsTheOldOne() throws Exception {
        // The activity is started directly, so the old password reaches the screen only through
        // the "oldPwdStr" extra.
        InputNewPasswordActivity screen = Robolectric.buildActivity(InputNewPasswordActivity.class,
                new android.content.Intent().putExtra("oldPwdStr", PersonCentre.PASSWORD)).setup().get();

        ((EditText) screen.findViewById(R.id.new_pwd_et)).setText("alice-new2");
        ((EditText) screen.findViewById(R.id.again_pwd_et)).setText("alice-new2");
        click(screen.findViewById(R.id.confirm_set_pwd));

        // login throws the checked InterruptedException, which the lambda cannot pass on, so it is
        // wrapped in an AssertionError that fails the test.
        waitFor(() -> {
            try {
                return PersonCentre.login(PersonCentre.USER, "alice-new2") != null;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }
}
