/*
 * Lists the cloud recordings of one camera channel for one chosen day and downloads the selected
 * ones, one at a time, to local files. The record list comes from a local JSON cache for past
 * days, or from the cloud after an STS token is fetched. Each download checks the cache database,
 * fetches the playlist content, caches its TS segments into one file through TSSourceV2, and then
 * passes that file to VideoManager on a dedicated HandlerThread. VideoManager's progress callbacks
 * call downloadNext, which removes the finished head of selectedList and starts the next item
 * after one second. Network callbacks, the main thread and the download thread all share
 * responseData, currentSource and the download handler.
 */
package com.bravora.modulemain.activity.videodownload;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.pojo.RecordInfo;
import com.bradelor.moduleperson.pojo.VideoInfo;
import com.bradelor.moduleperson.utils.CloudRecordDataHelper;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.HttpFileCache;
import com.dalvafen.http.cache.impl.TSSource;
import com.dalvafen.http.cache.impl.TSSourceV2;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.dalvafen.http.pojo.cloud.StsChannelInfoList;
import com.dalvafen.http.pojo.cloud.StsTokenInfo;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.squareup.otto.Subscribe;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.event.DownloadProcessRemoveEvent;
import com.bravora.modulemain.helper.VideoManager;
import com.bravora.modulemain.listenner.OnPlayerPlayListener;
import com.bravora.modulemain.pojo.RecordItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Registered with the router under its fully qualified class name, so other modules can open it by
 * that string.
 */
@Route("com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity")
public class CloudVideoDownloadActivity extends BaseVideoDownloadActivity implements OnPlayerPlayListener {
    private final String TAG = "CloudVideoDownloadActivity";

    /**
     * Last segment of the cache path for the day's record list JSON;
     * LocalCacheManager.getCacheFile combines it with connectKey, the channel and selectDay.
     */
    private final String CLOUD_VIDEO_LIST = "cloud_video_list";
    /**
     * Last segment of the per-recording TS cache path; the m3u8 name is also mixed into that path,
     * so each recording gets its own file.
     */
    private final String CLOUD_VIDEO_TS = "cloud_video_ts";

    /**
     * Chosen time from the intent, in milliseconds. It is compared with local midnight to choose
     * between cache and cloud, and it is passed to formatDay for the cloud list request.
     */
    private long selectUTCTime;
    /**
     * Day key from the intent; it is used only as part of cache file paths.
     */
    private String selectDay;
    private VideoManager videoManager;
    private DecimalFormat decimalFormat;
    /**
     * Created by the first startDownload and reused after that. VideoManager download and stop
     * calls are posted here, so they run in the order they were posted.
     */
    private HandlerThread downloadThread;
    private Handler downloadHandler;
    /**
     * Packs a time into a yyyyMMddHHmmss number; for example, the time 09:30:05 becomes the last
     * six digits 093005. getTime parses that number back.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * TS caching sources started by cacheTs; each one is removed on the main thread when its
     * caching finishes.
     */
    private List<TSSourceV2> currentSource = new ArrayList<>();

    /**
     * Playlist content from the latest getVideoUrl reply. cacheTs builds its TSSourceV2 from this
     * value, so getVideoUrl must set it first.
     */
    private String responseData;

    /**
     * Handles items removed from the download queue. Each one is dropped from selectedList and its
     * record is updated. If one of them is the active download (result 1, set by startDownload),
     * the running VideoManager download is stopped and the next item is restarted later.
     */
    @Subscribe
    public void subscribeEvent(DownloadProcessRemoveEvent event) {

        boolean needRestart = false;
        for (RecordItemInfo itemInfo : event.removeList) {
            selectedList.remove(itemInfo);
            if (itemInfo.getDownloadResult() == 1) {
                stopDownload();
                needRestart = true;
            }
            updateDownloadedRecord(itemInfo, true);
        }
        adapter.notifyDataSetChanged();

        // An empty queue resets the status to 0 instead of restarting.
        if (selectedList.size() == 0) {
            updateDownloadStatus(0);
        } else if (needRestart) {
            // The one-second delay lets the stop posted to the download thread run before the next
            // item is started.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startDownload(false);
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending download-thread tasks are removed before the thread is quit, and nulling the
        // handler turns later stopDownload calls into no-ops.
        videoManager.release();

        if (downloadHandler != null) {
            downloadHandler.removeCallbacksAndMessages(null);
            downloadHandler = null;
        }
        if (downloadThread != null) {
            downloadThread.quitSafely();
            downloadThread = null;
        }
    }

    @Override
    protected void initBase() {
        super.initBase();

        // The intent must carry extras, because the bundle is read without a null check.
        Bundle bundle = getIntent().getExtras();
        selectUTCTime = bundle.getLong("key_utc_time", 0);
        selectDay = bundle.getString("key_select_day", "");

        videoManager = new VideoManager();
        videoManager.setOnPlayerPlayListener(this);

        // Always two fraction digits with a dot separator, whatever the locale, so the text parses
        // back with Double.parseDouble; for example, 0.4567 formats as 0.46.
        decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
    }

    @Override
    protected void initData() {
        // Shows the loading dialog; the record-fetch callbacks dismiss it later.
        loadingDialog.show();

        getRecordList();
    }

    private void getRecordList() {
        // Without a camera, no request is made.
        if (null == cameraInfo) {
            return;
        }

        // Builds today's local midnight. A chosen time at or after it is today, which goes
        // straight to the cloud; earlier days try the cached list first.
        Calendar mCal = Calendar.getInstance();
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        long dayStart = mCal.getTimeInMillis();
        if (selectUTCTime >= dayStart) {
            //当天录像直接请求云录像列表
            getToken();
        } else {
            getCacheOrCloud();
        }
    }

    private void getCacheOrCloud() {
        // Reads the cached record list for this device, channel and day. A missing file, an empty
        // list or any read or parse error falls back to getToken.
        File cacheFile = LocalCacheManager.getCacheFile("", 10, connectKey, currentChannel + "", selectDay + "", CLOUD_VIDEO_LIST);
        if (cacheFile.exists()) {
            try {
                InputStreamReader reader = new InputStreamReader(new FileInputStream(cacheFile));
                Type type = new TypeToken<List<RecordInfo>>() {
                }.getType();
                List<RecordInfo> recordInfoList;
                try {
                    recordInfoList = JAGson.getInstance().fromJson(reader, type);
                } finally {
                    reader.close();
                }

                if (null != recordInfoList && recordInfoList.size() > 0) {
                    RecordInfo info = recordInfoList.get(0);
                    // Only the first record's expiration is checked. Expiration is in seconds and
                    // is scaled to milliseconds before comparing, so 90 becomes 90000.
                    if (info.getToken().getExpiration() * 1000L < System.currentTimeMillis()) {
                        //token已过期
                        Log.d(TAG, " tmp token is Expired!");
                        String channels = "[" + currentChannel + "]";
                        // Fetches a fresh token for the channel and copies matching entries onto
                        // the cached records before showing them. The list is shown even if the
                        // refresh returns nothing usable.
                        CloudRecordDataHelper.getStsToken(connectKey, channels, new CloudRecordDataHelper.OnDataResultListener<Integer, StsTokenInfo>() {

                            @Override
                            public void onDataResult(Integer result, StsTokenInfo stsTokenInfo) {

                                if (stsTokenInfo != null && stsTokenInfo.getList() != null && stsTokenInfo.getList().get(0) != null) {
                                    if (stsTokenInfo.getList().get(0).getChannel() != null) {
                                        List<StsChannelInfo> sts = stsTokenInfo.getList().get(0).getChannel();
                                        for (RecordInfo recordInfo : recordInfoList) {
                                            for (int i = 0; i < sts.size(); i++) {
                                                // A record takes the refreshed channel token whose
                                                // prefix and type both match its own; a record with
                                                // no match keeps its old token.
                                                if (recordInfo.getToken().getPrefix() == sts.get(i).getPrefix() && recordInfo.getType() == sts.get(i).getType()) {
                                                    recordInfo.setToken(sts.get(i));
                                                }
                                            }
                                        }
                                    }
                                }

                                // The UI changes below are posted to the main thread. The
                                // refreshed list is converted with needTimePolicy.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        showEmpty(false);
                                        videoDownloadList.addAll(converToVideoDownloadInfoList(recordInfoList, true));
                                        showRecordList();
                                    }
                                });

                            }
                        });
                    } else {
                        loadingDialog.dismiss();
                        showEmpty(false);
                        // needTimePolicy true converts the cached millisecond start times into the
                        // packed yyyyMMddHHmmss form.
                        videoDownloadList.addAll(converToVideoDownloadInfoList(recordInfoList, true));
                        showRecordList();
                    }
                } else {
                    // A cache file holding an empty or null list is treated like a missing cache.
                    getToken();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                getToken();
            } catch (Exception e) {
                e.printStackTrace();
                getToken();
            }
        } else {
            getToken();
        }
    }

    /**
     * Fetches an STS token for the current channel, then uses its channel entries to list that
     * day's cloud videos. Results are converted without time adjustment, filtered into
     * videoDownloadList and shown. A failed token or an empty list shows the empty view, unless
     * the activity is finishing.
     */
    private void getToken() {
        final List<RecordItemInfo> temList = new ArrayList<>();
        String channels = "[" + currentChannel + "]";
        CloudRecordDataHelper.getStsToken(connectKey, channels, new CloudRecordDataHelper.OnDataResultListener<Integer, StsTokenInfo>() {

            @Override
            public void onDataResult(Integer integer, StsTokenInfo stsTokenInfo) {
                if (stsTokenInfo != null && stsTokenInfo.getList() != null && stsTokenInfo.getList().get(0) != null
                        && stsTokenInfo.getList().get(0).getChannel() != null) {
                    //得到了正确的token结果，获取视频列表
                    List<StsChannelInfo> sts = stsTokenInfo.getList().get(0).getChannel();
                    CloudRecordDataHelper.getVideoList(context, sts, connectKey, formatDay(selectUTCTime), new CloudRecordDataHelper.OnDataResultListener<Integer, List<RecordInfo>>() {
                        @Override
                        public void onDataResult(Integer result, List<RecordInfo> list) {
                            if (list != null && list.size() > 0) {
                                // temList holds the converted items, so filterRecordList can
                                // compare each item with the next one before adding it to
                                // videoDownloadList.
                                temList.addAll(converToVideoDownloadInfoList(list, false));
                                filterRecordList(temList);
                                showRecordList();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        showEmpty(false);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        if (!isFinishing()) {
                                            showEmpty(true);
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    //获取token失败，无法获取录像。
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            if (!isFinishing()) {
                                showEmpty(true);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Turns each RecordInfo into a RecordItemInfo with record type 0 and type 1, and starts
     * resolving its thumbnail. With an unexpired token, the thumbnail path is obtained at once
     * from the helper chosen by token type (0, 2, or 1 and 3). Otherwise a new STS token is
     * requested, and the thumbnail is set later in that callback, on an item already in the
     * returned list.
     */
    private List<RecordItemInfo> converToVideoDownloadInfoList(List<RecordInfo> recordInfoList, boolean needTimePolicy) {
        List<RecordItemInfo> recordItemInfoList = new ArrayList<>();
        for (final RecordInfo recordInfo : recordInfoList) {
            final RecordItemInfo itemInfo = new RecordItemInfo();
            if (needTimePolicy) {
                // Subtracts the zone's raw offset from the stored milliseconds and formats the
                // result as a packed number. With a +8 h raw offset, a stored time that reads
                // 17:00 locally becomes 09:00 in the digits. The raw offset leaves out daylight
                // saving.
                itemInfo.setStartTime(Long.parseLong(dateFormat.format(recordInfo.getStarttime() - TimeZone.getDefault().getRawOffset())));
            } else {
                itemInfo.setStartTime(recordInfo.getStarttime());
            }

            itemInfo.setM3u8name(recordInfo.getM3u8name());
            itemInfo.setDuration(recordInfo.getDuration());
            itemInfo.setIndex(recordInfo.getIndex());
            itemInfo.setToken(recordInfo.getToken());
            itemInfo.setRecordType(0);//默认为0,云录像
            itemInfo.setType(1);

            StsChannelInfo info = recordInfo.getToken();
            // Derived before the token check, because both the immediate branch and the later
            // callback need it.
            final String picKey = keyToPicKey(recordInfo.getM3u8name());

            // Expiration is in seconds, so it is scaled to milliseconds before comparing with the
            // clock.
            if (info != null && info.getExpiration() * 1000L >= System.currentTimeMillis()) {
                // token有效
                String videoBitmapPath = null;
                if (info.getType() == 0) {
                    videoBitmapPath = OpenAPIManager.getInstance().getCloudController()
                            .getVideoSpanShot(context, info, picKey);
                } else if (info.getType() == 2) {
                    videoBitmapPath = CloudRecordDataHelper.getHwyunThumbnail(info, picKey);
                } else if (info.getType() == 1 || info.getType() == 3) {
                    videoBitmapPath = CloudRecordDataHelper.getAWSThumbnail(info, picKey);
                }
                if (videoBitmapPath != null) {
                    itemInfo.setThumbnail(videoBitmapPath);
                }
            } else {
                String channels = "[" + currentChannel + "]";
                OpenAPIManager.getInstance().getCloudController().getStsToken(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(),
                        connectKey, channels, StsTokenInfo.class, new JAResultListener<Integer, StsTokenInfo>() {
                            @Override
                            public void onResultBack(Integer integer, StsTokenInfo stsTokenInfo, IOException e) {
                                // Each null step in the token reply ends the callback, and the
                                // item keeps no thumbnail.
                                if (integer == null || stsTokenInfo == null) {
                                    return;
                                }
                                List<StsChannelInfoList> infoList = stsTokenInfo.getList();
                                if (infoList == null) {
                                    return;
                                }
                                StsChannelInfoList channelInfoList = infoList.get(0);
                                if (channelInfoList == null) {
                                    return;
                                }
                                List<StsChannelInfo> channelInfoList1 = channelInfoList.getChannel();
                                if (channelInfoList1 == null) {
                                    return;
                                }
                                StsChannelInfo channelInfo = channelInfoList1.get(0);
                                if (channelInfo == null) {
                                    return;
                                }
                                // The channel entry is chosen by the record's index, not by the
                                // first entry checked above.
                                StsChannelInfo info = channelInfoList1.get(itemInfo.getIndex());

                                String videoBitmapPath = null;
                                if (info.getType() == 0) {
                                    videoBitmapPath = OpenAPIManager.getInstance().getCloudController()
                                            .getVideoSpanShot(context, info, picKey);
                                } else if (info.getType() == 2) {
                                    videoBitmapPath = CloudRecordDataHelper.getHwyunThumbnail(info, picKey);
                                } else if (info.getType() == 1 || info.getType() == 3) {
                                    videoBitmapPath = CloudRecordDataHelper.getAWSThumbnail(info, picKey);
                                }
                                if (videoBitmapPath != null) {
                                    itemInfo.setThumbnail(videoBitmapPath);
                                }
                            }
                        });
            }
            recordItemInfoList.add(itemInfo);
        }
        return recordItemInfoList;
    }

    /**
     * Maps a playlist key to its thumbnail key by swapping the m3u8 directory and extension, so
     * a/m3u8/x.m3u8 becomes a/pic/x.jpg. Every occurrence of each pattern is replaced.
     */
    private String keyToPicKey(String key) {
        return key.replace("/m3u8/", "/pic/").replace(".m3u8", ".jpg");
    }

    /**
     * Copies only the fields needed to request the video URL; start time and duration are not
     * carried over.
     */
    private RecordInfo converToRecordInfo(RecordItemInfo recordItemInfo) {
        RecordInfo recordInfo = new RecordInfo();
        recordInfo.setM3u8name(recordItemInfo.getM3u8name());
        recordInfo.setType(recordItemInfo.getType());
        recordInfo.setIndex(recordItemInfo.getIndex());
        recordInfo.setToken(recordItemInfo.getToken());

        return recordInfo;
    }

    private void showRecordList() {
        // An empty list gives a no-video toast while the empty view stays hidden; otherwise the
        // adapter data is set on the main thread.
        if (videoDownloadList.size() == 0) {
            showEmpty(false);
            JAToast.show(context, getSourceString(SrcStringManager.SRC_meDevice_playback_no_video_thisDay));
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setDataAndPosition();
                }
            });
        }
    }

    /**
     * Adds each item whose duration is above 0 and at most 3600 to videoDownloadList. An item
     * whose start time equals the next one's is skipped, so only the last of a run of equal starts
     * can stay. The caller passes a non-empty list, which the last-item access needs.
     */
    private void filterRecordList(List<RecordItemInfo> recordItemInfo) {
        // Example: starts 100, 100, 200 with durations 60, 60, 0 keep only the second item. The
        // first shares its start with the next item, and the last fails the duration check.
        for (int i = 0; i < recordItemInfo.size() - 1; i++) {
            if (recordItemInfo.get(i).getStartTime() != recordItemInfo.get(i + 1).getStartTime() && recordItemInfo.get(i).getDuration() > 0
                    && recordItemInfo.get(i).getDuration() <= 3600) {
                videoDownloadList.add(recordItemInfo.get(i));
            }
        }
        // The last item has no next item to compare with, so only its duration is checked.
        if (recordItemInfo.get(recordItemInfo.size() - 1).getDuration() > 0 && recordItemInfo.get(recordItemInfo.size() - 1).getDuration() <= 3600) {
            videoDownloadList.add(recordItemInfo.get(recordItemInfo.size() - 1));
        }

        // The whole videoDownloadList is re-sorted, including any items already in it.
        Collections.sort(videoDownloadList, new TimeComparator());
    }

    /**
     * Parses a packed yyyyMMddHHmmss number back to epoch milliseconds in the default zone.
     */
    public long getTime(long utcTime) {
        Date date = null;
        try {
            date = dateFormat.parse(String.valueOf(utcTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Decides whether a finished TS cache can be reused. The cache database is queried by the
     * cache file path. A completed entry whose file still exists goes straight to downloadFile. A
     * missing file deletes the entry and fetches again. An incomplete or unreadable entry, or a
     * failed query, also fetches again through getVideoAddrFromServer.
     */
    private void getVideoAddr(RecordItemInfo recordItemInfo, String fileName) {
        String m3u8Name = recordItemInfo.getM3u8name();
        // Uses the same path formula as cacheTs, so both refer to the same file for a recording.
        final File cacheFile = LocalCacheManager.getCacheFile("ts", 12, connectKey, currentChannel + m3u8Name, selectDay + "", CLOUD_VIDEO_TS);
        Log.d("getVideoAddr", "m3u8:" + m3u8Name);
        OpenAPIManager.getInstance().getDeviceController().readCloudVideoInfo(cacheFile.getAbsolutePath(), new JAResultListener<Integer, BaseInfo>() {

            @Override
            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                if (integer == 1) {
                    Log.d("CLOUDCACHE", "read cache success!");
                    CloudVideoInfo videoInfo = null;
                    try {
                        videoInfo = JAGson.getInstance().fromJson(baseInfo.toString(), CloudVideoInfo.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    // The database entry can outlive its file, so existence is checked before the
                    // entry's state is trusted.
                    if (!cacheFile.exists()) {
                        Log.d("CLOUDCACHE", "cache file not exist, clean database and get video from server");
                        getVideoAddrFromServer(recordItemInfo, fileName);
                        OpenAPIManager.getInstance().getDeviceController().deleteCloudVideoInfo(cacheFile.getAbsolutePath());
                        return;
                    }

                    if (videoInfo == null || videoInfo.getCacheStat() != CloudVideoInfo.CacheState.DONE.getState()) {
                        Log.d("CLOUDCACHE", "cache video not complete, cache continue");
                        getVideoAddrFromServer(recordItemInfo, fileName);
                        return;
                    }

                    // The duration comes from the list record here, not from the cached entry.
                    downloadFile(cacheFile.getAbsolutePath(), fileName, (int) recordItemInfo.getDuration());//cache exist, download complete

                } else {
                    //query fail,start first cache
                    Log.d("CLOUDCACHE", "read cache fail! start cache video.");
                    getVideoAddrFromServer(recordItemInfo, fileName);
                }
            }
        });
    }

    /**
     * Refreshes an expired token, matching by prefix and type as getCacheOrCloud does, then
     * requests the URL. getVideoUrl runs whether or not the refresh returned a usable token.
     */
    private void getVideoAddrFromServer(RecordItemInfo recordItemInfo, String fileName) {
        if (recordItemInfo.getToken().getExpiration() * 1000L < System.currentTimeMillis()) {
            // token 已过期，重新获取
            Log.d(TAG, " tmp token is Expired!");
            String channels = "[" + currentChannel + "]";
            CloudRecordDataHelper.getStsToken(connectKey, channels, new CloudRecordDataHelper.OnDataResultListener<Integer, StsTokenInfo>() {
                @Override
                public void onDataResult(Integer result, StsTokenInfo stsTokenInfo) {

                    if (stsTokenInfo != null && stsTokenInfo.getList() != null && stsTokenInfo.getList().get(0) != null) {
                        if (stsTokenInfo.getList().get(0).getChannel() != null) {
                            List<StsChannelInfo> sts = stsTokenInfo.getList().get(0).getChannel();
                            for (int i = 0; i < sts.size(); i++) {
                                if (recordItemInfo.getToken().getPrefix() == sts.get(i).getPrefix() && recordItemInfo.getType() == sts.get(i).getType()) {
                                    recordItemInfo.setToken(sts.get(i));
                                }
                            }
                        }
                    }
                    getVideoUrl(recordItemInfo, fileName);
                }
            });
        } else {
            getVideoUrl(recordItemInfo, fileName);
        }
    }

    /**
     * Splits a long message into maxLength-sized log lines, recursing while more than maxLength
     * characters remain. For example, 250 characters with maxLength 100 log 100, then recurse on
     * 150, which logs 100 and then 50. maxLength must be positive.
     */
    public static void showLogCompletion(final String msg, int maxLength) {
        if (msg.length() > maxLength) {
            Log.i("TAG", "" + msg.substring(0, maxLength));
            //剩余字符串还是大于规定的长度
            if (msg.length() - maxLength > maxLength) {
                //剩余的字符串递归调用
                showLogCompletion(msg.substring(maxLength, msg.length()), maxLength);
            } else {
                Log.i("TAG", "" + msg.substring(maxLength, msg.length()));
            }
        } else {
            Log.i("TAG", "" + msg);
        }
    }

    /**
     * Requests the playlist content for the recording. An empty body, or one containing the 3102
     * error or the not-exists text, gets the expired-recording message. A failed request gets the
     * network message. Both set status 3 and stop. Otherwise caching starts with a fresh
     * CloudVideoInfo, so no earlier segment list is used as a whitelist.
     */
    private void getVideoUrl(RecordItemInfo recordItemInfo, String fileName) {
        final RecordInfo recordInfo = converToRecordInfo(recordItemInfo);
        // 预请求缓存连接
        CloudRecordDataHelper.getVideoUrl(this, recordInfo, new CloudRecordDataHelper.OnDataResultListener<Integer, VideoInfo>() {
            @Override
            public void onDataResult(Integer result, VideoInfo videoInfo) {
                //执行相应的缓存逻辑，缓存成功短时间内能保证视频下载成功
                if (result == 1 && videoInfo != null) {
                    // Stored in the field rather than passed on, because cacheTs reads it from
                    // there.
                    responseData = videoInfo.getContent();
                    if (responseData.isEmpty() || responseData.contains("\"error\":3102") || responseData.contains("object is not exists")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateDownloadStatus(3);
                                Toast.makeText(context, getSourceString(SrcStringManager.SRC_cloud_recording_expired), Toast.LENGTH_SHORT).show();
                            }
                        });
                        stopDownload();
                    } else {
                        Log.d("CLOUDCACHE", "responseData length:" + responseData.length());
                        Log.d("CLOUDCACHE", "start cache video:" + recordInfo.getM3u8name());
                        cacheTs(new CloudVideoInfo(), recordInfo.getM3u8name(), fileName);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateDownloadStatus(3);
                            Toast.makeText(context, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                        }
                    });
                    stopDownload();
                }
            }
        });
    }

    /**
     * Downloads the playlist's TS segments into the per-recording cache file. Segments named in
     * videoInfo's completed list are passed to TSSourceV2 as a whitelist. After each segment the
     * entry is saved as available; when all are done it is marked DONE, saved, and the file goes
     * to downloadFile.
     */
    private void cacheTs(final CloudVideoInfo videoInfo, final String m3u8Name, final String fileName) {

        final File cacheFile = LocalCacheManager.getCacheFile("ts", 12, connectKey, currentChannel + m3u8Name, selectDay + "", CLOUD_VIDEO_TS);
        final List<String> whiteList = new ArrayList<>();
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getCompleteTs())) {
            try {
                // A completed list that fails to parse leaves the whitelist empty, and caching
                // proceeds without it.
                whiteList.addAll(JAGson.getInstance().fromJson(videoInfo.getCompleteTs(), new TypeToken<List<String>>() {
                }.getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Running tasks are tracked by path, so a second request for a recording already caching
        // returns here. Only the first task's listener then moves the download on.
        if (LocalCacheManager.isRunning(cacheFile.getAbsolutePath())) {
            Log.d("CLOUDCACHE", "task is running " + cacheFile.getAbsolutePath());
            return;
        }
        if (responseData != null) {
            Log.d("CLOUDCACHE", "path:" + cacheFile.getAbsolutePath());
            HttpFileCache fileCache = new HttpFileCache();
            Log.d("CLOUDCACHE", "whitelist size:" + whiteList.size());
            final TSSourceV2 sourceV2 = new TSSourceV2(fileCache, cacheFile, responseData, whiteList);
            videoInfo.setMediaCachePath(cacheFile.getAbsolutePath());
            currentSource.add(sourceV2);
            final TSSource.TSSourceEventListener listener = new TSSource.TSSourceEventListener() {

                @Override
                public void onNextSource(HttpFileCache.HttpFileSource source) {
                    videoInfo.setDuration((int) sourceV2.getTargetDuration());//设置视频时长
                    // An unset count starts from 0, so the first segment stores 1.
                    videoInfo.setM3u8ListCount((videoInfo.getM3u8ListCount() == null ? 0 : videoInfo.getM3u8ListCount()) + 1);
                    videoInfo.setCacheStat(CloudVideoInfo.CacheState.AVAILABLE.getState());
                    // The finished segment's URL is added to the whitelist and saved as JSON.
                    // getVideoAddr later checks the saved entry's state to decide whether the
                    // cache can be reused.
                    whiteList.add(source.getUrl());
                    videoInfo.setCompleteTs(JAGson.getInstance().toJson(whiteList));
                    videoInfo.setCacheSize(cacheFile.length());

                    Log.d("CLOUDCACHE", "save next source:" + m3u8Name);

                    OpenAPIManager.getInstance().getDeviceController().saveCloudVideoInfo(videoInfo);
                }

                @Override
                public void onDone() {
                    videoInfo.setCacheStat(CloudVideoInfo.CacheState.DONE.getState());
                    videoInfo.setCacheSize(cacheFile.length());

                    Log.d("CLOUDCACHE", "save done source:" + m3u8Name);

                    OpenAPIManager.getInstance().getDeviceController().saveCloudVideoInfo(videoInfo);

                    // The duration passed on is the playlist target duration set in onNextSource.
                    downloadFile(cacheFile.getAbsolutePath(), fileName, videoInfo.getDuration());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removed on the main thread, like the other UI-side state.
                            currentSource.remove(sourceV2);
                        }
                    });
                }

                @Override
                public void onFail() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, getSourceString(SrcStringManager.SRC_cloud_video_corrupt), Toast.LENGTH_SHORT).show();
                            updateDownloadStatus(3);
                        }
                    });
                    // A caching failure stops the download without moving to the next queued item.
                    stopDownload();
                }
            };
            sourceV2.setEventListener(listener);
            // Registers the source with a LocalCacheManager built around the same HttpFileCache
            // given to TSSourceV2, under the cache path that isRunning checks.
            new LocalCacheManager.Builder().setCache(fileCache).clearFlag(cacheFile.getAbsolutePath()).build().put(sourceV2, cacheFile.getAbsolutePath(), 12);
        }
    }

    @Override
    public void stopDownload() {
        // The stop is posted to the download thread, so it runs after any download task already
        // queued there. Before the thread exists, the call does nothing.
        if (null != downloadHandler) {
            downloadHandler.post(new Runnable() {
                @Override
                public void run() {
                    videoManager.stopDownload();
                }
            });
        }
    }

    /**
     * Starts the head of selectedList: sets its result to 1 and its progress and speed to 0, and
     * prepares its local file path. Unless called for the first start, it also sets status 1 on
     * the UI thread. The transfer itself begins asynchronously in getVideoAddr.
     */
    @Override
    public void startDownload(boolean init) {
        if (selectedList.size() == 0) {
            return;
        }

        RecordItemInfo recordInfo = selectedList.get(0);

        recordInfo.setDownloadResult(1);
        recordInfo.setDownloadProcess(0);
        recordInfo.setDownloadSpeed(0L);
        String localPath = handleFile(recordInfo);
        recordInfo.setLocalPath(localPath);
        if (!init) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateDownloadStatus(1);
                }
            });
        }

        // The thread is created once and reused for every later item until onDestroy quits it.
        if (null == downloadThread) {
            downloadThread = new HandlerThread("videoDownload");
            downloadThread.start();
            downloadHandler = new Handler(downloadThread.getLooper());
        }

        getVideoAddr(recordInfo, localPath);
    }

    /**
     * Removes the finished head of the queue and records it; if recording fails, nothing more
     * happens. With items left, the current download is stopped and the next one starts after one
     * second. With none left, the status becomes 2 and the download stops.
     */
    @Override
    protected void downloadNext(final boolean init) {
        boolean markSucess = true;
        if (selectedList.size() > 0) {
            RecordItemInfo recordInfo = selectedList.remove(0);
            if (null != recordInfo) {
                markSucess = updateDownloadedRecord(recordInfo, init);
            }
        }
        if (!markSucess) {
            return;
        }
        if (selectedList.size() > 0) {
            stopDownload();

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onProgressChanged passes false here, so startDownload gets true and skips
                    // the status-1 update.
                    startDownload(!init);
                }
            }, 1000);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateDownloadStatus(2);
                }
            });

            stopDownload();
        }
    }

    /**
     * Runs VideoManager.download on the download thread. A false result sets status 3 on the main
     * thread and stops the download. Nothing is posted once the activity is finishing.
     */
    private void downloadFile(final String m3u8Path, final String recordPath, final int duration) {
        if (isFinishing()) {
            return;
        }
        // downloadHandler exists here, because every download begins in startDownload, which
        // creates it before calling getVideoAddr.
        downloadHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = videoManager.download(m3u8Path, recordPath, duration);
                if (!result) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateDownloadStatus(3);
                            stopDownload();
                        }
                    });
                }
            }
        });
    }

    /**
     * Progress counts only while downloadState is 1. Reaching totalSize moves to the next selected
     * item; a final report short of it fails the download.
     */
    @Override
    public int onProgressChanged(int curSize, int totalSize, boolean final_data) {
        // Progress is ignored outside download state 1 and when totalSize is 0, so no ratio is
        // formed from a zero total.
        if (downloadState == 1 && totalSize != 0) {
            // The ratio is rounded to two decimals before scaling: 1234 of 5000 gives 0.2468,
            // which formats as 0.25 and becomes 25.
            final int progress = (int) (Double.parseDouble(decimalFormat.format((float) curSize / (float) totalSize)) * 100);

            Log.d(TAG, "progress: " + progress);

            // A complete report moves the queue on from the callback's own thread; the progress UI
            // is not updated for it.
            if (curSize >= totalSize) {
                downloadNext(false);
            } else if (final_data) {
                // The video could not be written.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateDownloadStatus(3);
                        stopDownload();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleProgressChanged(progress);
                    }
                });
            }
        }

        // Returns -1 on every path.
        return -1;
    }
}
