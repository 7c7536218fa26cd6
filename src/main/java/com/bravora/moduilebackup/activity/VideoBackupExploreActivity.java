/*
 * Lists the phone's backups grouped under the names of the cameras handed over in the intent, and
 * opens the backup settings for those same cameras. The camera list is read from the intent before
 * super.onCreate runs, so it is set before any base-class work in onCreate. Adding passes the list
 * and the search channel on unchanged. No grouping or adding happens while edit mode hides the add
 * bar.
 */
package com.bravora.moduilebackup.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.modulebackup.R;
import com.bravora.moduilebackup.helper.BackupFileHelper.BackupInfo;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.io.Serializable;
import java.util.List;

/**
 * The backups on the phone of the cameras that live view hands over ("_camera_info_list", the
 * current one's render index in "search_channel"), by camera; new backups are made from here.
 */
@Route("com.bravora.moduilebackup.activity.VideoBackupExploreActivity")
public class VideoBackupExploreActivity extends BaseVideoBackupExploreActivity {

    public static final String KEY_CAMERA_LIST = "_camera_info_list";
    public static final String KEY_SEARCH_CHANNEL = "search_channel";

    TextView bottomAddTv;
    LinearLayout bottomAddLl;

    private List<CameraInfo> mCameras;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        mCameras = (List<CameraInfo>) getIntent().getSerializableExtra(KEY_CAMERA_LIST);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_backup_activity_explore;
    }

    @Override
    protected String groupOf(BackupInfo backup) {
        for (CameraInfo camera : mCameras) {
            // A backup belongs to a camera only when both its connect key and its channel match. A
            // backup with no matching camera gets null as its group. If two cameras share a key
            // and channel, the first one's name wins.
            if (camera.getConnectKey().equals(backup.getConnectKey()) && camera.getChannel() == backup.getChannel()) {
                return camera.getName();
            }
        }
        return null;
    }

    @Override
    protected void setEditMode(boolean editMode) {
        super.setEditMode(editMode);
        bottomAddLl.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    void addVideo(View view) {
        // The camera list is passed on as received. The search channel is passed as the intent had
        // it, or 0 when it had none.
        Router.build("com.bravora.moduilebackup.activity.VideoBackupConfigActivity")
                .with(KEY_CAMERA_LIST, (Serializable) mCameras)
                .with(KEY_SEARCH_CHANNEL, getIntent().getIntExtra(KEY_SEARCH_CHANNEL, 0))
                .go(this);
    }
}
