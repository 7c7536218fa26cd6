package com.bradelor.moduleperson.activity.cloud;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.dialog.DatePickerDialog;
import com.bradelor.moduleperson.dialog.SelectChannelDialog;
import com.bradelor.moduleperson.fragment.CloudTimeLineFragment;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.bradelor.moduleperson.pojo.RecordInfo;
import com.bradelor.moduleperson.pojo.VideoInfo;
import com.bradelor.moduleperson.utils.CloudRecordDataHelper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.HttpFileCache;
import com.dalvafen.http.cache.impl.TSSource;
import com.dalvafen.http.cache.impl.TSSourceV2;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.dalvafen.http.pojo.cloud.StsTokenInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import butterknife.ButterKnife;

/**
 * The cloud recordings of a device channel, a day at a time, on a timeline: each plays from its
 * HLS segments, which the HTTP module's cache downloads into a file; snapshot, record, sound and
 * full screen. A channel without a running cloud service offers to buy one.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
public class CloudRecordActivity02 extends BaseActivity implements GLVideoDisplay.OnPlayListener,
        CloudTimeLineFragment.OnTimeLineListener, SelectChannelDialog.OnItemChannelListener {

    public static final String INTENT_INFO = "INTENT_INFO";

    private static final String CLOUD_VIDEO_TS = "cloud_video_ts";

    RelativeLayout mTitleBackFl;
    LinearLayout mHorFunctionLl;
    ImageView mVideoIv;
    ImageView mHorVideoIv;
    ImageView mVoiceIv;
    ImageView mHorVoiceIv;
    ImageView mExitFullScreenIv;
    FrameLayout mVideoFl;
    LinearLayout mCenterLl;
    FrameLayout mTimeLl;
    GLVideoDisplay mGLVideoDisplay;
    LinearLayout mOperateBarLl;
    ImageView mPlayOrPauseIv;
    TextView mCurrentTv;
    SeekBar mSeekBar;
    TextView mTotalTv;
    ImageView mFullScreenIv;
    TextView mTitleTv;
    TextView mChannelTv;
    LinearLayout mTimeControlLl;
    TextView mCurrentTimeTv;
    TextView mTotalTimeTv;
    ImageView mNextDayIv;
    ProgressBar mLoadingPb;
    FrameLayout mTimeLineFl;

    private String mEseeId;
    private int mChannel;
    private DeviceInfo mDeviceInfo;
    /** Midnight (phone's time) of the day shown. */
    private long mDayStart;
    private final List<RecordInfo> mRecords = new ArrayList<>();
    private RecordInfo mPlaying;
    private boolean mRecording;
    private boolean mAudio = true;
    private CloudTimeLineFragment mTimeLine;
    private final Handler mHandler = new Handler();
    private long mHttpTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_record02);
        ButterKnife.bind(this);
        bindBack();
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(INTENT_INFO);
        mEseeId = getIntent().getStringExtra(CloudStoreActivity02.INTENT_ESEEID);
        mChannel = getIntent().getIntExtra(CloudStoreActivity02.INTENT_CHANNEL, 0);
        mTitleTv.setText(mDeviceInfo != null ? mDeviceInfo.getDeviceName() : mEseeId);
        mDayStart = today();

        mTimeLine = new CloudTimeLineFragment();
        mTimeLine.setOnTimeLineListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.time_line_container_fl, mTimeLine).commitNow();
        mGLVideoDisplay.setOnPlayListener(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mGLVideoDisplay.seekTo(seekBar.getProgress());
            }
        });
        showChannel();
    }

    @Override
    protected void onDestroy() {
        JAHttpManager.getInstance().removeCall(mHttpTag);
        mGLVideoDisplay.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mHorFunctionLl.getVisibility() == View.VISIBLE) {
            onClickExitFullScreen(mExitFullScreenIv);
        } else {
            super.onBackPressed();
        }
    }

    private static long today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Looks for a cloud service of the channel that has not ended: with one its recordings are
     * shown, without one the store is offered.
     */
    private void showChannel() {
        mChannelTv.setText(getSourceString(SrcStringManager.SRC_channel) + " " + (mChannel + 1));
        stopPlaying();
        mRecords.clear();
        mTimeLine.setRecords(mRecords, mDayStart);
        mLoadingPb.setVisibility(View.VISIBLE);
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(), "", CloudServiceInfoList.class,
                new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer result, final CloudServiceInfoList list, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingPb.setVisibility(View.GONE);
                                if (result != JAHttpManager.RESULT_SUCCESS) {
                                    Toast.makeText(CloudRecordActivity02.this, SrcStringManager.SRC_cloud_network_anomalies, Toast.LENGTH_SHORT).show();
                                } else if (hasService(list.getList())) {
                                    loadDay();
                                } else {
                                    showBuyPrompt();
                                }
                            }
                        });
                    }
                });
    }

    private boolean hasService(List<CloudServiceInfo> services) {
        for (CloudServiceInfo info : services) {
            if (info.getBind_status() != null && mEseeId.equals(info.getBind_status().getEseeid())
                    && info.getBind_status().getChannel() == mChannel
                    && info.getCloud_endtime() * 1000L > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    private void showBuyPrompt() {
        AlertDialog dialog = new AlertDialog(this);
        dialog.show();
        dialog.contentTv.setText(SrcStringManager.SRC_cloud_tips_text_4);
        dialog.confirmBtn.setText(SrcStringManager.SRC_cloud_buy_storage);
        dialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                if (view.getId() == CommonDialog.POSITIVE_ID) {
                    Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                            .with(CloudStoreActivity02.INTENT_TAG, 1)
                            .with(CloudStoreActivity02.INTENT_ESEEID, mEseeId)
                            .with(CloudStoreActivity02.INTENT_CHANNEL, mChannel)
                            .go(CloudRecordActivity02.this);
                }
            }
        });
    }

    /**
     * The recordings of the day shown: the storage keeps them by UTC day, so a day of the phone's
     * time may need two of those.
     */
    private void loadDay() {
        mCurrentTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(mDayStart)));
        mNextDayIv.setEnabled(mDayStart < today());
        stopPlaying();
        mLoadingPb.setVisibility(View.VISIBLE);
        final List<String> days = utcDays(mDayStart);
        CloudRecordDataHelper.getStsToken(mEseeId, "[" + mChannel + "]", new CloudRecordDataHelper.OnDataResultListener<Integer, StsTokenInfo>() {
            @Override
            public void onDataResult(Integer result, StsTokenInfo info) {
                if (result != JAHttpManager.RESULT_SUCCESS || info.getList() == null || info.getList().isEmpty()) {
                    showRecords(null);
                    return;
                }
                loadRecords(info.getList().get(0).getChannel(), days, new ArrayList<RecordInfo>());
            }
        });
    }

    private void loadRecords(final List<StsChannelInfo> tokens, final List<String> days, final List<RecordInfo> found) {
        if (days.isEmpty()) {
            showRecords(found);
            return;
        }
        CloudRecordDataHelper.getVideoList(this, tokens, mEseeId, days.remove(0), new CloudRecordDataHelper.OnDataResultListener<Integer, List<RecordInfo>>() {
            @Override
            public void onDataResult(Integer result, List<RecordInfo> records) {
                if (result != JAHttpManager.RESULT_SUCCESS) {
                    showRecords(null);
                    return;
                }
                found.addAll(records);
                loadRecords(tokens, days, found);
            }
        });
    }

    /** The UTC days (yyyyMMdd) that the day from dayStart (ms) touches. */
    static List<String> utcDays(long dayStart) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<String> days = new ArrayList<>();
        days.add(format.format(new Date(dayStart)));
        String last = format.format(new Date(addDays(dayStart, 1) - 1));
        if (!last.equals(days.get(0))) {
            days.add(last);
        }
        return days;
    }

    /** The recordings that run during the day from dayStart (ms), by start. */
    static List<RecordInfo> recordsOfDay(List<RecordInfo> records, long dayStart) {
        long dayEnd = addDays(dayStart, 1);
        List<RecordInfo> day = new ArrayList<>();
        for (RecordInfo record : records) {
            long start = CloudTimeLineFragment.startMillis(record);
            if (start < dayEnd && start + record.getDuration() * 1000L > dayStart) {
                day.add(record);
            }
        }
        Collections.sort(day, new Comparator<RecordInfo>() {
            @Override
            public int compare(RecordInfo a, RecordInfo b) {
                return Long.compare(a.getStarttime(), b.getStarttime());
            }
        });
        return day;
    }

    /** null: they could not be read. */
    private void showRecords(final List<RecordInfo> records) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadingPb.setVisibility(View.GONE);
                if (records == null) {
                    Toast.makeText(CloudRecordActivity02.this, SrcStringManager.SRC_cloud_network_anomalies, Toast.LENGTH_SHORT).show();
                }
                mRecords.clear();
                mRecords.addAll(recordsOfDay(records == null ? new ArrayList<RecordInfo>() : records, mDayStart));
                mTimeLine.setRecords(mRecords, mDayStart);
                if (!mRecords.isEmpty()) {
                    play(mRecords.get(0), 0);
                }
            }
        });
    }

    /**
     * Plays a recording from the second start: its playlist's segments are downloaded into its
     * cache file, which the display plays while it fills.
     */
    private void play(final RecordInfo record, final int start) {
        stopPlaying();
        mPlaying = record;
        mLoadingPb.setVisibility(View.VISIBLE);
        mTotalTimeTv.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                .format(new Date(CloudTimeLineFragment.startMillis(record))));
        mSeekBar.setMax((int) record.getDuration());
        mTotalTv.setText(formatSeconds(record.getDuration()));
        CloudRecordDataHelper.getVideoUrl(this, record, new CloudRecordDataHelper.OnDataResultListener<Integer, VideoInfo>() {
            @Override
            public void onDataResult(final Integer result, final VideoInfo video) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlaying != record) {
                            return;
                        }
                        String content = video == null ? "" : video.getContent();
                        if (result != JAHttpManager.RESULT_SUCCESS) {
                            mLoadingPb.setVisibility(View.GONE);
                            Toast.makeText(CloudRecordActivity02.this, SrcStringManager.SRC_cloud_network_anomalies, Toast.LENGTH_SHORT).show();
                        } else if (content.isEmpty() || content.contains("\"error\":3102") || content.contains("object is not exists")) {
                            mLoadingPb.setVisibility(View.GONE);
                            Toast.makeText(CloudRecordActivity02.this, SrcStringManager.SRC_cloud_recording_expired, Toast.LENGTH_SHORT).show();
                        } else {
                            mGLVideoDisplay.playFile(cache(record, content).getAbsolutePath(), (int) record.getDuration(), start);
                            mGLVideoDisplay.setAudioEnabled(mAudio);
                            mPlayOrPauseIv.setSelected(true);
                        }
                    }
                });
            }
        });
    }

    /** Starts downloading the playlist's segments into the recording's cache file. */
    private File cache(RecordInfo record, String m3u8) {
        final File file = LocalCacheManager.getCacheFile("ts", 12, mEseeId, mChannel + record.getM3u8name(),
                String.valueOf(mDayStart), CLOUD_VIDEO_TS);
        HttpFileCache fileCache = new HttpFileCache();
        TSSourceV2 source = new TSSourceV2(fileCache, file, m3u8, new ArrayList<String>());
        source.setEventListener(new TSSource.TSSourceEventListener() {
            @Override
            public void onNextSource(HttpFileCache.HttpFileSource segment) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onFail() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CloudRecordActivity02.this, SrcStringManager.SRC_cloud_video_corrupt, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        new LocalCacheManager.Builder().setCache(fileCache).clearFlag(file.getAbsolutePath()).build()
                .put(source, file.getAbsolutePath(), 12);
        return file;
    }

    private void stopPlaying() {
        if (mRecording) {
            stopRecording();
        }
        mPlaying = null;
        mGLVideoDisplay.stop();
        mPlayOrPauseIv.setSelected(false);
        mSeekBar.setProgress(0);
        mCurrentTv.setText(formatSeconds(0));
    }

    private static String formatSeconds(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onProgress(int second, int duration) {
        mLoadingPb.setVisibility(View.GONE);
        mSeekBar.setProgress(second);
        mCurrentTv.setText(formatSeconds(second));
        mTimeLine.setTime(CloudTimeLineFragment.startMillis(mPlaying) + second * 1000L);
    }

    /** Goes on with the next recording of the day. */
    @Override
    public void onCompletion() {
        int next = mRecords.indexOf(mPlaying) + 1;
        if (next < mRecords.size()) {
            play(mRecords.get(next), 0);
        } else {
            stopPlaying();
        }
    }

    /** Plays the recording that runs at the time, else the next one after it. */
    @Override
    public void onSeek(long time) {
        for (RecordInfo record : mRecords) {
            long start = CloudTimeLineFragment.startMillis(record);
            if (start + record.getDuration() * 1000L > time) {
                play(record, (int) (Math.max(0, time - start) / 1000));
                return;
            }
        }
        Toast.makeText(this, SrcStringManager.SRC_meDevice_playback_no_video_thisDay, Toast.LENGTH_SHORT).show();
    }

    void onClickPlayOrPause(View view) {
        if (mGLVideoDisplay.isPlaying()) {
            mGLVideoDisplay.pause();
        } else {
            mGLVideoDisplay.resume();
        }
        mPlayOrPauseIv.setSelected(mGLVideoDisplay.isPlaying());
    }

    void onClickCapture(View view) {
        String dir = FileUtil.createFileDir(FileUtil.getDownloadDir("photo"));
        boolean saved = dir != null && mGLVideoDisplay.capture(dir + File.separator + mediaName() + ".jpg");
        Toast.makeText(this, saved ? SrcStringManager.SRC_save_success : SrcStringManager.SRC_setting_save_failed, Toast.LENGTH_SHORT).show();
    }

    void onClickRecord(View view) {
        if (mRecording) {
            stopRecording();
            return;
        }
        String dir = FileUtil.createFileDir(FileUtil.getDownloadDir("video"));
        if (dir == null || !mGLVideoDisplay.startRecord(dir + File.separator + mediaName() + ".mp4")) {
            Toast.makeText(this, SrcStringManager.SRC_setting_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        mRecording = true;
        mVideoIv.setSelected(true);
        mHorVideoIv.setSelected(true);
    }

    private void stopRecording() {
        mGLVideoDisplay.stopRecord();
        mRecording = false;
        mVideoIv.setSelected(false);
        mHorVideoIv.setSelected(false);
        Toast.makeText(this, SrcStringManager.SRC_save_success, Toast.LENGTH_SHORT).show();
    }

    /** Snapshots and recordings are named as live view names them: device, channel, time. */
    private String mediaName() {
        return mEseeId + "_" + mChannel + "_" + System.currentTimeMillis();
    }

    void onClickVoice(View view) {
        mAudio = !mAudio;
        mGLVideoDisplay.setAudioEnabled(mAudio);
        mVoiceIv.setSelected(!mAudio);
        mHorVoiceIv.setSelected(!mAudio);
    }

    void onClickFullScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreen(true);
    }

    void onClickExitFullScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setFullScreen(false);
    }

    private void setFullScreen(boolean full) {
        int portrait = full ? View.GONE : View.VISIBLE;
        findViewById(R.id.common_title_bg_fl).setVisibility(portrait);
        mTimeControlLl.setVisibility(portrait);
        mCenterLl.setVisibility(portrait);
        mTimeLl.setVisibility(portrait);
        mHorFunctionLl.setVisibility(full ? View.VISIBLE : View.GONE);
        mVideoFl.getLayoutParams().height = full ? FrameLayout.LayoutParams.MATCH_PARENT
                : getResources().getDimensionPixelSize(R.dimen.cloud_video_height);
        mVideoFl.requestLayout();
    }

    void onClickedChannel(View view) {
        int count = mDeviceInfo != null ? mDeviceInfo.getChannelCount() : mChannel + 1;
        List<SelectChannelDialog.ItemInfo> items = new ArrayList<>();
        for (int channel = 0; channel < count; channel++) {
            SelectChannelDialog.ItemInfo item = new SelectChannelDialog.ItemInfo();
            item.setTitle(getSourceString(SrcStringManager.SRC_channel) + " " + (channel + 1));
            item.setValue(channel);
            item.setBackColor(getResources().getColor(channel == mChannel ? R.color.src_c5 : R.color.src_trans));
            item.setTitleColor(getResources().getColor(channel == mChannel ? R.color.src_c1 : R.color.src_text_c1));
            items.add(item);
        }
        SelectChannelDialog dialog = new SelectChannelDialog(this);
        dialog.setOnItemChannelListener(this);
        // the dialog's lists exist once it is shown
        dialog.show(0);
        dialog.setData(items);
        dialog.setPosition(mChannel);
    }

    @Override
    public void onItemChannel(View v, int tag, SelectChannelDialog.ItemInfo itemInfo, int channel) {
        mChannel = itemInfo.getValue();
        showChannel();
    }

    void onClickSelectTime(View view) {
        DatePickerDialog dialog = new DatePickerDialog(this);
        dialog.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void OnDateSelected(int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(today());
                calendar.set(year, month - 1, day);
                mDayStart = Math.min(calendar.getTimeInMillis(), today());
                loadDay();
            }
        });
        dialog.show();
    }

    void onClickedPreIv(View view) {
        mDayStart = addDays(mDayStart, -1);
        loadDay();
    }

    void onClickedNextIv(View view) {
        if (mDayStart < today()) {
            mDayStart = addDays(mDayStart, 1);
            loadDay();
        }
    }

    private static long addDays(long day, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    void onClickCloudService(View view) {
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity")
                .with(CloudStoreActivity02.INTENT_ESEEID, mEseeId)
                .with(CloudStoreActivity02.INTENT_CHANNEL, mChannel)
                .go(this);
    }
}
