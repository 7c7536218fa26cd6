/*
 * Plays the one local recording named by the INTENT_FILE_PATH extra in a VideoView with a
 * MediaController, uses the file name as the title, and starts playback at once.
 */
package com.bradelor.moduleperson.activity.resource;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.VideoView;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;

import java.io.File;

/**
 * Plays a recording kept on the phone (INTENT_FILE_PATH), with the system's playback controls.
 */
@Route("com.bradelor.moduleperson.activity.resource.NativePlayActivity")
public class NativePlayActivity extends BaseActivity {

    public static final String INTENT_FILE_PATH = "INTENT_FILE_PATH";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_native_play);
        bindBack();
        // The path extra is required: new File throws a NullPointerException on null before
        // playback is reached.
        String path = getIntent().getStringExtra(INTENT_FILE_PATH);
        setThemeTitle(new File(path).getName());
        VideoView videoView = findViewById(R.id.play_video_view);
        // The MediaController supplies the pause and seek controls over the video.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.start();
    }
}
