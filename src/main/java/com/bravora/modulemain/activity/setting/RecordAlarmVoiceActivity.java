/*
 * Recording runs while the record button is held. The press starts the voice helper and stamps the
 * time; the release stops it and allows sending only for 3 to 10 whole seconds. Sending builds a
 * virtual channel over the device's connection for the recorded file and shows a loading dialog.
 * The registered local broadcast then drives the transfer: it resends what the device asks for
 * and, when the device reports completion, returns OK and closes. Playback and sending both read
 * the same file from the download audio folder.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jagles.device.VirtualChannel;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.io.IOException;

/**
 * Records a custom tone (held 3 to 10 seconds), plays it back when enable_local_audio allows, and
 * sends it to the device as a file of type f_type (1 or 5 alarm tone, 105 doorbell). The device
 * asks for lost packets again and says when the whole file has arrived.
 */
@Route("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity")
public class RecordAlarmVoiceActivity extends BaseSettingActivity {

    /**
     * Name of the tone file that play and send both read from the download audio folder.
     */
    private static final String TONE_FILE = "PushAudioRecord.aac";
    /**
     * Buffer size given to the virtual channel's builder.
     */
    private static final int BUFFER_SIZE = 4096;

    private DeviceInfo mDeviceInfo;
    private int mFileType;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not alter the measured length.
     */
    private long mRecordStart;
    private TextView mTimeTv;
    private TextView mSendTv;
    private VirtualChannel mVirtualChannel;
    private MediaPlayer mMediaPlayer;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_record_tone);
        bindFinish();
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record));
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        // The file type sent to the device; 5 when the caller gives none.
        mFileType = getIntent().getIntExtra("f_type", 5);
        mVoiceHelper = VoiceRecordHelper.create();
        mVoiceHelper.setEnableAAc(true);
        mLoadingDialog = new LoadingDialog(this);

        mTimeTv = findViewById(R.id.record_tone_time_tv);
        mTimeTv.setText(SrcStringManager.SRC_devicesetting_record_tone_hold);
        findViewById(R.id.record_tone_record_tv).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleRecord(event);
                // Returning true claims the whole gesture, so the release also reaches this
                // listener.
                return true;
            }
        });
        View playTv = findViewById(R.id.record_tone_play_tv);
        playTv.setVisibility(getIntent().getBooleanExtra("enable_local_audio", false) ? View.VISIBLE : View.GONE);
        playTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        mSendTv = findViewById(R.id.record_tone_send_tv);
        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        LocalBroadcastManager.getInstance(this).registerReceiver(mResendReceiver, new IntentFilter("ja_result_remote_resend_data"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mResendReceiver);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    private void handleRecord(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // the first press without the microphone only asks for it
            if (!PermissionUtil.isHasRecordPermission(this)) {
                PermissionUtil.requestRecordPermission(this);
                return;
            }
            mRecordStart = SystemClock.elapsedRealtime();
            mTimeTv.setText(SrcStringManager.SRC_deviceSetting_time_length);
            // Send stays off from each new press until a recording of valid length ends.
            mSendTv.setEnabled(false);
            mVoiceHelper.startRecord();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mVoiceHelper.isRecording()) {
            mVoiceHelper.stopRecord();
            int seconds = recordedSeconds(SystemClock.elapsedRealtime() - mRecordStart);
            // Length bounds: e.g. 2.9 s counts as 2 and is too short, 10.9 s counts as 10 and is
            // accepted, and 11 s is too long.
            if (seconds < 3) {
                mTimeTv.setText(SrcStringManager.SRC_deviceSetting_time_too_short_prompt);
            } else if (seconds > 10) {
                mTimeTv.setText(SrcStringManager.SRC_deviceSetting_time_too_long_prompt);
            } else {
                mTimeTv.setText(String.format(getSourceString(SrcStringManager.SRC_plural), seconds));
                mSendTv.setEnabled(true);
            }
        }
    }

    /** Whole seconds of a recording, e.g. 10.9 s counts 10. */
    static int recordedSeconds(long millis) {
        return (int) (millis / 1000L);
    }

    private void play() {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            // reset lets the one player be reused for each play; a missing or unreadable file is
            // only logged.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(FileUtil.getDownloadAudio(TONE_FILE));
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void send() {
        // A channel left from an earlier send is released before a new one replaces it.
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        mLoadingDialog.show();
        // The resend receiver acts only while this field is set.
        mVirtualChannel = new VirtualChannel.Builder(mDeviceInfo.getDeviceConnectKey(), FileUtil.getDownloadAudio(TONE_FILE), BUFFER_SIZE)
                .setFileType(mFileType)
                .build();
        mVirtualChannel.init();
        mVirtualChannel.send();
    }

    private final BroadcastReceiver mResendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive with no channel open, or with another magic number, are not
            // for this transfer.
            if (mVirtualChannel == null || intent.getIntExtra("ja_key_resend_magic_number", 0) != 1919250020) {
                return;
            }
            // Status 1 asks for the part named in the remote message to be resent, and that
            // message must parse as an int. Status 2 means the whole file arrived. Other values
            // are ignored.
            int status = intent.getIntExtra("ja_key_vcon_data_receive_done", 0);
            if (status == 1) {
                mVirtualChannel.resend(Integer.parseInt(intent.getStringExtra("ja_key_remote_message")));
            } else if (status == 2) {
                mLoadingDialog.dismiss();
                Toast.makeText(RecordAlarmVoiceActivity.this, SrcStringManager.SRC_devicesetting_record_tone_sent, Toast.LENGTH_SHORT).show();
                RecordAlarmVoiceActivity.this.setResult(RESULT_OK);
                finish();
            }
        }
    };
}
