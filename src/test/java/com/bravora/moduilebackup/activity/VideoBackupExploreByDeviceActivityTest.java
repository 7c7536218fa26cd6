/*
 * Reaches the all-devices backup list from the personal centre's settings fragment, hosted in a
 * bare FragmentActivity. It checks that backups of two different devices are grouped by device
 * key, that all of them can be deleted at once, and that the empty prompt shows afterwards.
 */
package com.bravora.moduilebackup.activity;

import static com.bradelor.moduleperson.PersonCentre.next;
import static com.bradelor.moduleperson.PersonCentre.row;
import static com.bravora.moduilebackup.activity.BackupScreens.DAY;
import static com.bravora.moduilebackup.activity.BackupScreens.backup;
import static com.bravora.moduilebackup.activity.BackupScreens.cameras;
import static devtools.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradelor.moduleperson.fragment.SettingFragment;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulebackup.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoBackupExploreByDeviceActivityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePersonalCentreListsEveryBackupByDevice() throws Exception {
        DeviceInfo frontDoor = JAGson.getInstance().fromJson("{\"eseeid\":\"100000001\",\"channel_count\":1}", DeviceInfo.class);
        frontDoor.setDeviceConnectKey("100000001");
        // The recorder's second camera; cameras() also connects the recorder before its backup is
        // written.
        CameraInfo recorder = cameras().get(1);
        File first = backup(recorder, DAY, DAY + 60);
        File second = backup(frontDoor.getCameraList().get(0), DAY, DAY + 60);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and builds its view at once, so its recycler view can be
        // found on the next tap.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commitNow();

        click(row(host.findViewById(R.id.setting_recyclerview), "Video backup"));
        VideoBackupExploreByDeviceActivity screen = next(host, VideoBackupExploreByDeviceActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        row(list, BackupScreens.KEY);
        row(list, "100000001");
        // One header per device plus one backup row under each.
        assertEquals(4, list.getAdapter().getItemCount());

        // The first tap enters edit mode. The second, on the same control, selects every backup,
        // since both files are gone after the delete below.
        click(screen.rightFl);
        click(screen.rightFl);
        click(screen.bottomEditCv);

        assertFalse(first.exists());
        assertFalse(second.exists());
        // With no backups left, the empty prompt and its text replace the list.
        assertEquals(View.VISIBLE, screen.mPrompt.getVisibility());
        assertEquals("No backups on this phone yet", BackupScreens.text(screen.mEmptyTv));
    }
}
