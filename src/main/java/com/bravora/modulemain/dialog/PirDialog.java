/*
 * Confirmation dialog that switches arming for one device channel. On confirm it queries the
 * device's current settings. If the device is not already in the target state, it sends a set
 * request that flips either the motion-detection flag (Single device type) or the PIR enabled
 * flag. Replies arrive as local broadcasts handled by GateWayPirReceiver, which uses mStep to tell
 * a settings reply (STEP_DATA) from a save reply (STEP_SAVE). PirTimer limits the whole exchange
 * to 30 seconds and then dismisses with a timeout toast. On success the listener gets the
 * position, the index and the new state.
 */
package com.bravora.modulemain.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.text.TextUtilsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.video.GLVideoConnect;
import com.bravora.commonutils.R;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PirDialog extends CommonDialog {

    private static final String TAG = "PirDialog";

    private TextView titleTv;

    private TextView contentTv;

    private Button cancelBtn;

    private Button confirmBtn;

    private ProgressBar progressBar;

    private LinearLayout bottomButtonLl;

    private View mBottomDivider;

    private DeviceInfo mDeviceInfo;

    private int mPosition;

    private RemoteInfo.PIRSettingClass mPIRSettingInfo;

    private Handler mHandler;

    private GateWayPirReceiver mReceiver;

    /**
     * Arming state as supplied by the caller; the set request writes its opposite into Enabled.
     */
    private boolean mOpen;

    /**
     * Reply the receiver expects: STEP_DATA after confirm, STEP_SAVE once a set request is out,
     * STEP_NONE otherwise.
     */
    private int mStep;

    private PirTimer mTimer;

    /**
     * Settings parsed from the latest STEP_DATA reply; onCompleteClicked builds the set request
     * from it.
     */
    private RemoteInfo mRemoteInfo;

    private final static int STEP_NONE = 0;
    private final static int STEP_DATA = 1;
    private final static int STEP_SAVE = 2;

    private OnPirDialogClickListener onPirDialogClickListener;

    /**
     * Channel index used in the query, in the set request and in the listener callback.
     */
    private int currentIndex = 0;

    public PirDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public PirDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_pir_layout);
        initView();
    }

    private void init(){
        // new Handler() binds to the constructing thread's looper, so runnables posted from
        // command callbacks run on that thread.
        mHandler= new Handler();
        mReceiver = new GateWayPirReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ja_result_connect");
            intentFilter.addAction("ja_result_remote_data");
            intentFilter.addAction("action_update_list");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, intentFilter);
        }
        // A new 30 s timer is made on every start, but it only counts once getData starts it; the
        // 10 s ticks do nothing.
        mTimer = new PirTimer(30000, 10000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
        if (mHandler != null) {
            // Removes a pending failure runnable so it cannot dismiss or toast after the dialog
            // stops.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Restores the idle prompt and resets the step, so a reused dialog shows its buttons again. It
     * touches views found in onCreate, so the dialog must already be created, for example shown,
     * or those fields are still null.
     */
    public void initData(DeviceInfo info, int position, int currentIndex, boolean open){
        mDeviceInfo = info;
        mPosition = position;
        this.currentIndex = currentIndex;
        mOpen = open;
        mStep = STEP_NONE;
        // open means arming is currently on, so the dialog offers to switch it off; the prompt
        // wording depends on whether the device type is Single.
        if (open){
            titleTv.setText(SrcStringManager.SRC_devicelist_close_arming);
            if (mDeviceInfo.getBaseDeviceType().equals(DeviceInfo.BaseDeviceType.Single))
                contentTv.setText(SrcStringManager.SRC_alarm_disable_alarm);
            else
                contentTv.setText(SrcStringManager.SRC_devicelist_close_arming_prompt);
        }else {
            titleTv.setText(SrcStringManager.SRC_devicelist_open_arming);
            if (mDeviceInfo.getBaseDeviceType().equals(DeviceInfo.BaseDeviceType.Single))
                contentTv.setText(SrcStringManager.SRC_alarm_enable_alarm);
            else
                contentTv.setText(SrcStringManager.SRC_devicelist_open_arming_prompt);
        }
        cancelBtn.setText(SrcStringManager.SRC_cancel);
        cancelBtn.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        confirmBtn.setText(SrcStringManager.SRC_confirm);
        confirmBtn.setTextColor(mContext.getResources().getColor(com.bravora.modulemain.R.color.src_c1));
        progressBar.setVisibility(View.GONE);
        mBottomDivider.setVisibility(View.VISIBLE);
        bottomButtonLl.setVisibility(View.VISIBLE);
        contentTv.setVisibility(View.VISIBLE);
        // Made cancelable again because getRemoteData disables cancelling while a request is
        // pending.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        titleTv = findViewById(R.id.dialog_title_tv);
        contentTv = findViewById(R.id.dialog_content_tv);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);
        progressBar = findViewById(R.id.dialog_loading_black_pb);
        bottomButtonLl = findViewById(R.id.dialog_bottom_btn_ll);
        mBottomDivider = findViewById(R.id.dialog_bottom_divider);


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRemoteData();
            }
        });

        // Right-to-left locales: swap the button backgrounds
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Drawable tempDrawable = cancelBtn.getBackground();
            cancelBtn.setBackground(confirmBtn.getBackground());
            confirmBtn.setBackground(tempDrawable);
        }
    }



    private void getRemoteData(){
        // Enters a loading state: the buttons are hidden and the dialog cannot be cancelled until
        // a reply, a failure or the timer dismisses it.
        progressBar.setVisibility(View.VISIBLE);
        bottomButtonLl.setVisibility(View.GONE);
        mBottomDivider.setVisibility(View.GONE);
        contentTv.setVisibility(View.INVISIBLE);
        titleTv.setText(SrcStringManager.SRC_devicelist_get_arming_data);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Set before the query so the receiver treats the next matching reply as settings data.
        mStep = STEP_DATA;
        getData();
    }

    public void setOnPirDialogClickListener(OnPirDialogClickListener onPirDialogClickListener) {
        this.onPirDialogClickListener = onPirDialogClickListener;
    }

    private void getData() {
        if (mTimer != null) {
            // One timer run covers both the query and any set request that follows it.
            mTimer.start();
        }
        RemoteHelper.getChannelInfo(mDeviceInfo.getDeviceConnectKey(), currentIndex, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(), currentIndex, new GLVideoConnect.OnCommandResultListener() {
            @Override
            public void onCommandResult(int type, int code, int index, String msg) {
                // Only a nonzero code counts as failure; with code 0 the dialog waits for the
                // settings broadcast.
                if (code != 0 && mHandler != null)
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The isShowing check keeps a late failure from acting on a dialog
                            // that a reply or the timer has already closed.
                            if (isShowing()) {
                                if (mTimer != null) {
                                    mTimer.cancel();
                                }
                                dismiss();
                                if (AppVersionUtil.isForeground(mContext))
                                    JAToast.show(mContext, SrcStringManager.SRC_addDevice_connectionFail_timeOut);
                            }
                        }
                    });
            }
        });
    }

    /**
     * Builds a set request from the fetched settings that changes only the enabled flag, then
     * sends it. It returns without sending when nothing has been fetched or the fetched data has
     * no Authorization block.
     */
    private void onCompleteClicked(){
        if (mRemoteInfo == null
                || mDeviceInfo == null
                || mRemoteInfo.getAuthorization() == null)
            return;
        // A blank verify value in the fetched data is filled in from the device.
        if (TextUtils.isEmpty(mRemoteInfo.getAuthorization().getVerify())) {
            mRemoteInfo.getAuthorization().setVerify(mDeviceInfo.getVerify());
        }

        JSONObject infoObject = new JSONObject();

        try {
            JSONObject authorizationObject = new JSONObject();
            authorizationObject.put("Verify", "");
            authorizationObject.put("password", mRemoteInfo.getAuthorization().getPassword());
            authorizationObject.put("username", mRemoteInfo.getAuthorization().getUsername());
            infoObject.put("Authorization", authorizationObject);
            infoObject.put("Method", "set");
            infoObject.put("Version", mRemoteInfo.getVersion());
            JSONObject ipCamJsonObject = new JSONObject();
            RemoteInfo.IPCamClass ipcamInfo = mRemoteInfo.getIPCam();
            // Without an IPCam section in the fetched data, the request carries an empty IPCam
            // object.
            if (ipcamInfo != null) {
                // Single devices get only MotionDetection.Enabled; other types also resend the
                // channel list and the full PIR settings.
                if (mDeviceInfo.getBaseDeviceType().equals(DeviceInfo.BaseDeviceType.Single)) {
                    JSONObject alarmSettingJsonObject = new JSONObject();
                    RemoteInfo.AlarmSettingClass alarmSettingInfo = ipcamInfo.getAlarmSetting();
                    if (alarmSettingInfo != null) {
                        RemoteInfo.MotionDetectionClass motionDetection = alarmSettingInfo.getMotionDetection();
                        JSONObject motionDetectionSettingJsonObject = new JSONObject();
                        if (motionDetection != null) {
                            motionDetectionSettingJsonObject.put("Enabled", !mOpen);
                        }
                        alarmSettingJsonObject.put("MotionDetection", motionDetectionSettingJsonObject);
                    }
                    ipCamJsonObject.put("AlarmSetting", alarmSettingJsonObject);
                } else {
                    JSONObject channelManagerJsonObject = new JSONObject();
                    RemoteInfo.ChannelManagerClass channelManager = ipcamInfo.getChannelManager();
                    if (channelManager != null) {
                        channelManagerJsonObject.put("ChannelList", channelManager.getChannelList());
                    }
                    channelManagerJsonObject.put("Operation", "SetChannel");
                    ipCamJsonObject.put("ChannelManager", channelManagerJsonObject);
                    JSONObject alarmSettingJsonObject = new JSONObject();
                    RemoteInfo.AlarmSettingClass alarmSettingInfo = ipcamInfo.getAlarmSetting();
                    if (alarmSettingInfo != null) {
                        JSONObject pIRSettingJsonObject = new JSONObject();
                        RemoteInfo.PIRSettingClass pirSettingInfo = alarmSettingInfo.getPIRSetting();
                        if (pirSettingInfo != null) {
                            List<Integer> schedules = pirSettingInfo.getSchedule();
                            JSONArray schedulesArray = new JSONArray();
                            // A missing schedule is sent as seven zeros.
                            if (schedules != null){
                                for (Integer scheduleInfo : schedules) {
                                    schedulesArray.put(scheduleInfo);
                                }
                            } else {
                                for (int i = 0; i < 7;i ++){
                                    schedulesArray.put(0);
                                }
                            }
                            pIRSettingJsonObject.put("Schedule", schedulesArray);
                            pIRSettingJsonObject.put("DelayTime", pirSettingInfo.getDelayTime());
                            pIRSettingJsonObject.put("MediaPushTime", pirSettingInfo.getMediaPushTime());
                            // The only changed value: the opposite of the state the dialog was
                            // opened with.
                            pIRSettingJsonObject.put("Enabled", !mOpen);
                        }
                        alarmSettingJsonObject.put("PIRSetting", pIRSettingJsonObject);
                    }
                    ipCamJsonObject.put("AlarmSetting", alarmSettingJsonObject);
                }
            }
            infoObject.put("IPCam", ipCamJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The step changes before sending so that the save reply is routed to the STEP_SAVE
        // branch.
        mStep = STEP_SAVE;
        String dataJson = infoObject.toString();
        JAConnector.sendDeviceData(mDeviceInfo.getDeviceConnectKey(),
                currentIndex, dataJson);
    }

    private class GateWayPirReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            // Ignores broadcasts without extras and any that arrive after the dialog has closed.
            if (bundle == null || !isShowing()) {
                return;
            }

            if ("ja_result_remote_data".equals(intent.getAction())) {
                String key = bundle.getString("ja_key_remote_device");
                String jsonData = bundle.getString("ja_key_remote_message");
                // All devices' replies share this action, so replies with no key, another device's
                // key or no data are dropped.
                if (TextUtils.isEmpty(key) || !mDeviceInfo.getDeviceConnectKey().equals(key) || TextUtils.isEmpty(jsonData)) {
                    return;
                }

                if (mStep == STEP_SAVE){
                    // While saving, a reply without the text "option" is not the save result and
                    // is ignored. A reply whose text contains "success" anywhere counts as saved;
                    // anything else counts as failed.
                    if (jsonData.contains("\"option\"")) {
                        if (jsonData.contains("\"success\"")){
                            JAToast.show(mContext, SrcStringManager.SRC_save_success);
                            if (onPirDialogClickListener != null){
                                onPirDialogClickListener.onSuccess(mPosition, currentIndex, !mOpen ? 2 : 1);
                            }
                        }else {
                            JAToast.show(mContext, SrcStringManager.SRC_setting_save_failed);
                        }
                        // Resetting the step keeps the STEP_DATA branch below from also handling
                        // this reply.
                        mStep = STEP_NONE;
                        dismiss();
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                    }else {
                        return;
                    }
                }

                // Settings reply. If the device state already differs from mOpen, the change
                // counts as done without sending anything; otherwise a set request goes out. For
                // example, with mOpen true and a reply showing Enabled false, success is reported
                // with type 1.
                if (mStep == STEP_DATA){
                    mRemoteInfo = JAGson.getInstance().fromJson(jsonData, RemoteInfo.class);
                    // A reply missing any of these sections is skipped, and the dialog keeps
                    // loading until another reply or the timeout.
                    if (mRemoteInfo == null)
                        return;
                    RemoteInfo.IPCamClass ipcamInfo = mRemoteInfo.getIPCam();
                    if (ipcamInfo == null)
                        return;
                    RemoteInfo.AlarmSettingClass alarmSetting = ipcamInfo.getAlarmSetting();
                    if (alarmSetting == null)
                        return;
                    if (mDeviceInfo.getBaseDeviceType().equals(DeviceInfo.BaseDeviceType.Single)) {
                        RemoteInfo.MotionDetectionClass motionDetection = alarmSetting.getMotionDetection();
                        if (motionDetection != null) {
                            boolean open = motionDetection.isEnabled();
                            if (mOpen != open) {
                                JAToast.show(mContext, SrcStringManager.SRC_save_success);
                                if (onPirDialogClickListener != null){
                                    onPirDialogClickListener.onSuccess(mPosition, currentIndex, open ? 2 : 1);
                                }
                                if (mTimer != null) {
                                    mTimer.cancel();
                                }
                                dismiss();
                            } else {
                                onCompleteClicked();
                            }
                        }
                    } else {
                        // Kept in a field but only read within this branch.
                        mPIRSettingInfo = alarmSetting.getPIRSetting();
                        if (mPIRSettingInfo != null) {
                            boolean open = mPIRSettingInfo.isEnabled();
                            if (mOpen != open) {
                                JAToast.show(mContext, SrcStringManager.SRC_save_success);
                                if (onPirDialogClickListener != null){
                                    onPirDialogClickListener.onSuccess(mPosition, currentIndex, open ? 2 : 1);
                                }
                                if (mTimer != null) {
                                    mTimer.cancel();
                                }
                                dismiss();
                            } else {
                                onCompleteClicked();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Time limit for the query and save exchange. When it finishes while the dialog is still open,
     * the dialog closes with a timeout toast.
     */
    private class PirTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public PirTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {}

        @Override
        public void onFinish() {
            if (isShowing()) {
                // The toast is skipped while the app is in the background, but the dialog still
                // closes.
                if (AppVersionUtil.isForeground(mContext)) {
                    JAToast.show(mContext, SrcStringManager.SRC_addDevice_connectionFail_timeOut);
                }
                dismiss();
            }

        }
    }

    /**
     * type is 2 when the feature ends up enabled and 1 when it ends up disabled.
     */
    public interface OnPirDialogClickListener {
        void onSuccess(int position, int currentIndex, int type);
    }
}
