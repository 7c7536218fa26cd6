/*
 * Builds the main screen and opens its personal centre with the main button. It checks that a
 * settings row starts its screen, and that choosing software decoding in the preview mode list is
 * stored as the hardware decoder turned off.
 */
package com.bradelor.moduleperson.fragment;

import static com.bradelor.moduleperson.PersonCentre.next;
import static com.bradelor.moduleperson.PersonCentre.row;
import static devtools.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradelor.moduleperson.PersonCentre;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
/** The personal centre, as the main screen's button shows it. */
public class SettingFragmentTest {

    private CloudServer mServer;
    /**
     * Main screen built in setUp and already switched to the personal centre; both the settings
     * list and the preview mode list are looked up in it.
     */
    private MainActivity mHost;

    @Before
    public void setUp() throws Exception {
        mServer = PersonCentre.start();
        mHost = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(mHost.findViewById(R.id.main_person_center_ll));
    }

    @After
    public void tearDown() {
        PersonCentre.stop(mServer);
    }

    @Test
    public void aRowOpensItsScreen() {
        // The person centre container is visible once the main button has been pressed.
        assertEquals(View.VISIBLE, mHost.findViewById(R.id.person_center_fl).getVisibility());
        click(row(mHost.findViewById(R.id.setting_recyclerview), "Personal information"));

        PersonalInformationActivity info = next(mHost, PersonalInformationActivity.class);
        assertEquals(PersonCentre.USER, ((TextView) info.findViewById(R.id.account_tv)).getText().toString());
    }

    @Test
    public void thePreviewModeChoosesTheDecoder() {
        // The preview mode list is found through the host right after the click, so it opens on
        // the same screen, not in a new activity.
        click(row(mHost.findViewById(R.id.setting_recyclerview), "Preview mode"));
        RecyclerView modes = mHost.findViewById(R.id.preMode_rcv);

        click(row(modes, "Software decoding").findViewById(R.id.item_bg_ll));

        // Read through a new manager on the "setting" preferences, so the choice must have been
        // saved, not just held by the screen.
        assertFalse(new SettingSharePreferencesManager(mHost, "setting").isEnableHWDecoder());
    }
}
