/*
 * Opens the backup list the way live view does, with the recorder's cameras and render index 0,
 * over backup files written beforehand. One test checks that only the given cameras' backups
 * appear, grouped under channel headers, and that tapping one starts the player with its file
 * path. The other enters edit mode, selects one backup and deletes it from both disk and list.
 */
package com.bravora.moduilebackup.activity;

import static com.bradelor.moduleperson.PersonCentre.row;
import static com.bravora.moduilebackup.activity.BackupScreens.DAY;
import static com.bravora.moduilebackup.activity.BackupScreens.backup;
import static com.bravora.moduilebackup.activity.BackupScreens.cameras;
import static com.bravora.moduilebackup.activity.BackupScreens.explore;
import static devtools.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradelor.moduleperson.activity.resource.NativePlayActivity;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulebackup.R;
import com.chenenyu.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoBackupExploreActivityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the single camera of a different device; its backup must not show in this list.
     */
    private static CameraInfo otherDevice() {
        DeviceInfo device = JAGson.getInstance().fromJson("{\"eseeid\":\"100000001\",\"nickname\":\"Front door\",\"channel_count\":1}", DeviceInfo.class);
        device.setDeviceConnectKey("100000001");
        return device.getCameraList().get(0);
    }

    @Test
    public void showsTheBackupsOfLiveViewsCamerasByCameraAndPlaysOne() throws Exception {
        List<CameraInfo> cameras = cameras();
        File first = backup(cameras.get(0), DAY + 8 * 3600, DAY + 8 * 3600 + 600);
        backup(cameras.get(1), DAY, DAY + 60);
        backup(otherDevice(), DAY, DAY + 60);

        // Maps the route the list uses for playback to NativePlayActivity, so the tap results in a
        // recorded started intent.
        Router.addRouteTable(routes -> routes.put("com.bradelor.moduleperson.activity.resource.NativePlayActivity", NativePlayActivity.class));
        VideoBackupExploreActivity screen = explore(cameras, 0);
        RecyclerView list = screen.findViewById(R.id.recycler_view);

        row(list, "CH1");
        row(list, "CH2");
        // Two channel headers plus one backup under each; the other device's file is left out.
        assertEquals(4, list.getAdapter().getItemCount());
        // The backup spanning 08:00-08:10 UTC is listed at 09:00-09:10 because the camera's clock
        // is UTC+1.
        click(row(list, "2025-03-01 09:00:00 - 09:10:00"));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(first.getAbsolutePath(), play.getStringExtra("INTENT_FILE_PATH"));
    }

    @Test
    public void deletesTheSelectedBackups() throws Exception {
        List<CameraInfo> cameras = cameras();
        File kept = backup(cameras.get(0), DAY, DAY + 60);
        File deleted = backup(cameras.get(0), DAY + 3600, DAY + 3660);
        VideoBackupExploreActivity screen = explore(cameras, 0);
        RecyclerView list = screen.findViewById(R.id.recycler_view);

        // The title's right control switches to edit mode, trading the add bar for the delete bar.
        click(screen.rightFl);
        assertEquals(View.VISIBLE, screen.bottomEditCv.getVisibility());
        assertEquals(View.GONE, screen.bottomAddLl.getVisibility());
        // DAY + 3600 s is 01:00 UTC, shown as 02:00 on the camera's clock.
        click(row(list, "2025-03-01 02:00:00 - 02:01:00"));
        click(screen.bottomEditCv);

        assertFalse(deleted.exists());
        assertTrue(kept.exists());
        // After the delete, the list shrinks by one row and edit mode ends.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.bottomEditCv.getVisibility());
    }
}
