/*
 * Shows one device channel's cloud recordings a day at a time on a CloudTimeLineFragment and plays
 * them. showChannel first asks the cloud API for the account's services; only a channel with an
 * unexpired one goes on to loadDay, which has the CloudRecordPlayer read mDayStart's recordings,
 * otherwise a purchase prompt appears. onRecords hands the list to the timeline and plays the
 * first; onCompletion chains to the next, and onSeek maps a timeline time to a recording and a
 * second offset. stopPlaying runs before every load and play and ends any local recording. The
 * date and channel pickers change mDayStart or mChannel and reload.
 */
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
import com.bradelor.moduleperson.utils.CloudRecordPlayer;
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
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * The cloud recordings of a device channel, a day at a time, on a timeline: each plays from its
 * HLS segments, which the HTTP module's cache downloads into a file; snapshot, record, sound and
 * full screen. A channel without a running cloud service offers to buy one.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
public class CloudRecordActivity02 extends BaseActivity implements GLVideoDisplay.OnPlayListener,
        CloudTimeLineFragment.OnTimeLineListener, SelectChannelDialog.OnItemChannelListener, CloudRecordPlayer.Listener {

    /**
     * Intent key for a serialized DeviceInfo; it supplies the title and channel count and may be
     * absent.
     */
    public static final String INTENT_INFO = "INTENT_INFO";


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
    private CloudRecordPlayer mPlayer;
    /**
     * True while the display writes a local video; stopPlaying and onDestroy end it first, so it
     * never outlives the cloud recording it started on.
     */
    private boolean mRecording;
    /**
     * Sound setting, re-applied by play to each new recording and flipped by onClickVoice.
     */
    private boolean mAudio = true;
    private CloudTimeLineFragment mTimeLine;
    /**
     * Created with the activity on the main thread; HTTP answers are posted through it before they
     * touch views.
     */
    private final Handler mHandler = new Handler();
    /**
     * Tag of the latest cloud-list call, used by onDestroy to cancel it.
     */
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
        mDayStart = CloudRecordPlayer.today();
        mPlayer = new CloudRecordPlayer(this, mGLVideoDisplay, mEseeId, this);

        mTimeLine = new CloudTimeLineFragment();
        mTimeLine.setOnTimeLineListener(this);
        // commitNow attaches the fragment at once, so it is in place before any records or times
        // are passed to it.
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
        // showDay fills the date row; showChannel then checks the service and, when there is one,
        // loads the day.
        showDay();
        showChannel();
    }

    @Override
    protected void onDestroy() {
        JAHttpManager.getInstance().removeCall(mHttpTag);
        // A running local recording is closed before the player stops.
        if (mRecording) {
            stopRecording();
        }
        mPlayer.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The landscape bar is visible only in full screen, so back leaves full screen first and
        // closes the activity only from portrait.
        if (mHorFunctionLl.getVisibility() == View.VISIBLE) {
            onClickExitFullScreen(mExitFullScreenIv);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Looks for a cloud service of the channel that has not ended: with one its recordings are
     * shown, without one the store is offered.
     */
    private void showChannel() {
        // Channels are 0-based in code and shown 1-based: channel 0 reads as 1.
        mChannelTv.setText(getSourceString(SrcStringManager.SRC_channel) + " " + (mChannel + 1));
        // Playback of the former channel stops before the check, since its recordings no longer
        // match what is shown.
        stopPlaying();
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
                                // Three outcomes: a failed call only shows a network message and
                                // loads nothing; a matching service loads the day; none offers the
                                // store.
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
            // A service counts when it is bound to this device and channel and its end time lies
            // ahead; end times are in seconds, so they are multiplied by 1000 before comparing
            // with currentTimeMillis.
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
                // Only the positive button opens the store, tagged 1 and given this device and
                // channel.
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

    private void showDay() {
        mCurrentTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(mDayStart)));
        // The next-day arrow is enabled only for days before today, so the date does not step into
        // the future.
        mNextDayIv.setEnabled(mDayStart < CloudRecordPlayer.today());
    }

    private void loadDay() {
        // showDay runs first so the label and arrow already show the requested day while it loads.
        showDay();
        stopPlaying();
        mLoadingPb.setVisibility(View.VISIBLE);
        mPlayer.loadDay(mChannel, mDayStart);
    }

    /** null: they could not be read. */
    @Override
    public void onRecords(List<RecordInfo> records) {
        mLoadingPb.setVisibility(View.GONE);
        // A null list shows a network message and empties the timeline; an empty list clears it
        // without a message.
        if (records == null) {
            Toast.makeText(this, SrcStringManager.SRC_cloud_network_anomalies, Toast.LENGTH_SHORT).show();
        }
        mRecords.clear();
        if (records != null) {
            mRecords.addAll(records);
        }
        mTimeLine.setRecords(mRecords, mDayStart);
        // The first recording in list order starts playing on its own.
        if (!mRecords.isEmpty()) {
            play(mRecords.get(0), 0);
        }
    }

    private void play(RecordInfo record, int start) {
        // Stopping first also ends any local recording, so one local file covers one cloud
        // recording only.
        stopPlaying();
        mLoadingPb.setVisibility(View.VISIBLE);
        // This label shows the wall-clock start of the recording, e.g. 14:05:30, not a length.
        mTotalTimeTv.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                .format(new Date(CloudTimeLineFragment.startMillis(record))));
        mSeekBar.setMax((int) record.getDuration());
        mTotalTv.setText(formatSeconds(record.getDuration()));
        // start is a second offset into the recording, nonzero only from onSeek; the spinner stays
        // until the first progress callback or a failure.
        mPlayer.play(record, mChannel, mDayStart, start);
        // Sound is set after play so each new stream follows the current mute choice.
        mGLVideoDisplay.setAudioEnabled(mAudio);
        mPlayOrPauseIv.setSelected(true);
    }

    @Override
    public void onPlayFailed(int message) {
        mLoadingPb.setVisibility(View.GONE);
        mPlayOrPauseIv.setSelected(false);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void stopPlaying() {
        if (mRecording) {
            stopRecording();
        }
        mPlayer.stop();
        mPlayOrPauseIv.setSelected(false);
        mSeekBar.setProgress(0);
        mCurrentTv.setText(formatSeconds(0));
    }

    private static String formatSeconds(long seconds) {
        // Minutes are not wrapped: 125 gives 02:05 and 3725 gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onProgress(int second, int duration) {
        mLoadingPb.setVisibility(View.GONE);
        mSeekBar.setProgress(second);
        mCurrentTv.setText(formatSeconds(second));
        // Moves the timeline cursor: a recording starting at 10:00:00 at second 90 puts it at
        // 10:01:30.
        mTimeLine.setTime(CloudTimeLineFragment.startMillis(mPlayer.getPlaying()) + second * 1000L);
    }

    /** Goes on with the next recording of the day. */
    @Override
    public void onCompletion() {
        // Found by equals in the day's list; if the playing record is not there, indexOf gives -1
        // and the first recording plays.
        int next = mRecords.indexOf(mPlayer.getPlaying()) + 1;
        if (next < mRecords.size()) {
            play(mRecords.get(next), 0);
        } else {
            // After the day's last recording playback stops and the controls reset.
            stopPlaying();
        }
    }

    /** Plays the recording that runs at the time, else the next one after it. */
    @Override
    public void onSeek(long time) {
        // The first recording in list order that ends after the time is chosen; the offset is how
        // far the time lies inside it, or 0 when the time falls in a gap before it. Example: start
        // 10:00:00, 300 s long, a seek to 10:02:30 gives second 150 and a seek to 09:58:00 gives
        // second 0. If none ends later, a no-video message shows.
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
        // Fails when no directory could be made or when capture returns false; the file goes into
        // the download photo folder, named by mediaName.
        boolean saved = dir != null && mGLVideoDisplay.capture(dir + File.separator + mediaName() + ".jpg");
        Toast.makeText(this, saved ? SrcStringManager.SRC_save_success : SrcStringManager.SRC_setting_save_failed, Toast.LENGTH_SHORT).show();
    }

    void onClickRecord(View view) {
        // The same button stops a running recording.
        if (mRecording) {
            stopRecording();
            return;
        }
        String dir = FileUtil.createFileDir(FileUtil.getDownloadDir("video"));
        // mRecording is set only after startRecord reports success, so a failed start leaves both
        // record icons off.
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
        // The device id, channel and current millisecond joined by underscores; the clock value
        // keeps names of successive files apart.
        return mEseeId + "_" + mChannel + "_" + System.currentTimeMillis();
    }

    void onClickVoice(View view) {
        mAudio = !mAudio;
        mGLVideoDisplay.setAudioEnabled(mAudio);
        // Both voice icons are selected while muted, the inverse of mAudio.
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
        // The portrait parts hide in full screen and the landscape bar shows; the bar's visibility
        // is what onBackPressed tests.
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
        // Without DeviceInfo the count falls back to the current channel plus one: with channel 2
        // the choices are channels 0 to 2, shown as 1 to 3.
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
        // The list position equals the channel number because items run from channel 0 upward.
        dialog.setPosition(mChannel);
    }

    @Override
    public void onItemChannel(View v, int tag, SelectChannelDialog.ItemInfo itemInfo, int channel) {
        // The old recordings leave the timeline before the new channel's service is checked.
        mChannel = itemInfo.getValue();
        mRecords.clear();
        mTimeLine.setRecords(mRecords, mDayStart);
        showChannel();
    }

    void onClickSelectTime(View view) {
        DatePickerDialog dialog = new DatePickerDialog(this);
        dialog.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void OnDateSelected(int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(CloudRecordPlayer.today());
                // Calendar months start at 0, hence month - 1; the time of day is kept from
                // today().
                calendar.set(year, month - 1, day);
                // A date in the future is clamped to today.
                mDayStart = Math.min(calendar.getTimeInMillis(), CloudRecordPlayer.today());
                loadDay();
            }
        });
        dialog.show();
    }

    void onClickedPreIv(View view) {
        // Stepping back has no lower limit; each step reloads the day.
        mDayStart = CloudRecordPlayer.addDays(mDayStart, -1);
        loadDay();
    }

    void onClickedNextIv(View view) {
        // Mirrors the disabled arrow: no step past today.
        if (mDayStart < CloudRecordPlayer.today()) {
            mDayStart = CloudRecordPlayer.addDays(mDayStart, 1);
            loadDay();
        }
    }

    void onClickCloudService(View view) {
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity")
                .with(CloudStoreActivity02.INTENT_ESEEID, mEseeId)
                .with(CloudStoreActivity02.INTENT_CHANNEL, mChannel)
                .go(this);
    }
}
