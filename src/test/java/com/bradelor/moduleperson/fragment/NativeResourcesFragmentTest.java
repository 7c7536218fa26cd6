/*
 * Puts one photo and one recording, plus the recording's cover image, into the download folders,
 * then opens the local gallery from the settings list. One test opens the recording in the
 * full-screen pager and starts its playback; the other deletes the photo in edit mode. The grid
 * holds three children for these files: the first is not a file item, the photo is the second and
 * the recording the third, and both tests rely on this.
 */
package com.bradelor.moduleperson.fragment;

import static com.bradelor.moduleperson.PersonCentre.next;
import static com.bradelor.moduleperson.PersonCentre.row;
import static devtools.Ui.click;
import static devtools.Ui.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.bradelor.moduleperson.PersonCentre;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.resource.NativeGalleryActivity;
import com.bradelor.moduleperson.activity.resource.NativePlayActivity;
import com.bradelor.moduleperson.activity.resource.NativeResourcesActivity02;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.commonutils.utils.FileUtil;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The gallery after a snapshot and a recording: view, play, delete. */
@RunWith(RobolectricTestRunner.class)
public class NativeResourcesFragmentTest {

    private CloudServer mServer;
    private File mPhoto;
    private File mVideo;
    private NativeResourcesActivity02 mGallery;
    private RecyclerView mGrid;

    @Before
    public void setUp() throws Exception {
        mServer = PersonCentre.start();
        // createNewFile below needs the parent folders to exist, so they are made first.
        new File(FileUtil.getDownloadDir("photo")).mkdirs();
        new File(FileUtil.getDownloadDir("video")).mkdirs();
        // The last part of the photo's name is the larger of the two numbers, and the photo comes
        // before the recording in the grid.
        mPhoto = new File(FileUtil.getDownloadDir("photo"), "200000001_0_1700000060000.jpg");
        mVideo = new File(FileUtil.getDownloadDir("video"), "200000001_0_1700000000000.mp4");
        mPhoto.createNewFile();
        mVideo.createNewFile();
        // live view's cover of the recording, no item of its own
        new File(FileUtil.getDownloadDir("video"), "200000001_0_1700000000000.jpg").createNewFile();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(row(settings.findViewById(R.id.setting_recyclerview), "Photos and recordings"));
        mGallery = next(settings, NativeResourcesActivity02.class);
        mGrid = mGallery.findViewById(R.id.resource_recycler_view);
        // Laid out once here so that both tests can read the grid's children.
        layout(mGrid);
    }

    @After
    public void tearDown() {
        PersonCentre.stop(mServer);
    }

    @Test
    public void aRecordingOpensFullScreenAndPlays() {
        assertEquals(3, mGrid.getChildCount());

        // The third child is the recording.
        click(mGrid.getChildAt(2));

        NativeGalleryActivity gallery = next(mGallery, NativeGalleryActivity.class);
        ViewPager pager = gallery.findViewById(R.id.gallery_vp);
        // The pager opens on the clicked file: page 1 is the recording, after the photo on page 0.
        assertEquals(1, pager.getCurrentItem());
        layout(pager);
        View playIv = null;
        // Pages next to the current one are laid out too, so the play icon is taken from whichever
        // page shows it; the photo's page keeps it hidden.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.item_play_iv);
            playIv = page.getVisibility() == View.VISIBLE ? page : playIv;
        }
        click(playIv);
        NativePlayActivity play = next(gallery, NativePlayActivity.class);
        // Playback must be handed the recording's own absolute path.
        assertEquals(mVideo.getAbsolutePath(), shadowOf((VideoView) play.findViewById(R.id.play_video_view)).getVideoPath());
    }

    @Test
    public void editModeDeletesTheSelectedFiles() {
        // The first press enters edit mode, the click on child 1 selects the photo, and the second
        // press deletes the selection.
        click(mGallery.findViewById(R.id.common_title_right_fl));
        click(mGrid.getChildAt(1));
        click(mGallery.findViewById(R.id.common_title_right_fl));

        assertFalse(mPhoto.exists());
        assertTrue(mVideo.exists());
        // Laid out again before counting, as in setUp, so the count reflects the grid after the
        // delete.
        layout(mGrid);
        assertEquals(2, mGrid.getChildCount());
    }
}
