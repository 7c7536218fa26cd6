/*
 * Drives the backup settings screen reached from the backup list's add button, and checks the
 * static span helper that turns a day and two minutes into seconds. The UI test picks the second
 * channel, a date and a start time, then reads the search intent that the title's right button
 * starts. The span test covers the camera's timezone shift and the rejected cases.
 */
package com.bravora.moduilebackup.activity;

import static com.bradelor.moduleperson.PersonCentre.next;
import static com.bradelor.moduleperson.PersonCentre.row;
import static com.bravora.moduilebackup.activity.BackupScreens.DAY;
import static com.bravora.moduilebackup.activity.BackupScreens.cameras;
import static com.bravora.moduilebackup.activity.BackupScreens.explore;
import static devtools.Ui.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.modulebackup.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoBackupConfigActivityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChannelAndASpanAreSearched() {
        VideoBackupExploreActivity explore = explore(cameras(), 0);
        click(explore.bottomAddTv);
        VideoBackupConfigActivity screen = next(explore, VideoBackupConfigActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);

        click(row(rows, "CH1"));
        RecyclerView channels = screen.getSupportFragmentManager().findFragmentById(android.R.id.content).getView()
                .findViewById(R.id.recycler_view);
        click(row(channels, "CH2"));
        // Zero back-stack entries shows that the channel picker closed itself once CH2 was chosen;
        // the next line then finds CH2 shown in the settings row.
        assertEquals(0, screen.getSupportFragmentManager().getBackStackEntryCount());
        row(rows, "CH2");
        click(row(rows, "Date"));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 2 names the third month.
        date.updateDate(2025, 2, 1);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(row(rows, "Start"));
        TimePickerDialog start = (TimePickerDialog) ShadowDialog.getLatestDialog();
        start.updateTime(9, 30);
        click(start.getButton(DialogInterface.BUTTON_POSITIVE));
        row(rows, "2025-03-01");
        row(rows, "09:30");
        click(screen.mCommonTitleRightFl);

        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoRecordSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, ((CameraInfo) search.getSerializableExtra("camera_info")).getChannel());
        // 09:30 on the camera's clock, which runs one hour ahead of UTC, gives DAY + 9.5 h - 1 h =
        // DAY + 8*3600 + 1800.
        assertEquals(DAY + 8 * 3600 + 1800, search.getLongExtra("start_time", 0));
        // The end time was never touched, so it defaults to the day's last second on the camera's
        // clock: DAY + 24*3600 - 1 - 3600.
        assertEquals(DAY + 23 * 3600 - 1, search.getLongExtra("end_time", 0));
    }

    @Test
    public void aSpanEndsAfterItStartsWithinTheDayOnTheCamerasClock() {
        long day = DAY * 1000;
        // Timezone 100 is the one-hour offset: minutes 0 to 1439 cover the whole day, and each
        // bound moves back 3600 s.
        assertArrayEquals(new long[]{DAY - 3600, DAY + 24 * 3600 - 1 - 3600}, VideoBackupConfigActivity.span(day, 0, 24 * 60 - 1, 100));
        // With no offset, minute 10 starts at DAY + 600 and minute 11 ends at its last second,
        // 11*60 + 59 = 719.
        assertArrayEquals(new long[]{DAY + 600, DAY + 719}, VideoBackupConfigActivity.span(day, 10, 11, 0));
        // An end minute equal to the start minute yields null, and so does one before it.
        assertNull(VideoBackupConfigActivity.span(day, 600, 600, 0));
        assertNull(VideoBackupConfigActivity.span(day, 601, 600, 0));
    }
}
