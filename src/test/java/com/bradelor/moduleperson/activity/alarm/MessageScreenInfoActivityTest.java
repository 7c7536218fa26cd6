/*
 * Opens the snapshot screen the way the alarm list does, then checks paging between the front
 * door's alarms that have a snapshot. It also checks saving the shown snapshot byte for byte, and
 * handing the saved file to a share chooser. openSnapshots is package-visible and static so other
 * tests in this package can reuse the same entry. It needs MessageServer.start to have run, since
 * the list loads from the logged-in server.
 */
package com.bradelor.moduleperson.activity.alarm;

import static com.bradelor.moduleperson.activity.alarm.MessageServer.FRONT_DOOR;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.utils.AlarmMessageHelper;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageScreenInfoActivityTest {

    /**
     * Handle from MessageServer.start, returned to MessageServer.stop after each test.
     */
    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = MessageServer.start();
    }

    @After
    public void tearDown() {
        MessageServer.stop(mServer);
    }

    /** The list's tap on the snapshot of the front door's newest motion alarm. */
    static MessageScreenInfoActivity openSnapshots() throws Exception {
        MessageAlertActivity list = MessageAlertActivityTest.open(FRONT_DOOR);
        MessageAlertActivityTest.tapMessage(list, "md", null);
        // The list only records the Intent; building the activity from it reproduces the extras of
        // the real start.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(MessageScreenInfoActivity.class, intent).setup().get();
    }

    private static String text(MessageScreenInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void swipeSaveAndShare() throws Exception {
        MessageScreenInfoActivity activity = openSnapshots();
        // the front door's two alarms with a snapshot, the tapped one shown
        List<AlertMessageInfo> messages = activity.mMessageList;
        assertEquals(2, messages.size());
        ViewPager pager = activity.findViewById(R.id.person_screen_info_vp);
        // The tapped alarm is the newest one, so the pager starts on page 0.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Front door", text(activity, R.id.person_screen_info_device_name_tv));
        assertEquals("ID: " + FRONT_DOOR, text(activity, R.id.person_screen_info_device_id_tv));

        // The right arrow moves the pager by one page, and the type label follows the current
        // page.
        click(activity.findViewById(R.id.person_screen_info_right_arrow_iv));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("PIR alarm", text(activity, R.id.person_screen_info_device_type_tv));

        click(activity.findViewById(R.id.person_screen_info_save_tv));
        // The save targets the path AlarmMessageHelper.getSnapshotFile gives for the current
        // page's message. The test polls for that file, then compares it with the seed's image.
        File saved = AlarmMessageHelper.getSnapshotFile(messages.get(1));
        waitFor(saved::exists);
        assertArrayEquals(Files.readAllBytes(Paths.get("src/test/resources/cloudserver/snapshots/front-door.jpg")),
                Files.readAllBytes(saved.toPath()));

        click(activity.findViewById(R.id.common_title_right2_fl));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started Intent is a chooser wrapping the ACTION_SEND intent in EXTRA_INTENT. Its
        // stream URI must end in the saved file's name, so sharing reuses the file just saved.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(saved.getName(), uri.getLastPathSegment());
    }
}
