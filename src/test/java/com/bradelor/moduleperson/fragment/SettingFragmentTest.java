package com.bradelor.moduleperson.fragment;

import static com.bradelor.moduleperson.PersonCentre.next;
import static com.bradelor.moduleperson.PersonCentre.row;
import static devtools.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradelor.moduleperson.PersonCentre;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private CloudServer mServer;
    private FragmentActivity mHost;

    @Before
    public void setUp() throws Exception {
        mServer = PersonCentre.start();
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commitNow();
    }

    @After
    public void tearDown() {
        PersonCentre.stop(mServer);
    }

    @Test
    public void aRowOpensItsScreen() {
        click(row(mHost.findViewById(R.id.setting_recyclerview), "Personal information"));

        PersonalInformationActivity info = next(mHost, PersonalInformationActivity.class);
        assertEquals(PersonCentre.USER, ((TextView) info.findViewById(R.id.account_tv)).getText().toString());
    }

    @Test
    public void thePreviewModeChoosesTheDecoder() {
        click(row(mHost.findViewById(R.id.setting_recyclerview), "Preview mode"));
        RecyclerView modes = mHost.findViewById(R.id.preMode_rcv);

        click(row(modes, "Software decoding").findViewById(R.id.item_bg_ll));

        assertFalse(new SettingSharePreferencesManager(mHost, "setting").isEnableHWDecoder());
    }
}
