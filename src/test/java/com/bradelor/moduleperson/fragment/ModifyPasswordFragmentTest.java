/*
 * Exercises the password change screen reached from personal information. setUp starts the cloud
 * server and opens the screen, and submit fills the old, new and confirm fields and presses the
 * title bar button. One test goes through a successful change, its dialog and the return to the
 * login screen. The other feeds passwords that must be refused locally, each with its own toast,
 * and then a wrong old password that the server refuses.
 */
package com.bradelor.moduleperson.fragment;

import static com.bradelor.moduleperson.PersonCentre.next;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.bradelor.moduleperson.PersonCentre;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.information.ModifyPasswordActivity;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bravora.commonutils.dialog.AlertDialog;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.modulelogin.activity.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordFragmentTest {

    private CloudServer mServer;
    /**
     * Screen opened in setUp; submit and both tests act on it.
     */
    private ModifyPasswordActivity mScreen;

    @Before
    public void setUp() throws Exception {
        mServer = PersonCentre.start();
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        click(info.findViewById(R.id.modify_password_ll));
        mScreen = next(info, ModifyPasswordActivity.class);
    }

    @After
    public void tearDown() {
        PersonCentre.stop(mServer);
    }

    /**
     * Every field is overwritten on each call, so thePasswordRules can call it again and again on
     * the same screen.
     */
    private void submit(String oldPwd, String newPwd, String confirmPwd) {
        ((EditText) mScreen.findViewById(R.id.old_pwd_et)).setText(oldPwd);
        ((EditText) mScreen.findViewById(R.id.new_pwd_et)).setText(newPwd);
        ((EditText) mScreen.findViewById(R.id.confirm_pwd_et)).setText(confirmPwd);
        click(mScreen.findViewById(R.id.common_title_right_iv));
    }

    @Test
    public void theNewPasswordLogsInAfterTheLogout() throws Exception {
        submit(PersonCentre.PASSWORD, "alice-new1", "alice-new1");

        // The dialog appears only after the server answers, so the test waits for an AlertDialog
        // instead of reading the latest dialog at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_confirm_btn));

        // Confirming the dialog starts the login screen; the new password is then checked against
        // the server directly.
        Intent login = shadowOf(mScreen).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertNotNull(PersonCentre.login(PersonCentre.USER, "alice-new1"));
    }

    @Test
    public void thePasswordRules() throws Exception {
        // Each row holds the old, new and confirm passwords and the expected toast. The rows
        // cover, in order: too short, a space, Chinese characters, an accented letter, a confirm
        // that differs, and a new password equal to the old one.
        String[][] refused = {
                {PersonCentre.PASSWORD, "short", "short", mScreen.getString(R.string.password_format_wrong)},
                {PersonCentre.PASSWORD, "alice new1", "alice new1", mScreen.getString(R.string.contain_space)},
                {PersonCentre.PASSWORD, "alice-新密码", "alice-新密码", mScreen.getString(R.string.cannot_contain_chinese)},
                {PersonCentre.PASSWORD, "alice-néw1", "alice-néw1", mScreen.getString(R.string.password_cannot_special_characters)},
                {PersonCentre.PASSWORD, "alice-new1", "alice-new2", mScreen.getString(R.string.password_not_agree)},
                {PersonCentre.PASSWORD, PersonCentre.PASSWORD, PersonCentre.PASSWORD, mScreen.getString(R.string.person_password_not_same)},
        };
        for (String[] rule : refused) {
            submit(rule[0], rule[1], rule[2]);
            // Checked without waiting, so each refusal must show its toast within the click
            // itself. Every expected text differs, so a toast left over from the previous row
            // cannot pass.
            assertEquals(rule[3], ShadowToast.getTextOfLatestToast());
        }

        // This input passes the local rules and reaches the server, whose refusal comes later and
        // is waited for.
        submit("wrong-pass", "alice-new1", "alice-new1");

        waitFor(() -> mScreen.getString(R.string.password_old_error_tips).equals(ShadowToast.getTextOfLatestToast()));
        // The old password still logging in shows that the refused change left the account as it
        // was.
        assertNotNull(PersonCentre.login(PersonCentre.USER, PersonCentre.PASSWORD));
    }
}
