/*
 * Each test opens the personal information screen, taps the phone or mail row and builds the bind
 * screen that row started. sendCode fills in the target, asks the test server for a code and waits
 * for it to arrive. confirm then types either the code read from the server or a fixed one, and
 * presses confirm. Success means the screen finishes and UserCache holds the binding. Two tests
 * edit the field between sending and confirming, to check that the target the code was sent to is
 * the one that gets bound.
 */
package com.bradelor.moduleperson.activity.information;

import static com.bradelor.moduleperson.PersonCentre.next;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelor.moduleperson.PersonCentre;
import com.bradelor.moduleperson.R;
import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Binding a phone number and a mail address from the personal information, with the server's code. */
@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {

    private CloudServer mServer;
    /**
     * Kept so a test can pause and resume the information screen, making it refresh what it shows.
     */
    private ActivityController<PersonalInformationActivity> mInfoController;
    private PersonalInformationActivity mInfo;

    @Before
    public void setUp() throws Exception {
        mServer = PersonCentre.start();
        mInfoController = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        mInfo = mInfoController.get();
    }

    @After
    public void tearDown() {
        PersonCentre.stop(mServer);
    }

    /** Types the number or address, asks for the code and waits until the server has sent it. */
    private void sendCode(BaseBindActivity screen, String to) throws Exception {
        ((EditText) screen.findViewById(R.id.account_edt)).setText(to);
        // The verify button sends the request; once the server answers it starts the countdown
        // that the wait below looks for.
        click(screen.findViewById(R.id.verify_tv));
        TextView verify = screen.findViewById(R.id.verify_tv);
        // the screen has the server's answer once the button counts down
        waitFor(() -> mServer.getVerifyCode(to) != null
                && !verify.getText().toString().equals(screen.getString(R.string.person_get_code)));
    }

    private static void confirm(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.verify_edt)).setText(code);
        click(screen.findViewById(R.id.confirm_btn));
    }

    @Test
    public void aPhoneNumberIsBoundWithTheSentCode() throws Exception {
        click(mInfo.findViewById(R.id.mobile_ll));
        BindMobileActivity bind = next(mInfo, BindMobileActivity.class);
        sendCode(bind, "13800000123");

        // The code is read directly from the server's record for that number, as a user would read
        // it from the message.
        confirm(bind, mServer.getVerifyCode("13800000123"));

        // The screen closes once the server accepts the code.
        waitFor(bind::isFinishing);
        assertEquals("13800000123", UserCache.getInstance().getBindMobile());
    }

    @Test
    public void aMailAddressIsBoundWithTheSentCode() throws Exception {
        click(mInfo.findViewById(R.id.mail_ll));
        BindMailActivity bind = next(mInfo, BindMailActivity.class);
        sendCode(bind, "alice@mail.example");

        confirm(bind, mServer.getVerifyCode("alice@mail.example"));

        waitFor(bind::isFinishing);
        assertEquals("alice@mail.example", UserCache.getInstance().getBindMail());
        // The information screen shows the new address only after it resumes.
        mInfoController.pause().resume();
        assertEquals("alice@mail.example", ((TextView) mInfo.findViewById(R.id.mail_tv)).getText().toString());
    }

    @Test
    public void theNumberTheCodeWasSentToIsKeptWhenTheFieldIsEditedBeforeConfirming() throws Exception {
        click(mInfo.findViewById(R.id.mobile_ll));
        BindMobileActivity bind = next(mInfo, BindMobileActivity.class);
        sendCode(bind, "13800000123");
        ((EditText) bind.findViewById(R.id.account_edt)).setText("13900000456");

        // The code is still the one sent to the first number, while the field now holds
        // 13900000456.
        confirm(bind, mServer.getVerifyCode("13800000123"));

        waitFor(bind::isFinishing);
        // The bound number is the one the code went to, not the edited field, so the screen keeps
        // the target from the send.
        assertEquals("13800000123", UserCache.getInstance().getBindMobile());
    }

    @Test
    public void theAddressTheCodeWasSentToIsKeptWhenTheFieldIsEditedBeforeConfirming() throws Exception {
        click(mInfo.findViewById(R.id.mail_ll));
        BindMailActivity bind = next(mInfo, BindMailActivity.class);
        sendCode(bind, "alice@mail.example");
        ((EditText) bind.findViewById(R.id.account_edt)).setText("bob@mail.example");

        confirm(bind, mServer.getVerifyCode("alice@mail.example"));

        waitFor(bind::isFinishing);
        // Likewise, the bound address is the one that received the code, not the edited one.
        assertEquals("alice@mail.example", UserCache.getInstance().getBindMail());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        click(mInfo.findViewById(R.id.mail_ll));
        BindMailActivity bind = next(mInfo, BindMailActivity.class);
        sendCode(bind, "alice@mail.example");

        // A fixed code is used here in place of the one the server sent.
        confirm(bind, "000000");

        // The refusal arrives as a toast after the server answers, so the test waits for it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(bind.getString(R.string.verify_code_error), ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        // Nothing was bound, so the cached mail is still null.
        assertNull(UserCache.getInstance().getBindMail());
    }
}
