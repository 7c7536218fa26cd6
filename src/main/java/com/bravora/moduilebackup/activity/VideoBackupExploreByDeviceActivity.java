package com.bravora.moduilebackup.activity;

import com.bravora.modulebackup.R;
import com.bravora.moduilebackup.helper.BackupFileHelper.BackupInfo;
import com.chenenyu.router.annotation.Route;

/**
 * Every video backup on the phone, by device (its ID); opened from the personal centre.
 */
@Route("com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity")
public class VideoBackupExploreByDeviceActivity extends BaseVideoBackupExploreActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.video_backup_activity_explore_by_device;
    }

    @Override
    protected String groupOf(BackupInfo backup) {
        return backup.getConnectKey();
    }
}
