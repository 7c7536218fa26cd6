/*
 * Binds a third-party account from the personal information screen. The bind screen starts the
 * third-party login screen. The test then calls the registered login listener as the web sign-in
 * would, and checks that the bind screen closes. Finally it checks that the information screen
 * shows the account as bound after a pause and resume.
 */
package com.bradelor.moduleperson.activity.information;

import static com.bradelor.moduleperson.PersonCentre.next;
import static devtools.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bradelor.moduleperson.PersonCentre;
import com.bradelor.moduleperson.R;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.modulelogin.activity.ThirdLoginActivity;
import com.dalvafen.modulelogin.event.WXLoginEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BindAccountActivityTest {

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
    public void aSignInOnTheWebPageBindsTheWeChatAccount() {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<PersonalInformationActivity> controller = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        PersonalInformationActivity info = controller.get();
        click(info.findViewById(R.id.wechat_ll));
        BindAccountActivity bind = next(info, BindAccountActivity.class);

        click(bind.findViewById(R.id.bind_account_btn));
        next(bind, ThirdLoginActivity.class);
        // what the web sign-in page reports once the login is saved
        WXLoginEvent.getInstance().getWXLoginListener().wxLoginSuccessCallback(5);

        // The success callback alone is enough to close the bind screen.
        assertTrue(bind.isFinishing());
        // The bound state shows only after the information screen resumes and refreshes.
        controller.pause().resume();
        assertEquals(info.getString(R.string.person_bound), ((TextView) info.findViewById(R.id.wechat_tv)).getText().toString());
    }
}
