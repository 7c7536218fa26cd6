/*
 * Lists the recorded video segments on a camera's storage card for one day and downloads the
 * chosen ones one after another. initData starts a search whose callback adds one segment per call
 * through generateVideoDownloadList until a call with status 1 ends it; the list is then sorted
 * and shown, and a 15-second timer shows the empty state if nothing arrived. startDownload backs
 * up the head of the shared selectedList, and each progress callback re-arms a 30-second watchdog
 * that calls stopDownload. A connect broadcast carrying BACKUP_STATUS moves on through
 * downloadNext. Removal events from the progress screen drop items and restart the queue when the
 * running item was among them.
 */
package com.bravora.modulemain.activity.videodownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.connect.listener.searchBackTime.SearchRecordTimeAbs;
import com.app.jagles.networkCallback.OnVideoBackupListener;
import com.chenenyu.router.annotation.Route;
import com.squareup.otto.Subscribe;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.event.DownloadProcessRemoveEvent;
import com.bravora.modulemain.pojo.RecordItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@Route("com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity")
public class TFCardVideoDownloadActivity extends BaseVideoDownloadActivity {

    private final String TAG = TFCardVideoDownloadActivity.class.getSimpleName();

    /**
     * Connect-broadcast state that marks a finished backup; it drives downloadNext and never
     * overwrites connectState.
     */
    private final int BACKUP_STATUS = 1014;
    /**
     * Message codes for the two handlers; each handler only reacts to its own code.
     */
    private final int SEARCH_TIMEOUT = 16;
    private final int DOWNLOAD_TIMEOUT = 32;
    /**
     * 30 s with no backup progress callback makes the watchdog stop the download.
     */
    private final int DOWNLOAD_TIMEOUT_DURATION = 30 * 1000;

    /**
     * Search window bounds in seconds, read from the intent extras; searchStartTime is also the
     * time argument given to StopVideobak.
     */
    private long searchStartTime;
    private long searchEndTime;
    /**
     * Offset in minutes; daylightOfTime() turns it into milliseconds and callers divide by 1000
     * again, so the value is applied in seconds.
     */
    private int daylightOfTime = 0;
    private int timeZone = 0;
    /**
     * Set once the status-1 callback arrives, after which later search callbacks are ignored;
     * nothing shown resets it, so one search runs per activity.
     */
    private boolean isSearchEnd = false;

    /**
     * Runs 15 s after initData. It shows the empty state only when no groups have been built, and
     * it dismisses the loading dialog either way.
     */
    final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SEARCH_TIMEOUT) {
                if (videoDownloadGroupList == null || videoDownloadGroupList.size() == 0) {
                    showEmpty(true);
                    JAToast.show(context, getSourceString(SrcStringManager.SRC_meDevice_playback_no_video_thisDay));
                }
                loadingDialog.dismiss();
            }
        }
    };

    final Handler downloadTimeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DOWNLOAD_TIMEOUT) {
                Log.d(TAG, "DownloadTimeoutHandler-->Timeout");
                stopDownload();
            }
        }
    };

    /**
     * Called once for each found segment and once more with searchStatus 1 to end the search.
     * Result UI is posted to mainHandler so it runs on that handler's looper.
     */
    final SearchRecordTimeAbs searchRecordTimeAbs = new SearchRecordTimeAbs() {
        @Override
        public void onSearchRecordTimeCallBack(int startTime, int endTime, int record_info, int recordCount, int searchStatus) {
            if (isSearchEnd) {
                return;
            }
            if (searchStatus == 1) {
                isSearchEnd = true;
                loadingDialog.dismiss();
                if (videoDownloadList.size() == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showEmpty(true);
                            JAToast.show(context, getSourceString(SrcStringManager.SRC_meDevice_playback_no_video_thisDay));
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showEmpty(false);
                            // Segments may arrive out of order, so they are sorted before
                            // setDataAndPosition builds the list.
                            Collections.sort(videoDownloadList, new TimeComparator());
                            setDataAndPosition();
                        }
                    });
                }
            } else {
                generateVideoDownloadList(startTime, endTime, record_info);
            }
        }
    };

    final OnVideoBackupListener backupCallback = new OnVideoBackupListener() {
        @Override
        public void onBackupCallback(String fileName, int total, final int progress) {
            // Removing the pending timeout before scheduling a new one keeps only one watchdog
            // alive, so stopDownload fires only after a full 30 s with no progress.
            downloadTimeoutHandler.removeMessages(DOWNLOAD_TIMEOUT);
            downloadTimeoutHandler.sendEmptyMessageDelayed(DOWNLOAD_TIMEOUT, DOWNLOAD_TIMEOUT_DURATION);

            Log.d(TAG, "OnVideoBackupListener-->" + fileName + " total:" + total + " progress:" + progress);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleProgressChanged(progress);
                }
            });
        }
    };

    /**
     * Only broadcasts whose message key equals this activity's connectKey are handled, so other
     * devices' connection events are ignored.
     */
    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String action = intent.getAction();
            if (action.equals("ja_result_connect")) {
                String targetKey = bundle.getString("ja_key_connect_message");
                if (!TextUtils.isEmpty(targetKey) && targetKey.equals(connectKey)) {
                    int state = bundle.getInt("ja_key_connect_state");
                    Log.d(TAG, "connectState: ----->" + state);
                    if (state != BACKUP_STATUS) {
                        connectState = state;
                        // While downloadState is 1, any new state other than 13, 14 or 15 counts
                        // as a lost connection: failToConnected(false) runs and the task status
                        // becomes 3.
                        if (downloadState == 1 && connectState != 13 && connectState != 14 && connectState != 15) {
                            failToConnected(false);
                            updateDownloadStatus(3);
                        }
                    }
                    switch (state) {
                        //连接失败的状态
                        case 2:
                        case 9:
                        case 11:
                        case 12:
                            failToConnected( true);
                            break;
                        // A cancel from a removal event sets isClickCancel, so the backup-finished
                        // signal that follows the stop does not advance the queue.
                        case BACKUP_STATUS:
                            if (isClickCancel) {
                                break;
                            }
                            downloadNext(false);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Posted by VideoDownloadProgressActivity when rows are deleted. An item with download result
     * 1 is the one startDownload is running, so removing it stops the backup. The queue restarts 1
     * s later with the new head; when the list is empty, the status is reset to 0.
     */
    @Subscribe
    public void subscribeEvent(DownloadProcessRemoveEvent event) {
        boolean isRemoveDownloading = false;
        for (RecordItemInfo itemInfo : event.removeList) {
            selectedList.remove(itemInfo);
            if (itemInfo.getDownloadResult() == 1) {
                isRemoveDownloading = true;
                isClickCancel = true;
                stopDownload();
            }
            updateDownloadedRecord(itemInfo, true);
        }
        adapter.notifyDataSetChanged();
        //选择列表已清空，则更新下载任务状态
        if (selectedList.size() == 0) {
            updateDownloadStatus(0);
        } else {
            if (isRemoveDownloading) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startDownload(false);
                    }
                }, 1000);
            }
        }
    }

    /**
     * Reads the search window and offset from the extras and registers for two local broadcast
     * actions; the receiver acts only on "ja_result_connect".
     */
    @Override
    protected void initBase() {
        super.initBase();
        Bundle extras = getIntent().getExtras();
        searchStartTime = extras.getLong("key_start_time", 0);
        searchEndTime = extras.getLong("key_end_time", 0);
        daylightOfTime = extras.getInt("key_daylightof_time", 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * The search starts before the 15 s timeout is queued, and the search callback ends the
     * loading dialog if it finishes first.
     */
    @Override
    protected void initData() {
        connectState = 6;
        loadingDialog.show();
        searchRecord(searchStartTime, searchEndTime);
        timeoutHandler.sendEmptyMessageDelayed(SEARCH_TIMEOUT, 15 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadTimeoutHandler != null) {
            downloadTimeoutHandler.removeMessages(DOWNLOAD_TIMEOUT);
        }
        timeoutHandler.removeMessages(SEARCH_TIMEOUT);
        // Detach the backup and search listeners so no progress or result arrives after destruction.
        JAConnector.setDeviceBackupCallback(null);
        JAConnector.removeDeviceSearchRecordAbs(searchRecordTimeAbs);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * The callback is registered before the search request so no result is missed. Non-NVR devices
     * get 0 as the last search argument, and NVRs get currentChannel.
     */
    private void searchRecord(long startTime, long endTime) {
        JAConnector.addDeviceSearchRecordAbs(searchRecordTimeAbs);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        formatter.setTimeZone(new SimpleTimeZone(cameraInfo.getTimezone() * 36000, ""));
        try {
            // The day comes from the searchStartTime field, and both parameters are replaced by
            // that day's midnight to 23:59:59 on the camera's clock. For example, 1000000 gives
            // 950400 to 1036799 on a camera in UTC.
            // On a parse failure the arguments are used unchanged.
            Date date = new Date(searchStartTime * 1000);
            String dateString = formatter.format(date);
            date = formatter.parse(dateString);
            startTime = (date.getTime() / 1000);
            endTime = startTime + 24 * 60 * 60 - 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (cameraInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.NVR) {
            JAConnector.searchDeviceREC(connectKey, (int) startTime, (int) endTime, currentChannel, 0);
        } else {
            JAConnector.searchDeviceREC(connectKey, (int) startTime, (int) endTime, currentChannel, currentChannel);
        }
    }

    /**
     * Does nothing when the queue is empty. Only the head item is started: its result becomes 1
     * and its progress and speed are reset. isClickCancel is cleared so the next BACKUP_STATUS
     * advances again. The backup callback is set before StartVideobak so early progress is not
     * lost.
     */
    @Override
    protected void startDownload(boolean isSelectAll) {
        if (selectedList.size() == 0) {
            return;
        }
        // Status 1 is set only when isSelectAll is false; downloadNext passes !isRemove here.
        if (!isSelectAll) {
            updateDownloadStatus(1);
        }
        RecordItemInfo itemInfo = selectedList.get(0);
        itemInfo.setDownloadResult(1);
        itemInfo.setDownloadProcess(0);
        itemInfo.setDownloadSpeed(0);
        String filePath = handleFile(itemInfo);
        isClickCancel = false;
        JAConnector.setDeviceBackupCallback(backupCallback);
        if (cameraInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.NVR) {
            JAConnector.getInstance().StartVideobak(connectKey, (int)itemInfo.getTimezoneStartTime(), (int)itemInfo.getTimezoneEndTime(), currentChannel, 0, filePath, timeZone * -36);
        } else {
            JAConnector.getInstance().StartVideobak(connectKey, (int)itemInfo.getTimezoneStartTime(),(int)itemInfo.getTimezoneEndTime(), currentChannel, currentChannel, filePath, timeZone * -36);
        }
    }

    /**
     * Removes the finished head and records it. If updateDownloadedRecord returns false, the chain
     * ends and no next item starts.
     */
    @Override
    protected void downloadNext(final boolean isRemove) {
        if (selectedList.size() > 0) {
            RecordItemInfo itemInfo = selectedList.remove(0);
            if (itemInfo != null) {
                if (!updateDownloadedRecord(itemInfo, isRemove)) {
                    return;
                }
            }
        }
        if (selectedList.size() > 0) {
            // The next item starts 1 s later, and any leftover watchdog message is cleared first
            // so it cannot stop the new backup.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    downloadTimeoutHandler.removeMessages(DOWNLOAD_TIMEOUT);
                    startDownload(!isRemove);
                }
            },1000);

        } else {
            // Queue empty: status 2 is set on the main handler and the backup is stopped.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    downloadTimeoutHandler.removeMessages(DOWNLOAD_TIMEOUT);
                    updateDownloadStatus(2);
                }
            });
            stopDownload();
        }
    }

    @Override
    protected void stopDownload() {
        if (cameraInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.NVR) {
            JAConnector.getInstance().StopVideobak(connectKey, (int)searchStartTime, 0);
        } else {
            JAConnector.getInstance().StopVideobak(connectKey, (int)searchStartTime, currentChannel);
        }
    }

    /**
     * Turns one search hit into a RecordItemInfo, clipped to the search window. Example with
     * window 1000 to 2000, offset 0 and a non-NVR device: a segment from 900 to 1200 is clipped to
     * 1000 to 1200 and kept, while a segment from 2100 to 2500 ends after the window and is
     * dropped.
     */
    private void generateVideoDownloadList(int startTime, int endTime, int type) {
        int adjustStartTime = startTime;
        int adjustEndTime = endTime;
        // A segment straddling the window start is clipped to searchStartTime, and one straddling
        // the end to searchEndTime. A segment covering both ends gets both clipped. The adjusted
        // value adds 8 * 60 * 60 = 28800 s and is used for NVR only.
        if (startTime < searchStartTime && endTime > searchStartTime) {
            startTime = (int) searchStartTime;
            adjustStartTime = startTime + 8 * 60 * 60;
        }
        if (startTime <= searchEndTime && endTime >= searchEndTime) {
            endTime = (int) searchEndTime;
            adjustEndTime = endTime + 8 * 60 * 60;
        }
        if (daylightOfTime > 0) {
            startTime += daylightOfTime() / 1000;
            endTime += daylightOfTime() / 1000;
        }
        if (endTime <= startTime || endTime <= searchStartTime || endTime > searchEndTime) {
            return;
        }
        // The offset can leave the start before the window again, so it is clamped a second time.
        if (startTime < searchStartTime) {
            startTime = (int) searchStartTime;
        }
        RecordItemInfo itemInfo = new RecordItemInfo();
        // NVR items take the adjusted values from the clipping step; where no clipping happened,
        // those still hold the raw callback times.
        if (cameraInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
            startTime = adjustStartTime;
            endTime = adjustEndTime;
        }
        itemInfo.setTimezoneStartTime((startTime - daylightOfTime() / 1000));
        itemInfo.setTimezoneEndTime((endTime - daylightOfTime() / 1000));
        itemInfo.setStartTime((startTime - daylightOfTime() / 1000));
        itemInfo.setEndTime((endTime - daylightOfTime() / 1000));
        //按录像类型标志位设置类型
        if ((type & 0x1) == 1) {
            itemInfo.setType(0);
        } else if (((type >> 1) & 0x1) == 1) {
            itemInfo.setType(1);
        } else {
            itemInfo.setType(0);
        }
        itemInfo.setRecordType(1);
        videoDownloadList.add(itemInfo);
    }

    /**
     * Minutes to milliseconds: 60 gives 3,600,000.
     */
    private int daylightOfTime() {
        return daylightOfTime * 60 * 1000;
    }
}
