/*
 * Searches a camera's SD card for recordings in the span passed from the backup settings, lists
 * them for selection, and downloads the chosen ones one at a time into backup files. The search
 * callback collects clipped spans into mRecords until it reports the end or a 15-second timeout
 * fires. Either way mSearchEnd is set, so later results are ignored. A download walks mQueue:
 * downloadNext starts the next span, and either a done broadcast for this camera or a negative
 * progress moves on, until the queue is empty. A non-null mDownloading marks a running download
 * and locks the selection.
 */
package com.bravora.moduilebackup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.connect.listener.searchBackTime.SearchRecordTimeAbs;
import com.app.jagles.networkCallback.OnVideoBackupListener;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulebackup.R;
import com.bravora.moduilebackup.helper.BackupFileHelper;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The recordings on a camera's SD card in the span that the backup settings chose; the selected
 * ones are downloaded one after the other into the phone's backup folder.
 */
@Route("com.bravora.moduilebackup.activity.VideoRecordSearchActivity")
public class VideoRecordSearchActivity extends BaseActivity {

    /** Connect state that the SDK sends when a backup file is complete. */
    private static final int STATE_BACKUP_DONE = 1014;
    /**
     * In milliseconds. When it runs out, the list shows whatever the search has delivered so far.
     */
    private static final long SEARCH_TIMEOUT = 15 * 1000;

    JARecyclerView mJARecyclerView;
    FrameLayout backFl;
    FrameLayout leftFl;
    TextView leftTv;
    TextView statusTv;
    ImageView downloadIv;
    TextView downloadTv;
    FrameLayout rightFl;
    TextView rightTv;
    LinearLayout mPrompt;
    TextView mEmptyTv;
    CardView mBottomCard;

    private CameraInfo mCamera;
    private long mStartTime;
    private long mEndTime;
    /** The recordings found, each {start, end} in seconds, clipped to the span. */
    private final List<long[]> mRecords = new ArrayList<>();
    /**
     * Holds the same array instances as mRecords. List.contains and remove compare arrays by
     * identity, so a selection only matches entries taken from mRecords.
     */
    private final List<long[]> mSelected = new ArrayList<>();
    /**
     * Selected records still to start, in list order. Its size drives the "n of m" counter.
     */
    private final List<long[]> mQueue = new ArrayList<>();
    /**
     * The record being downloaded, or null when idle. The progress callback and the receiver
     * ignore events while it is null.
     */
    private long[] mDownloading;
    private String mDownloadPath;
    /**
     * Number of records in the current run, fixed when the run starts.
     */
    private int mDownloadCount;
    private int mFailed;
    /**
     * Set once, either by the end status or by the timeout, so the list is not shown twice and
     * late results are dropped.
     */
    private boolean mSearchEnd;
    private final Handler mHandler = new Handler();
    private final RecordAdapter mAdapter = new RecordAdapter();

    private final SearchRecordTimeAbs mSearchListener = new SearchRecordTimeAbs() {
        @Override
        public void onSearchRecordTimeCallBack(final int startTime, final int endTime, int type, int count, final int status) {
            // Moved onto the UI thread, so onSearchResult always runs alongside the other list and
            // view changes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onSearchResult(startTime, endTime, status);
                }
            });
        }
    };

    private final Runnable mSearchTimeout = new Runnable() {
        @Override
        public void run() {
            mSearchEnd = true;
            showRecords();
        }
    };

    private final OnVideoBackupListener mBackupListener = new OnVideoBackupListener() {
        @Override
        public void onBackupCallback(String fileName, int total, final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Progress that arrives after the run ended or was cancelled is dropped.
                    if (mDownloading == null) {
                        return;
                    }
                    // A negative progress counts as a failed file: the partial file is deleted and
                    // the queue moves on. Otherwise the counter shows the current file's place;
                    // e.g. 3 selected with 1 still queued shows 2 of 3.
                    if (progress < 0) {
                        new File(mDownloadPath).delete();
                        mFailed++;
                        downloadNext();
                    } else {
                        statusTv.setText(getString(R.string.backup_download_status,
                                mDownloadCount - mQueue.size(), mDownloadCount, progress));
                    }
                }
            });
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a done state for this camera, while a download runs, advances the queue.
            // Broadcasts for other devices arrive with the same action.
            if (mDownloading != null && mCamera.getConnectKey().equals(intent.getStringExtra("ja_key_connect_message"))
                    && intent.getIntExtra("ja_key_connect_state", -1) == STATE_BACKUP_DONE) {
                downloadNext();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_activity_record_search);
        ButterKnife.bind(this);
        // The camera and the span, in seconds, come from the settings screen. A missing span
        // defaults to 0.
        mCamera = (CameraInfo) getIntent().getSerializableExtra(VideoBackupConfigActivity.KEY_CAMERA);
        mStartTime = getIntent().getLongExtra(VideoBackupConfigActivity.KEY_START_TIME, 0);
        mEndTime = getIntent().getLongExtra(VideoBackupConfigActivity.KEY_END_TIME, 0);
        setThemeTitle(mCamera.getName());
        leftTv.setText(SrcStringManager.SRC_cancel);
        rightTv.setText(SrcStringManager.SRC_selectAll);
        mEmptyTv.setText(R.string.backup_records_none);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.addItemDecoration(new CommonItemDecoration(this, R.color.src_line_c9,
                R.dimen.common_utils_divider_height, R.dimen.common_utils_padding_left, R.dimen.common_utils_padding_left));
        mJARecyclerView.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroy, so the done state is heard for the whole
        // life of the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ja_result_connect"));

        statusTv.setText(BackupFileHelper.format(mStartTime, mCamera.getTimezone(), "yyyy-MM-dd HH:mm")
                + " - " + BackupFileHelper.format(mEndTime, mCamera.getTimezone(), "HH:mm"));
        showLoading();
        // The listener is added before the search starts so that early results reach it. The
        // timeout is posted after.
        JAConnector.addDeviceSearchRecordAbs(mSearchListener);
        JAConnector.searchDeviceREC(mCamera.getConnectKey(), (int) mStartTime, (int) mEndTime, mCamera.getChannel(), nvrChannel());
        mHandler.postDelayed(mSearchTimeout, SEARCH_TIMEOUT);
    }

    /** The channel that an NVR's calls name; 0 for other devices. */
    private int nvrChannel() {
        // E.g. channel 3 of an NVR passes 3 here; channel 3 of any other device type passes 0.
        return mCamera.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR ? mCamera.getChannel() : 0;
    }

    private void onSearchResult(int startTime, int endTime, int status) {
        if (mSearchEnd) {
            return;
        }
        // Status 1 ends the search: the timeout is removed and the list is shown.
        if (status == 1) {
            mSearchEnd = true;
            mHandler.removeCallbacks(mSearchTimeout);
            showRecords();
            return;
        }
        // Each result is clipped to the requested span and kept only if something remains. E.g. a
        // recording from 09:58 to 10:05 with a span starting at 10:00 becomes 10:00 to 10:05; one
        // ending at or before 10:00 is dropped.
        long start = Math.max(startTime, mStartTime);
        long end = Math.min(endTime, mEndTime);
        if (end > start) {
            mRecords.add(new long[]{start, end});
        }
    }

    private void showRecords() {
        dismissLoading();
        boolean empty = mRecords.isEmpty();
        mPrompt.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            JAToast.show(this, R.string.backup_records_none);
        } else {
            statusTv.setText(getString(R.string.backup_records_count, mRecords.size()));
        }
        showDownloading(false);
    }

    private void showDownloading(boolean downloading) {
        backFl.setVisibility(downloading ? View.GONE : View.VISIBLE);
        leftFl.setVisibility(downloading ? View.VISIBLE : View.GONE);
        // Select all is hidden during a download and when there is nothing to select. The bottom
        // card stays while records exist, but updateSelection may disable it.
        rightFl.setVisibility(downloading || mRecords.isEmpty() ? View.GONE : View.VISIBLE);
        mBottomCard.setVisibility(mRecords.isEmpty() ? View.GONE : View.VISIBLE);
        updateSelection();
    }

    private void updateSelection() {
        // Download is enabled only when idle with at least one record selected.
        boolean enabled = mDownloading == null && !mSelected.isEmpty();
        mBottomCard.setEnabled(enabled);
        downloadIv.setEnabled(enabled);
        downloadTv.setAlpha(enabled ? 1f : 0.4f);
        downloadTv.setText(getString(SrcStringManager.SRC_preview_download_number, mSelected.size()));
        // Redraws every row so the check marks follow the selection.
        mAdapter.notifyDataSetChanged();
    }

    void selectAll(View view) {
        // Acts as a toggle: when every record is selected it clears the selection, otherwise it
        // selects all. Comparing sizes is enough because mSelected only holds records from
        // mRecords, with no duplicates.
        boolean all = mSelected.size() == mRecords.size();
        mSelected.clear();
        if (!all) {
            mSelected.addAll(mRecords);
        }
        updateSelection();
    }

    void download(View view) {
        if (mDownloading != null || mSelected.isEmpty()) {
            return;
        }
        mQueue.clear();
        // The queue follows list order, not the order in which records were ticked.
        for (long[] record : mRecords) {
            if (mSelected.contains(record)) {
                mQueue.add(record);
            }
        }
        mDownloadCount = mQueue.size();
        mFailed = 0;
        // The progress callback is set only for this run. It is cleared when the run ends or is
        // cancelled.
        JAConnector.setDeviceBackupCallback(mBackupListener);
        downloadNext();
    }

    private void downloadNext() {
        // An empty queue ends the run: the callback is removed, the selection is cleared and the
        // result is shown. E.g. 3 files with 1 failure pass the failed count 1 and the success
        // count 2.
        if (mQueue.isEmpty()) {
            mDownloading = null;
            JAConnector.setDeviceBackupCallback(null);
            mSelected.clear();
            String result = mFailed == 0 ? getString(SrcStringManager.SRC_playback_download_success)
                    : getString(SrcStringManager.SRC_preview_download_fail, String.valueOf(mFailed), String.valueOf(mDownloadCount - mFailed));
            statusTv.setText(result);
            JAToast.show(this, result);
            showDownloading(false);
            return;
        }
        // The head of the queue is taken before the counter is drawn, so the first file shows 1 of
        // n.
        mDownloading = mQueue.remove(0);
        mDownloadPath = BackupFileHelper.newFile(mCamera, mDownloading[0], mDownloading[1]);
        statusTv.setText(getString(R.string.backup_download_status, mDownloadCount - mQueue.size(), mDownloadCount, 0));
        showDownloading(true);
        // The time zone, in hundredths of an hour, is passed as a negated offset in seconds; e.g.
        // 800 gives -28800.
        JAConnector.getInstance().StartVideobak(mCamera.getConnectKey(), (int) mDownloading[0], (int) mDownloading[1],
                mCamera.getChannel(), nvrChannel(), mDownloadPath, mCamera.getTimezone() * -36);
    }

    /** Stops the running download; its file goes, those already complete stay. */
    void cancel(View view) {
        // Does nothing when idle, which lets onDestroy call it every time.
        if (mDownloading == null) {
            return;
        }
        // Stopping names the running record's start time together with the connect key and the NVR
        // channel.
        JAConnector.getInstance().StopVideobak(mCamera.getConnectKey(), (int) mDownloading[0], nvrChannel());
        JAConnector.setDeviceBackupCallback(null);
        new File(mDownloadPath).delete();
        // Queued records are dropped, but the selection is kept, so download can be pressed again.
        mQueue.clear();
        mDownloading = null;
        statusTv.setText(R.string.backup_download_cancelled);
        showDownloading(false);
    }

    void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Any running download is stopped first. Then the timeout, the search listener and the
        // receiver are removed, so no callback reaches the finished screen.
        cancel(null);
        mHandler.removeCallbacks(mSearchTimeout);
        JAConnector.removeDeviceSearchRecordAbs(mSearchListener);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_backup_item_layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final long[] record = mRecords.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.backup_item_title_tv)).setText(
                    BackupFileHelper.format(record[0], mCamera.getTimezone(), "HH:mm:ss") + " - "
                            + BackupFileHelper.format(record[1], mCamera.getTimezone(), "HH:mm:ss"));
            ((TextView) item.findViewById(R.id.backup_item_content_tv)).setText(DateUtils.formatElapsedTime(record[1] - record[0]));
            ((ImageView) item.findViewById(R.id.backup_item_check_iv)).setImageResource(mSelected.contains(record)
                    ? R.mipmap.icon_gw_update_check_pre : R.mipmap.icon_gw_update_check_no);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows cannot be toggled during a download. A tap removes the record if it is
                    // selected and adds it otherwise.
                    if (mDownloading == null) {
                        if (!mSelected.remove(record)) {
                            mSelected.add(record);
                        }
                        updateSelection();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRecords.size();
        }
    }
}
