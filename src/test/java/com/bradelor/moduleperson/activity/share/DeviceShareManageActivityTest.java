/*
 * Opens the device-sharing screen from the settings list and checks that its list shows two
 * sections, each under a header: the devices this account shares and those shared with it.
 * Cancelling one device's share through the confirm dialog must leave only the other section.
 */
package com.bradelor.moduleperson.activity.share;

import static com.bradelor.moduleperson.PersonCentre.next;
import static com.bradelor.moduleperson.PersonCentre.row;
import static devtools.Ui.click;
import static devtools.Ui.layout;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradelor.moduleperson.PersonCentre;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceShareManageActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = PersonCentre.start();
    }

    @After
    public void tearDown() {
        PersonCentre.stop(mServer);
    }

    /**
     * Lays the list out, then reads it as one string. A device row gives its item_title_tv text; a
     * child without that view is taken as a header that is itself a TextView. Each text ends with
     * ';', so "A;B;" means two rows.
     */
    private static String texts(RecyclerView list) {
        layout(list);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_title_tv);
            texts.append(title != null ? title.getText() : ((TextView) list.getChildAt(i)).getText()).append(';');
        }
        return texts.toString();
    }

    @Test
    public void bothSidesAreListedAndAShareIsCancelled() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(row(settings.findViewById(R.id.setting_recyclerview), "Device sharing"));
        DeviceShareManageActivity screen = next(settings, DeviceShareManageActivity.class);
        RecyclerView list = screen.findViewById(R.id.share_recyclerview);
        // Four items are two headers and two devices. The test waits because the list fills from
        // the server.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("My shared devices;Porch;Shared with me;Shed;", texts(list));

        click(row(list, "Porch").findViewById(R.id.item_cancel_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));

        // Two items remain, because the section whose only device was cancelled loses its header
        // as well.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Shared with me;Shed;", texts(list));
    }
}
