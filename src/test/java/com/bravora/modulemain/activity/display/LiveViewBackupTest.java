/*
 * Checks that "Video backup" on the playback side of SingleDisplayActivityV2 launches
 * VideoBackupExploreActivity listing the camera's backups. The test registers a camera with a
 * recording, places a backup file in the backup folder named after the camera's key, opens live
 * view and switches to playback. It then starts the explorer from the intent the screen fired and
 * looks for the device's nickname and the backup's time range among the rows.
 */
package com.bravora.modulemain.activity.display;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bradelor.moduleperson.PersonCentre;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulebackup.R;
import com.bravora.moduilebackup.activity.VideoBackupExploreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Live view's "video backup" (beside playback) opens the backups of the device's cameras. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewBackupTest {

    @Test
    public void videoBackupOpensTheBackupsOfTheCamera() throws Exception {
        // The recording on channel 0 starts 3600 s ago and lasts 4000 s, so it runs past the
        // present when playback opens.
        DisplayScreens.camera("{\"connectKey\":\"300000217\",\"settings\":{\"Version\":\"1.0.0\",\"IPCam\":{\"ChannelStatus\":[{\"Status\":1}]}},"
                + "\"records\":[{\"channel\":0,\"ago\":3600,\"length\":4000}]}");
        // createFileDir makes the backup folder exist before a file is created in it.
        File backups = new File(FileUtil.createFileDir(FileUtil.getBackupDir()));
        // The backup's name carries the camera's key 300000217 and its start and end stamps, which
        // the explorer groups and labels.
        new File(backups, "1740819600000_0_300000217_20250301090000_20250301091000.mp4").createNewFile();
        SingleDisplayActivityV2 screen = DisplayScreens.open(SingleDisplayActivityV2.class, DisplayScreens.device(
                "{\"device_id\":17,\"eseeid\":\"300000217\",\"nickname\":\"Shed\",\"device_user\":\"admin\",\"channel_count\":1,\"status\":1}"));
        DisplayScreens.run(1000);
        DisplayScreens.tap("Playback");
        // Playback gets three seconds to load the recording before its "Video backup" button is
        // tapped.
        DisplayScreens.run(3000);
        DisplayScreens.tap("Video backup");

        // Robolectric records the started intent instead of launching it, so the explorer is built
        // and set up from that intent here.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        VideoBackupExploreActivity explore = Robolectric.buildActivity(VideoBackupExploreActivity.class, intent).setup().get();
        RecyclerView list = explore.findViewById(R.id.recycler_view);
        // The list must hold a row labelled with the device's nickname and one with the backup's
        // time range.
        PersonCentre.row(list, "Shed");
        PersonCentre.row(list, "2025-03-01 09:00:00 - 09:10:00");
        // Exactly those two rows: one device header and its single backup.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
