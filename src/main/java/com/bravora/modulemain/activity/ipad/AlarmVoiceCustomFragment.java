/*
 * Shows and edits a device's alarm or doorbell prompt tone: an on/off switch, a choice between the
 * default and a custom tone, and recording, previewing and uploading a custom clip. initBase must
 * run after onCreateView; it stores the device and remote settings, registers the resend receiver,
 * builds the recording timer and calls initView, which creates the list rows and lets openAlarm
 * show those that match the switch. Row clicks and switch changes edit the list and report through
 * settingCallInfo. The recording dialog's touches drive recording, preview and upload, all gated
 * by mTimeValue, and the upload runs over a VirtualChannel that the resend receiver keeps fed.
 */
package com.bravora.modulemain.activity.ipad;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.app.jagles.device.VirtualChannel;
import com.chenenyu.router.Router;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.DeviceVoiceSettingDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;

public class AlarmVoiceCustomFragment extends Fragment implements SettingItemRecyclerAdapter.OnItemClickListener, DeviceVoiceSettingDialog.OnTouchVoiceDialogListener, SettingItemRecyclerAdapter.OnCheckBoxChangeListener {

    /**
     * Buffer size handed to the VirtualChannel builder for each upload.
     */
    private final int mBufferSize = 4096;

    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_VOICE_TYPE = "voice_type";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    public static final String BUNDLE_REMOTE_SOURCE_JSON = "remote_source_json";

    private final String TAG = "AlarmVoiceCustomFragmen";
    protected Context mContext;
    protected View mRootView;

    private DeviceInfo mDeviceInfo;
    private RemoteInfo mRemoteInfo;

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;

    /**
     * Found in onCreateView; setBaseTitle writes to it, so titles can only be set once the view
     * exists.
     */
    TextView mTitle;
    /**
     * Built in onCreateView with a long duration; initBase hides its image, and handleVoiceRecord
     * shows it with a too-short or too-long message.
     */
    protected AlertToast mSettingFailTipToast;
    @BindView(R2.id.setting_device_voice_talk_fl)
    FrameLayout mTalkFl;
    @BindView(R2.id.setting_device_voice_talk_iv)
    ImageView mTalkIv;

    private SettingItemRecyclerAdapter mAdapter;
    /**
     * Created on first preview and reused for later ones; released and cleared in onDestroy.
     */
    private MediaPlayer mMediaPlayer;


    private AnimationDrawable mTalkAnimDraw;
    /**
     * Rises from 0 to 11 over ten seconds while the record button is held; mTimeValue keeps its
     * last value after cancel, so preview and upload judge the most recent recording.
     */
    private ValueAnimator mTimeAnimator;
    private int mTimeValue;
    /**
     * Created in initBase, and again after a granted permission result when echo cancelling is
     * available; onResume only creates one when none exists and recording is allowed.
     */
    private VoiceRecordHelper mVoiceHelper;
    private CommonTipDialog mRecordDialog;

    /**
     * Row objects made once in initView; openAlarm and onItemClick add them to or remove them from
     * the adapter's data list, and mDiverHolder is an empty row placed after the switch.
     */
    private SettingItemInfo talkVoiceItemInfo, mDefaultVoiceItemInfo, mCustomVoiceItemInfo, mDiverHolder;

    private DeviceVoiceSettingDialog mVoiceSettingDialog;

    private boolean isRingEnabled = false, isCustom = false; //isRingEnabled 铃声开关是否打开, isCustom 铃声类型是否是自定义
    /**
     * The value 105 selects the doorbell settings and titles; any other value uses the motion
     * warning tone. It is also passed to the upload as its file type and to the recording screen
     * as "f_type".
     */
    private int typeAct = 5; //类型标识（门铃传入门铃，提醒不传或者传入其它）
    /**
     * Never null once initBase has run; openAlarm offers the custom rows only when this text
     * contains one of two setting names.
     */
    private String remoteAourceJson = "";
    /**
     * At most one upload is held; a new one releases the previous channel, and onDestroy releases
     * the last.
     */
    private VirtualChannel mVirtualChannel;

    public static final String INTENT_ALARM_ENABLE = "intent_alarm_enable";
    public static final String INTENT_ALARM_CUSTOM = "intent_alarm_custom";

    /**
     * Told the current type, switch state and tone choice after every row click and every
     * openAlarm call.
     */
    private SettingCallInfo settingCallInfo;

    /**
     * 回调设置方法
     */
    public void setSettingCallInfo(SettingCallInfo info) {
        this.settingCallInfo = info;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_alarm_voice_custom_layout, null);
        mTalkFl = mRootView.findViewById(R.id.setting_device_voice_talk_fl);
        mTalkIv = mRootView.findViewById(R.id.setting_device_voice_talk_iv);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mTitle = mRootView.findViewById(R.id.common_title_tv);

        // Placeholder title; initView replaces it with the doorbell or motion title.
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_Alarm_tone));

        mSettingFailTipToast = new AlertToast(mContext);
        mSettingFailTipToast.setImageResource(R.mipmap.equipment_tip_1);
        mSettingFailTipToast.setDuration(Toast.LENGTH_LONG);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The padding callback reads mAdapter, which exists only after initView, so decorations
        // rely on initBase having run before rows are laid out.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int iPosition) {
                return mAdapter.getData().get(iPosition).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int iPosition) {
                return true;
            }
        }));
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PermissionUtil.isHasRecordPermission(getActivity()) && mVoiceHelper == null) {
            mVoiceHelper = VoiceRecordHelper.create();
            mVoiceHelper.setEnableAAc(true);
        }
    }

    @Override
    public void onDestroy() {
        // mContext is null if no view was ever created; the receiver was registered in initBase.
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mResendReceiver);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        super.onDestroy();
    }

    /**
     * 数据初始化
     */
    private void initView() {
        mAdapter = new SettingItemRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        setBaseTitle(getSourceString(typeAct == 105 ?
                SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone : SrcStringManager.SRC_devSetting_motion_tips));
        mRecyclerView.setAdapter(mAdapter);

        // Any exception, such as missing remote settings, is printed and leaves the list as far as
        // it was built.
        try {
            if (typeAct == 105) {
                isRingEnabled = mRemoteInfo.getIPCam().getPromptSounds().isDoorbellRingEnabled();
                isCustom = mRemoteInfo.getIPCam().getPromptSounds().isDoorbellRingCustom();
            } else {
                isRingEnabled = mRemoteInfo.getIPCam().getPromptSounds().getMotionWarningTone();
                // SettingUtil turns the stored warning tone type into the custom/default flag.
                isCustom = SettingUtil.getWarningToneType(mRemoteInfo.getIPCam().getPromptSounds().getWarningToneType());
            }

            // The switch row is the only one added here and stays at index 0; openAlarm adds the
            // rest.
            SettingItemInfo info = mAdapter.addItem(3, getSourceString(typeAct == 105 ?
                    SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone : SrcStringManager.SRC_devSetting_motion_tips), "");
            info.setCheckBoxEnable(isRingEnabled);
            info.setEnablePadding(false);

            mAdapter.getData().add(info);

            mDiverHolder = mAdapter.addItem(6, "", "");
            mDefaultVoiceItemInfo = mAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default),
                    "");
            mDefaultVoiceItemInfo.setEnablePadding(false);
            mDefaultVoiceItemInfo.setNextIcon(false);
            mCustomVoiceItemInfo = mAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom),
                    "");
            mCustomVoiceItemInfo.setEnablePadding(false);
            mCustomVoiceItemInfo.setNextIcon(false);
            talkVoiceItemInfo = mAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record),
                    "");
            talkVoiceItemInfo.setEnablePadding(false);
            talkVoiceItemInfo.setNextIcon(true);

            // The tick marks whichever tone the device currently uses.
            if (isCustom) { //自定义
                mCustomVoiceItemInfo.setSuccessIcon(true);
                mDefaultVoiceItemInfo.setSuccessIcon(false);
            } else {
                mCustomVoiceItemInfo.setSuccessIcon(false);
                mDefaultVoiceItemInfo.setSuccessIcon(true);
            }

            mVoiceSettingDialog = new DeviceVoiceSettingDialog();
            mVoiceSettingDialog.setOnTouchVoiceDialogListener(this);

            mTalkIv.setBackgroundResource(R.drawable.main_ani_list_talk);
            // The background set just above is cast to an AnimationDrawable so handleVoiceRecord
            // can run and stop it.
            mTalkAnimDraw = (AnimationDrawable) mTalkIv.getBackground();

            // Appends the rows for the current switch state and reports it through
            // settingCallInfo.
            openAlarm(isRingEnabled);



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs mContext, mSettingFailTipToast and mTitle from onCreateView. type 105 means doorbell,
     * and a null remoteSourceJson is stored as "".
     */
    public void initBase(int type, RemoteInfo remoteInfo, DeviceInfo deviceInfo, String remoteSourceJson) {
        typeAct = type;
        // 初始化录音类
        mVoiceHelper = VoiceRecordHelper.create();
        mVoiceHelper.setEnableAAc(true);

        mDeviceInfo = deviceInfo;
        mRemoteInfo = remoteInfo;

        if (remoteSourceJson == null) {
            remoteAourceJson = "";
        } else {
            remoteAourceJson = remoteSourceJson;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_remote_resend_data");
        // Unregistering first keeps a repeated initBase call from registering the receiver twice.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mResendReceiver);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mResendReceiver, intentFilter);

        mSettingFailTipToast.getImageView().setVisibility(View.GONE);

        new ValueAnimator();
        mTimeAnimator = ValueAnimator.ofInt(0, 11);
        mTimeAnimator.setDuration(10 * 1000);
        mTimeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mTimeValue = (int) valueAnimator.getAnimatedValue();
                Log.i("xxx", "onAnimationUpdate: ---->" + mTimeValue);
            }
        });

        // Runs last because it reads typeAct, mRemoteInfo and remoteAourceJson set above.
        initView();
    }

    /**
     * 列表点击回调事件
     */
    @Override
    public void onItemClick(View view, SettingItemInfo item, int position) {
        // Rows are matched by their shown title text, so each title must differ from the others.
        // Custom adds the record row only if it is missing: switch, spacer, default and custom
        // make 4 rows, and a fifth means the record row is already there.
        if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom))) { //自定义
            mCustomVoiceItemInfo.setSuccessIcon(true);
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            talkVoiceItemInfo.setSuccessIcon(false);
            if (mAdapter.getData().size() <= 4) {
                mAdapter.getData().add(talkVoiceItemInfo);
            }
            mAdapter.notifyDataSetChanged();
            isCustom = true;
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default))) { //默认
            mCustomVoiceItemInfo.setSuccessIcon(false);
            mDefaultVoiceItemInfo.setSuccessIcon(true);
            talkVoiceItemInfo.setSuccessIcon(false);
            // Removing an absent record row leaves the list unchanged.
            mAdapter.getData().remove(talkVoiceItemInfo);
            mAdapter.notifyDataSetChanged();
            isCustom = false;
        } else {
            // Any other title, such as the record row, ticks custom and opens the recording screen
            // without changing isCustom.
            mCustomVoiceItemInfo.setSuccessIcon(true);
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            talkVoiceItemInfo.setSuccessIcon(false);
            mAdapter.notifyDataSetChanged();
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_info", mDeviceInfo);
            bundle.putInt("f_type", typeAct);
            Router.build("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity")
                    .with(bundle).go(this);

        }

        if (settingCallInfo != null) {
            settingCallInfo.updateVoice(typeAct, isRingEnabled, isCustom);
        }
    }


    /**
     * 切换状态
     */
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo item, int position) {
        // The switch row's new checkbox state decides which rows are shown.
        openAlarm(item.isCheckBoxEnable());
    }


    /**
     * 录音弹框回调方法
     */
    @Override
    public void onTouchVoiceButton(View v, MotionEvent event, String type) {
        if (v.getId() == R.id.dialog_voice_record_fl) {
            handleVoiceRecord(v, event);
        } else if (v.getId() == R.id.dialog_voice_left_tv) {
            handlePlayVoice(v, event);
        } else if (v.getId() == R.id.dialog_voice_right_tv) {
            // Upload happens only on release, and only for a last recording whose timer value lies
            // between 3 and 10.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return;
            }

            if (mTimeValue < 3) {
                return;
            }
            if (mTimeValue > 10) {
                return;
            }

            if (mVirtualChannel != null) {
                mVirtualChannel.release();
            }
            // Sends the AAC recording to the device identified by its connect key; init must come
            // before send.
            mVirtualChannel = new VirtualChannel.Builder(mDeviceInfo.getDeviceConnectKey(),
                    FileUtil.getDownloadAudio("PushAudioRecord.aac"), mBufferSize)
                    .setFileType(typeAct)
                    .build();
            mVirtualChannel.init();
            mVirtualChannel.send();
            // Set as soon as sending starts; the receiver sets it again when the device reports it
            // has everything.
            isCustom = true;
            // The .wav and .pcm files of the same name are deleted if present; the .aac file that
            // was sent is kept.
            File wavFile = new File(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
            File pcmFile = new File(FileUtil.getDownloadAudio("PushAudioRecord.pcm"));
            if (wavFile.exists()) {
                wavFile.delete();
            }
            if (pcmFile.exists()) {
                pcmFile.delete();
            }
            mVoiceSettingDialog.dismiss();
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 处理录音试听
     */
    private void handlePlayVoice(View view, MotionEvent event) {

        if (event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }

        if (mTimeValue < 3) {
            return;
        }
        if (mTimeValue > 10) {
            return;
        }

        try {
            // A preview that is still playing is not restarted.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                return;
            }
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            // reset lets a reused player take a new source; prepare runs synchronously, and an
            // IOException is printed with nothing played.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(FileUtil.getDownloadAudio("PushAudioRecord.aac"));
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 提示音是否打开显示
     */
    private void openAlarm(boolean enable) {
        // Rows are appended, not replaced, so enabling relies on only the switch row being
        // present. Example: enabled, the JSON holds "WarningToneType" and isCustom is true, giving
        // switch, spacer, default, custom and record rows, 5 in all.
        isRingEnabled = enable;
        if (enable) {
            mAdapter.getData().add(mDiverHolder);
            mAdapter.getData().add(mDefaultVoiceItemInfo);
            if (remoteAourceJson.contains("DoorbellRingCustom")
                    || remoteAourceJson.contains("WarningToneType")) {
                mAdapter.getData().add(mCustomVoiceItemInfo);
                if (isCustom) {
                    mAdapter.getData().add(talkVoiceItemInfo);
                }
            }

            mAdapter.notifyDataSetChanged();
        } else {
            // Removes from the end down to index 1, so the switch row at index 0 stays.
            for (int i = mAdapter.getData().size() - 1; i > 0; i--) {
                mAdapter.removeItem(i);
            }
        }
        if (settingCallInfo != null) {
            settingCallInfo.updateVoice(typeAct, isRingEnabled, isCustom);
        }
    }

    /**
     * 弹出录音弹框
     */
    private void showRecorderDialog() {
        // Uses the activity's framework fragment manager.
        mVoiceSettingDialog.show(getActivity().getFragmentManager(), "");
    }

    final BroadcastReceiver mResendReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle mBundle = intent.getExtras();
            // Broadcasts without extras are ignored.
            if (mBundle == null) {
                return;
            }
            final String action = intent.getAction();
            if (action.equals("ja_result_remote_resend_data")) {
                int magicNumber = mBundle.getInt("ja_key_resend_magic_number");
                // Only messages carrying this exact number are handled.
                if (magicNumber == 1919250020) {
                    int status = mBundle.getInt("ja_key_vcon_data_receive_done");
                    if (status == 1) {
                        if (mVirtualChannel != null) {
                            // The message text must parse as an integer or parseInt throws; it
                            // gives the point the channel resends from.
                            int time = Integer.parseInt(intent.getExtras().getString("ja_key_remote_message"));
                            mVirtualChannel.resend(time);
                        }
                    }
                    // Status 2 means the device has received the whole file; only the field
                    // changes, and settingCallInfo is not told here.
                    if (status == 2) {
                        Log.d(TAG, "设备接收完毕");
                        isCustom = true;
                    }

                }
            }
        }
    };


    /**
     * 处理录音
     */
    private void handleVoiceRecord(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 判断是否有权限
            if (!PermissionUtil.isHasRecordPermission(mContext)) {
                PermissionUtil.requestRecordPermission(mContext);
                return;
            }
            // The timer, the dialog title, the talking animation and the recorder all start on
            // press and stop on release.
            mTimeAnimator.start();
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_time_length));
            mTalkFl.setVisibility(View.VISIBLE);
            if (!mTalkAnimDraw.isRunning()) {
                mTalkAnimDraw.run();
            }
            mVoiceHelper.startRecord();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_set));
            mTalkFl.setVisibility(View.GONE);
            mTalkAnimDraw.stop();
            mVoiceHelper.stopRecord();
            mTimeAnimator.cancel();

            // Below 3 or above 10 only a message is shown; a recording in range is left for
            // preview and upload.
            if (mTimeValue < 3) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
            } else if (mTimeValue > 10) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
            }
        }
    }

    protected String getSourceString(int value) {
        // getResources throws IllegalStateException if the fragment is not attached.
        return getResources().getString(value);
    }

    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the record permission's result is handled here. A non-negative result means
        // granted, since a denial is negative.
        if (grantResults != null && grantResults.length > 0 && requestCode == PermissionUtil.REQUEST_RECORD_AUDIO) {
            if (grantResults[0] >= 0) {
                // The helper is replaced only when echo cancelling is available; otherwise the
                // existing one stays.
                if (AcousticEchoCanceler.isAvailable()) {
                    mVoiceHelper = VoiceRecordHelper.create();
                    mVoiceHelper.setEnableAAc(true);
                }
            } else {
                // On denial, a dialog offers to open the app's permission page.
                showRecordDialog();
            }
        }
    }

    private void showRecordDialog() {
        // The dialog is built and configured once, then reused on later denials.
        if (mRecordDialog == null) {
            mRecordDialog = new CommonTipDialog(getActivity());
            mRecordDialog.show();
            mRecordDialog.mTitleTv.setVisibility(View.VISIBLE);
            mRecordDialog.mTitleTv.setText(SrcStringManager.SRC_access_microphone_to_need);
            mRecordDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mRecordDialog.mContentTv.setText(SrcStringManager.SRC_NSMicrophoneUsageDescription);
            mRecordDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c12));
            mRecordDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_16));
            mRecordDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_playback_go_to_open));
            mRecordDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_blue));
            mRecordDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mRecordDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_line_c9));
            mRecordDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // Confirm opens the permission page and closes the dialog; dismissal does
                    // nothing extra.
                    PermissionUtil.gotoPermissionPage(getActivity());
                    mRecordDialog.dismiss();
                }

                @Override
                public void cancel(View v) {
                    mRecordDialog.dismiss();
                }

                @Override
                public void dismiss(boolean isCancel) {
                }
            });
        }
        // Avoids showing a dialog that is already on screen.
        if (!mRecordDialog.isShowing()) {
            mRecordDialog.show();
        }
    }

}
