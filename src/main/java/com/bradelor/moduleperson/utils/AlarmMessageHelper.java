package com.bradelor.moduleperson.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.dalvafen.http.cache.impl.HttpFileCache;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import java.io.File;
import java.io.IOException;
import java.util.TimeZone;

/**
 * What the alarm screens share: the device prepared for an alarm's clip, and an alarm's snapshot
 * kept in the device's download folder and shared from there.
 */
public class AlarmMessageHelper {

    public static final String BUNDLE_DEVICE_INFO = "_device_info";

    /**
     * The device set up to play the alarm's clip (as the alarm list hands it on), under
     * BUNDLE_DEVICE_INFO.
     */
    public static Bundle clipBundle(DeviceInfo deviceInfo, AlertMessageInfo alertInfo) {
        deviceInfo.setCurrentChannel(alertInfo.getChannel());
        deviceInfo.setThumbPaths(new String[deviceInfo.getChannelCount()]);
        deviceInfo.setNeedPreConnect(true);
        deviceInfo.setDevAlertRecordTime(getRecordTime(alertInfo));
        deviceInfo.setAlertMessageTime(alertInfo.getTime() * 1000L);
        deviceInfo.setEnableSetting(true);
        deviceInfo.setFromType(DeviceInfo.FromType.AlertMessageList);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_DEVICE_INFO, deviceInfo);
        return bundle;
    }

    /**
     * The alarm's time on the device's clock (ms), by the rules of the alarm list: the server's
     * time in the phone's zone without a device time; the device time as it is when it differs
     * from the server's by 50 minutes or more; else the device time in its own zone (and DST).
     */
    public static long getRecordTime(AlertMessageInfo alertInfo) {
        long rawOffset = TimeZone.getDefault().getRawOffset();
        if (alertInfo.getDev_time() <= 0) {
            return alertInfo.getTime() * 1000L + rawOffset;
        }
        if (TextUtils.isEmpty(alertInfo.getTimezone())) {
            if (Math.abs(alertInfo.getDev_time() - alertInfo.getTime()) >= 3000) {
                return alertInfo.getDev_time() * 1000L;
            }
            return alertInfo.getDev_time() * 1000L + rawOffset;
        }
        long tzOffset = TimeZone.getTimeZone("GMT" + alertInfo.getTimezone()).getRawOffset();
        long dst = alertInfo.getIsDST() == 1 ? alertInfo.getDSTOffset() * 60L : 0;
        return (alertInfo.getDev_time() + dst) * 1000L + tzOffset;
    }

    /** Where the alarm's snapshot is kept: the device's download folder. */
    public static File getSnapshotFile(AlertMessageInfo alertInfo) {
        return new File(FileUtil.getDownloadDir(alertInfo.getEseeid()),
                "alarm_" + alertInfo.getTime() + "_" + alertInfo.getChannel() + ".jpg");
    }

    /**
     * Downloads the alarm's snapshot into its file (once); the callback gets the file, or null
     * when it could not be fetched, on the main thread.
     */
    public static void saveSnapshot(final AlertMessageInfo alertInfo, final OnSnapshotSavedListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = getSnapshotFile(alertInfo);
                File part = new File(file.getPath() + ".part");
                try {
                    if (!file.exists()) {
                        part.delete();
                        new HttpFileCache().save(new HttpFileCache.HttpFileSource(alertInfo.getOssImageUrl(), part));
                        if (!part.renameTo(file)) {
                            throw new IOException("cannot keep " + file);
                        }
                    }
                } catch (IOException e) {
                    part.delete();
                    file = null;
                }
                final File saved = file;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSnapshotSaved(saved);
                    }
                });
            }
        }).start();
    }

    /** The chooser that shares a saved snapshot. */
    public static Intent getShareIntent(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(intent, null);
    }

    public interface OnSnapshotSavedListener {
        void onSnapshotSaved(File file);
    }
}
