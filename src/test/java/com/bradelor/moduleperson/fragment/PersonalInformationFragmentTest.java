/*
 * Checks that the personal information screen shows the PersonCentre.USER account, a mobile number
 * bound through the user cache and an unbound mail. It also checks that logging out empties the
 * cached session and starts the login screen.
 */
package com.bradelor.moduleperson.fragment;

import static devtools.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bradelor.moduleperson.PersonCentre;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.modulelogin.activity.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationFragmentTest {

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
    public void showsTheAccountAndWhatIsBound() {
        // Set in the user cache before the activity is built, so the screen can show it.
        UserCache.getInstance().setBindMobile("5550199");
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();

        assertEquals(PersonCentre.USER, ((TextView) info.findViewById(R.id.account_tv)).getText().toString());
        assertEquals("5550199", ((TextView) info.findViewById(R.id.mobile_tv)).getText().toString());
        // No mail is set anywhere in the test, so the field shows the not-bound text.
        assertEquals(info.getString(R.string.person_not_bound), ((TextView) info.findViewById(R.id.mail_tv)).getText().toString());
    }

    @Test
    public void logoutGoesBackToTheLoginScreen() {
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();

        click(info.findViewById(R.id.common_title_right_tv));

        // getNextStartedActivity returns the next intent the activity started that has not yet
        // been read, which here is the login screen started by the logout.
        Intent login = shadowOf(info).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // The cleared values read as empty strings, not null.
        assertEquals("", UserCache.getInstance().getAccessToken());
        assertEquals("", UserCache.getInstance().getUserName());
    }
}
