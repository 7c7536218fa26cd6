package com.bravora.modulemain.activity.display;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.listener.AnimationEndListener;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BasePlayActivityV2;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulesrc.SrcStringManager;
import java.io.IOException;
import java.util.TimeZone;

@Route("com.bravora.modulemain.activity.display.SingleDisplayActivityV2")
public class SingleDisplayActivityV2 extends CommonDisplayActivityV2 implements SeekBar.OnSeekBarChangeListener, AnimationEndListener {

    private boolean mShowLightPanel;
    /**
     * 处理信号强度
     */
    private boolean mHandleSignal;
    @BindView(R2.id.signal_ll)
    LinearLayout mSignalLl;

    /**
     * 4g流量
     */
    @BindView(R2.id.display_4g_flow_tv)
    TextView mNetworkFlowTv;

    private boolean mInitOOB;

    protected int mCurrentScene;

    private AlertDialog mNotSupportDialog;
    private boolean isNVRODM2Gateway;
    private int mTimeSyncCount;

    protected void onClickSettings(View v) {
        // Settings cannot be opened while a screen recording is running.
        if (mCurrentCamera.isRecording()) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_play_screenRecording), 0).show();
            return;
        }

        Bundle settingBundle = new Bundle();
        settingBundle.putBoolean("from_video_display", true);
        // Gateway devices also pass the current channel so the channel settings page can open.
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            settingBundle.putSerializable("device_info", mDeviceInfo);
            settingBundle.putInt("device_channel", mCurrentCamera.getChannel());
            if (ApplicationHelper.getInstance().isPad()) {
                Router.build("com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity").with(settingBundle).go(this);
            } else {
                Router.build("com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2").with(settingBundle).go(this);
            }
        } else {
            /** 端口为80的设备不支持进入设备设置,提示用户 */
            if (mDeviceInfo.getPort() != null) {
                if (mDeviceInfo.getPort().equals("80")) {
                    showNotSupportDialog();
                    return;
                }
            }

            settingBundle.putSerializable("device_info", mDeviceInfo);
            if (ApplicationHelper.getInstance().isPad()) {
                Router.build("com.bravora.modulemain.activity.ipad.IpadSettingActivity").with(settingBundle).go(this);
            } else {
                Router.build("com.bravora.modulemain.activity.setting.SingleSettingActivityV2").with(settingBundle).go(this);
            }
        }
    }

    private void showNotSupportDialog() {
        // The dialog is built once and reused. On the first call show() has already run, so the
        // isShowing check prevents a second show.
        if (mNotSupportDialog == null) {
            mNotSupportDialog = new AlertDialog(this);
            mNotSupportDialog.show();
            mNotSupportDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_addDevice_port_not_support));
            mNotSupportDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mNotSupportDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNotSupportDialog.cancelBtn.setVisibility(View.GONE);
        }

        if (!mNotSupportDialog.isShowing()) {
            mNotSupportDialog.show();
        }
    }

    private class FourGTrafficReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only traffic for the device on this screen is applied. The received values also
            // overwrite the flow fields on mDeviceInfo.
            if ("update_4g_traffic".equals(intent.getAction())) {
                String deviceConnectKey = intent.getStringExtra("ja_key_connect_message");
                if (!TextUtils.isEmpty(deviceConnectKey)) {
                    if (deviceConnectKey.equals(mDeviceInfo.getDeviceEseeId())) { //当前视频页播放的设备
                        SimCardInfo simCardInfo = (SimCardInfo) intent.getSerializableExtra("ja_key_4g_sim");
                        if (simCardInfo == null || simCardInfo.getData() == null) {
                            return;
                        }
                        mDeviceInfo.setFlow(simCardInfo.getData().getUsedFlow());
                        mDeviceInfo.setAllFlow(simCardInfo.getData().getTotalFlow());
                        float leftFlow = mDeviceInfo.getAllFlow() - mDeviceInfo.getFlow();
                        // The label is hidden when 100 or less remains, in the units of
                        // getAllFlow. Total 1024 with 950 used leaves 74, which is hidden. With
                        // 500 used, 524 remains and is shown.
                        if (leftFlow <= 100.0F) {
                            mNetworkFlowTv.setVisibility(View.GONE);
                        } else {
                            mNetworkFlowTv.setVisibility(View.VISIBLE);
                            mNetworkFlowTv
                                    .setText(String.format(getSourceString(SrcStringManager.SRC_devicesetting_remaining), StringUtil.formatFlow(leftFlow)));
                        }
                    }
                }
            }
        }
    }

    private void changeSignalLayout(boolean show) {
        if (show) {
            // The signal bar is only shown in portrait, but it is hidden in any orientation.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mSignalLl.getVisibility() == View.GONE) {
                    mSignalLl.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (mSignalLl.getVisibility() == View.VISIBLE) {
                mSignalLl.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R2.id.signal_cancel_iv)
    public void clickSignalCancel(View view) {
        mHandleSignal = false;
        changeSignalLayout(false);
    }

    @Override
    protected void setSplit(int splitConfig, boolean swapVideo) {

    }

    private class JADisplayViewTouchListener implements View.OnTouchListener {
        final private int CATCH_NONE = 0;
        final private int SCROLL_X = 1;
        final private int SCROLL_Y = 2;

        /**
         * SCALE has the same value as SCROLL_X. After a pinch step, onScroll in the same gesture
         * treats the movement as a horizontal lock.
         */
        final private int SCALE = 1;

        private float lastScaleX = -1, lastOffsetX = 0, lastOffsetY;
        private float scaleOffset = 0;
        private int scaleCount;
        private float factorOffset = 10, factorScrollOffset = 15;
        private int whichCatch;

        private Handler simpleHandler;

        GestureDetector scrollGesture;
        ScaleGestureDetector scaleGesture;

        public JADisplayViewTouchListener() {
            lastOffsetX = 0;
            // The thresholds are given in dp and converted to pixels, so gesture sensitivity
            // follows screen density.
            factorOffset = DisplayUtil.dip2px(SingleDisplayActivityV2.this, 10.0F);
            factorScrollOffset = DisplayUtil.dip2px(SingleDisplayActivityV2.this, 15.0F);

            scrollGesture = new GestureDetector(SingleDisplayActivityV2.this, new GestureDetector.OnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // onScroll reports distance as previous minus current position, so subtracting
                    // it accumulates the finger's travel: a drag to the left leaves lastOffsetX
                    // negative, which sends 2, and a drag to the right sends 3.
                    lastOffsetX -= distanceX;
                    lastOffsetY -= distanceY;

                    // The axis is locked on the first threshold crossing and held until ACTION_UP
                    // resets whichCatch. X is tested first, so a diagonal move that crosses both
                    // thresholds at once becomes a horizontal pan.
                    if (whichCatch == CATCH_NONE) {
                        if (Math.abs(lastOffsetX) >= factorScrollOffset) {
                            whichCatch = SCROLL_X;
                        } else if (Math.abs(lastOffsetY) >= factorScrollOffset) {
                            whichCatch = SCROLL_Y;
                        }
                    }

                    // After each command the offset restarts at 0, and any surplus is dropped.
                    // With a threshold of 30px, a 40px drag sends one command and discards the
                    // remaining 10px.
                    if ((whichCatch == SCROLL_X) && (Math.abs(lastOffsetX) >= factorScrollOffset)) {
                        startPtzCtrl(lastOffsetX < 0 ? 2 : 3);
                        // Every step cancels the pending stop and re-arms it 200ms later, so PTZ
                        // keeps moving while the finger moves and stops 200ms after the last step.
                        simpleHandler.removeCallbacksAndMessages(null);
                        simpleHandler.sendEmptyMessageDelayed(1, 200);
                        lastOffsetX = 0;
                    }

                    if ((whichCatch == SCROLL_Y) && (Math.abs(lastOffsetY) >= factorScrollOffset)) {
                        startPtzCtrl(lastOffsetY < 0 ? 0 : 1);
                        simpleHandler.removeCallbacksAndMessages(null);
                        simpleHandler.sendEmptyMessageDelayed(1, 200);
                        lastOffsetY = 0;
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }
            });

            scaleGesture = new ScaleGestureDetector(SingleDisplayActivityV2.this, new ScaleGestureDetector.OnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    return false;
                }

                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    // -1 means there is no baseline span yet, so the first call only records one.
                    // Later calls add the span change until it reaches factorOffset.
                    if (lastScaleX != -1) {
                        scaleOffset += (detector.getCurrentSpanX() - lastScaleX);
                        if (Math.abs(scaleOffset) >= factorOffset) {
                            whichCatch = SCALE;
                            if (scaleOffset > 0) {
                                // scaleCount is the net number of zoom steps, and its sign picks
                                // 11 or 12.
                                scaleCount++;
                            } else {
                                scaleCount--;
                            }
                            startPtzCtrl(scaleCount > 0 ? 11 : 12);
                            simpleHandler.removeCallbacksAndMessages(null);
                            // The stop delay grows with the net step count. Three steps give
                            // 150ms. A count that returns to 0 (one step out, one back) sends 12
                            // and stops immediately.
                            simpleHandler.sendEmptyMessageDelayed(1, Math.abs(scaleCount) * 50);
                            lastScaleX = detector.getCurrentSpanX();
                            scaleOffset = 0;
                        }
                    } else {
                        lastScaleX = detector.getCurrentSpanX();
                    }
                    return false;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {

                }
            });

            simpleHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // The stop also clears the net zoom count, so the next pinch starts from zero.
                    scaleCount = 0;
                    stopPtzCtrl();
                }
            };
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mIsOnPlayback) {
                return false;
            }
            // Only single-pointer events feed the scroll detector, so multi-finger movement never
            // pans the camera.
            if (event.getPointerCount() == 1) {
                scrollGesture.onTouchEvent(event);
            }

            // ACTION_MASK strips the pointer index bits before the action is compared.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    lastScaleX = -1;
                    lastOffsetX = 0;
                    lastOffsetY = 0;
                    scaleOffset = 0;
                    whichCatch = CATCH_NONE;
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own handling still runs.
            return false;
        }

        public void release() {
            // Discards any queued stop message, so this handler will not call stopPtzCtrl after
            // release.
            simpleHandler.removeCallbacksAndMessages(null);
        }
    }

    private void cacheRemoteInfo() {
    }

    protected void saveImageSize(final int index) {
        // Sizes are saved only for scenes above 100 or for panorama caches.
        if (mCurrentScene <= 100 && !mCurrentCache.isPanorama()) {
            return;
        }
        if (!(mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single || (mDeviceInfo.getSerialID() != null && mDeviceInfo.getSerialID().startsWith("IPCF")))) {
            //非单品设备并且序列号不以IPCF开头时不保存尺寸
            return;
        }
        ThumbManager.getInstance().getThumb(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getCurrentChannel(), new ThumbManager.OnThumbCallback() {
            @Override
            public void onThumb(ThumbInfo info) {
                // With no stored thumb, a placeholder record is written with an empty path and the
                // current frame size. This happens only once the renderer reports a positive width
                // and height at callback time.
                if (info == null && mJAGlDisplay.getRender().getFrameWidth(index) > 0 && mJAGlDisplay.getRender().getFrameHeight(index) > 0) {
                    info = new ThumbInfo();
                    info.setPanoramaPreload(true);
                    info.setPath("");
                    info.setTime(System.currentTimeMillis());
                    info.setKey(mDeviceInfo.getDeviceConnectKey());
                    info.setSourceWidth(mJAGlDisplay.getRender().getFrameWidth(index));
                    info.setSourceHeight(mJAGlDisplay.getRender().getFrameHeight(index));
                    OpenAPIManager.getInstance().getDeviceController().updateThumb(mDeviceInfo.getDeviceConnectKey(), mCurrentCamera.getChannel(),
                            info.getPath(), info.getTime(), true, info.getSourceWidth(), info.getSourceHeight(), null, null);
                } else if (info != null) {
                    // For an existing thumb, a positive width or height that differs from the
                    // stored source size replaces it.
                    if ((info.getWidth() > 0 && info.getWidth() != info.getSourceWidth())
                            || (info.getHeight() > 0 && info.getHeight() != info.getSourceHeight())) {
                        info.setSourceWidth(info.getWidth());
                        info.setSourceHeight(info.getHeight());
                        OpenAPIManager.getInstance().getDeviceController().updateThumb(mDeviceInfo.getDeviceConnectKey(), mCurrentCamera.getChannel(),
                                info.getPath(), info.getTime(), true, info.getSourceWidth(), info.getSourceHeight(), null, null);
                    }
                }
            }
        });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void timeSync() {
        try {
            // Only the first call sends the time. Later calls do nothing while the counter stays
            // at 1.
            if (mTimeSyncCount < 1) {
                mTimeSyncCount++;
                sendUTCTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void sendUTCTime() {
        // The time is sent as whole epoch seconds in a string, so 1700000000123 ms becomes
        // "1700000000".
        RemoteHelper.setDeviceTimeSynchronous(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(),
                "", System.currentTimeMillis() / 1000 + "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    @Override
    protected boolean getDeviceInfoWithPlayback() {
        return !isNVRODM2Gateway && mRemoteInfo == null;//非NVR网关且还没有获取到远程设备信息时，需要查一次设备信息
    }

    @Override
    protected void playVideo(String recordFilePath) throws IllegalArgumentException, IllegalStateException, IOException {
        mPlayErrorPanel.gone();
        super.playVideo(recordFilePath);
    }

    private void switchPlaybackChannel(int newChannelId) {
        // The channel is not switched while a talk session is active.
        if (mJAGlDisplay.isCalling()) {//对讲的时候不切换通道
            return;
        }
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway
                && mCurrentCache.isPanorama() && mInitOOB) {
            mInitOOB = false;
        }
        // The previous channel is saved before defaultChannelChanged replaces it. initDeviceCache
        // then has to run before the device type and title are set from the new camera.
        mLastChannel = mCurrentCamera.getChannel();
        this.defaultChannelChanged(newChannelId);

        //重新取deviceInfo已完成切换设备类型等操作
        initDeviceCache();
        this.switchDeviceType(BasePlayActivityV2.DeviceType.TYPE_GW);
        //重新设置title
        this.setBaseTitle(mCurrentCamera.getName());
        if (!mIsOnPlayback) {//在预览状态
            //关闭上个连接，再决定新的连接
            mJAGlDisplay.closeVideo(mCurrentCamera.getConnectKey(), mCurrentCamera.getStream(), mCurrentCamera.getChannel(),
                    mCurrentCamera.getRenderIndex());
            openDevice(true);
            return;
        }
        //clear thumbnail and reset info.
        if (mThumbnailAdapter != null) {
            mThumbnailAdapter.setData(null);
        }
        resetFunctionUI();
        stopPlayback(false);
        mDisplayFunctionPlaybackTimeBarV.clearBlock();
        mRecordCollection.clear();
        if (mRecordType == 4352) {
            if (hasOrNoTFCart()) {
                // The search time is local wall-clock milliseconds. The raw offset excludes
                // daylight saving, so UTC+8 adds 28,800,000 ms all year.
                searchRecordTimes(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset());//开始时就搜索
            } else {
                handleTfCardUI(3);
            }
        } else {
            getRecordList(true, true);
        }

    }


    @Override
    public boolean p2pDisconnect(String connectKey, int channel, int type) {
        // With no network the disconnect is treated as a network failure and the default handling
        // in super is skipped.
        if (!NetworkUtil.isNetworkConnected(this))//没网是网络异常
            return false;
        try { // 这边处理IPC低功耗状态
            // Any exception in this chain, such as a missing remote info, is swallowed and falls
            // through to the default handling in super.
            if (mDeviceInfo.getDeviceEseeId().equals(connectKey) && mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
                RemoteInfo.IPCamClass ipCamClass = mDeviceInfo.getRemoteInfo().getIPCam();
                ipCamClass.getWorkMode().getMode();
                if (ipCamClass.getDeviceInfo().getModel().contains("BATTERYIPC")) {//低功耗状态
                    mDeviceInfo.setConnectDescription(getResources().getString(SrcStringManager.SRC_devicelist_dormancy));
                    // Type-17 playback of a dormant battery camera is treated as handled, and no
                    // dormant UI is shown.
                    if (mIsOnPlayback && mRecordType == 17) {
                        return true;
                    } else {
                        if (handleChannelStatus(mDeviceInfo.getRemoteInfo(), 0, false)) {
                            return true;
                        }
                        // The UI updates are posted with runOnUiThread so the view changes run on
                        // the main thread, whichever thread reports the disconnect.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showCameraDormantUi();
                                if (mShowLightPanel) {
                                    showLightControl(false, false);
                                }
                                if (mCurrentCamera.isCruising())
                                    stopCruise();
                                handleErrorTFCartBatteryDormancy();
                                mJAGlDisplay.hideLoading(mCurrentCamera.getRenderIndex());
                                removeLoadingView();
                            }
                        });
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return super.p2pDisconnect(connectKey, channel, type);
    }
}
