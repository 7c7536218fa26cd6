package com.bravora.modulemain.activity.display;

import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.AnimationEndListener;
import com.app.jagles.pojo.DoubleLightInfo;
import com.app.jagles.util.DisplayUtil;
import com.app.jagles.video.GLVideoConnect;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.base.BasePlayActivityV2;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.helper.display.CaptureRequest;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulesrc.SrcStringManager;
import java.util.TimeZone;

import javax.microedition.khronos.opengles.GL10;

@Route("com.bravora.modulemain.activity.display.SingleDisplayActivityV2")
public class SingleDisplayActivityV2 extends CommonDisplayActivityV2 implements
        SeekBar.OnSeekBarChangeListener, AnimationEndListener {

    private boolean mEnableHWDecoder;

    // cruise
    private ValueAnimator mCruiseAnim;
    private boolean isNVRODM2Gateway;
    private boolean mIsSetDoubleLight;
    protected int mDisplayMode;
    private boolean mLoadGatewayThumbInfo;

    private DoubleLightInfo mDoubleLightInfo;
    private boolean mOpenLightByUser;
    protected BasePlayActivityV2.WallMode mCurrentWall;
    private CaptureRequest mOriginRequest;
    protected BasePlayActivityV2.DeviceType mDeviceType;


    @Override
    protected boolean onConnectChanged(String s, int state, int msgId, int error, CameraInfo cameraInfo) {
        // Events for other connect keys return false before any state handling or base class call.
        if (!mCurrentCamera.getConnectKey().equals(s)) {
            return false;
        }

        switch (state) {
            case 6:
                if (mIsOnPlayback) {
                    if (mIsFirstSearch) {
                        mIsFirstSearch = false;
                        if (mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback) {
                            // This is local time without daylight saving: the default zone's raw
                            // offset is added to epoch milliseconds. UTC+8 adds 28800000 ms.
                            long time = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
                            searchRecordTimes(time);
                        } else if (mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList) {
                            searchRecordTimes(mDeviceInfo.getDevAlertRecordTime());
                        }
                    } else {
                        if (isSingleBatteryDormancy()) {//目前仅单电池休眠设备 可在回放重连时 重新搜索
                            long time = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
                            searchRecordTimes(time);
                        }
                        if (isSingleBattery()) {
                            handleBatteryLayout(mDeviceInfo.getRemoteInfo(), null);
                        }
                        mJAGlDisplay.hideLoading(mCurrentCamera.getRenderIndex());

                        // The play button and views 81 and 84 are enabled only when the collection
                        // for the current record type exists and is not empty. Type 17 uses the
                        // cloud collection.
                        if ((mRecordType == 17 ? null != mRecordCollectionCloud : null != mRecordCollection)
                                && (mRecordType == 17 ? !mRecordCollectionCloud.isRecordEmpty() : !mRecordCollection.isRecordEmpty())) {
                            mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
                            mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(81));//enable保存
                            mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(84));
                        }

                    }


                } else {
                    if (!mIsStop) {
                        // Hardware decoding is always off for stream 1 and for demo-list devices.
                        // Otherwise mEnableHWDecoder decides.
                        if (mCurrentCamera.getStream() == 1 ||
                                mDeviceInfo.getFromType() == DeviceInfo.FromType.DemoList) {
                            mJAGlDisplay.enableHarWareDecoder(false, false, mCurrentCamera.getRenderIndex());
                        } else {
                            mJAGlDisplay.enableHarWareDecoder(mEnableHWDecoder, false, mCurrentCamera.getRenderIndex());
                        }

                        if (isSingleBattery() ) {// 单电池提前显示
                            handleBatteryLayout(mDeviceInfo.getRemoteInfo(), null);
                        }

                        // For a single-battery device on a connected network, a true result from
                        // handleChannelStatus ends handling here. The stream is not opened, and
                        // the base class and error display are skipped.
                        if (NetworkUtil.isNetworkConnected(this) && isSingleBattery() && handleChannelStatus(mDeviceInfo.getRemoteInfo(), 0, false)) {
                            return true;
                        } else {
                            openDevice(true);
                        }

                    }
                }

                if (isSingleBattery()) {
                    mDeviceInfo.setConnectDescription(getResources().getString(SrcStringManager.SRC_myDevice_online));
                }
                break;
            case 15:
                saveImageSize(msgId);
                // On state 15, audio is restarted only when the cache has audio enabled.
                if (mCurrentCache.isEnableAudio()) {
                    mJAGlDisplay.stopAudio();
                    mJAGlDisplay.openAudio();
                }
                break;
        }

        // Gateways outside ODM2 NVR mode give the base class mCurrentCamera instead of the
        // callback's camera.
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway && !APIDataHelper.isGatewayODM2NVR){
            super.onConnectChanged(s,state,msgId,error,mCurrentCamera);
        }else {
            super.onConnectChanged(s,state,msgId,error,cameraInfo);
        }
        // The error text comes from the camera's stored state, not from the incoming state.
        showPlayError(parseConnectState(mCurrentCamera.getConnectState()),msgId,false,state);

        return true;
    }

    @Override
    protected boolean onOpenStreamChange(String s, int erroeCode, int errorCode) {
        String errorStr = parseConnectState(erroeCode);
        // The third argument is true only for code -40.
        showPlayError(errorStr, errorCode, erroeCode == -40 ? true : false, erroeCode);

        if(!TextUtils.isEmpty(errorStr)){
            // When the video service is off, all function views are disabled, then views 63, 66
            // and 6 are enabled again. Any non-empty error disables cruise.
            if (errorStr.equals(getSourceString(SrcStringManager.SRC_preview_no_video_service_off))) {
                mFunctionViewHelper.setEnableStatus(false);
                mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(63));
                mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(66));
                mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(6));
            }
            mCruiseViewHelper.setEnable(false);
        }else{
            mCruiseViewHelper.setEnable(true);
        }
        return super.onOpenStreamChange(s, erroeCode, errorCode);

    }



    @Override
    protected boolean defaultChannelChanged(int oldChannel) {
        // The gateway label shows a 1-based channel, so oldChannel 0 is shown with "1". Panorama
        // devices always report channel 0 to the base class.
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            mFunctionViewHelper.setContent(72, false,
                    getSourceString(SrcStringManager.SRC_channel) + (oldChannel + 1));
        }else{
            if (mCurrentCache.isPanorama()) {
                oldChannel = 0;
            }
        }

        return super.defaultChannelChanged(oldChannel);
    }

    @Override
    protected void onFrameResult(final long time, int extra) {
        super.onFrameResult(time,extra);

        if (mIsOnPlayback)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    long times = time + offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone());
                    updateTimeBarTimeUI(times, false);
                }
            });

        // For gateways this runs once per activity. The flag is set before the async request, so
        // later frames do not request the thumbnail again.
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway && !mLoadGatewayThumbInfo){
            mLoadGatewayThumbInfo = true;
            ThumbManager.getInstance().getThumb(mDeviceInfo.getDeviceConnectKey(), mCurrentCamera.getChannel(), new ThumbManager.OnThumbCallback() {
                @Override
                public void onThumb(ThumbInfo thumbInfo) {
                    // A missing thumbnail is replaced by an empty one so the size comparison below
                    // still runs.
                    if (thumbInfo == null) {
                        thumbInfo = new ThumbInfo();
                    }

                    // A new entry is stored only when the cached source size differs from the
                    // current frame size. Its path stays empty, and only an empty file named
                    // time_channel_key.jpeg is created.
                    if (thumbInfo.getSourceWidth() != GLVideoConnect.getInstance(mDeviceInfo.getDeviceConnectKey()).getFrameWidth() ||
                            thumbInfo.getSourceHeight() != GLVideoConnect.getInstance(mDeviceInfo.getDeviceConnectKey()).getFrameHeight()) {
                        long time = System.currentTimeMillis();
                        thumbInfo.setKey(mDeviceInfo.getDeviceConnectKey());
                        thumbInfo.setChannel(mDeviceInfo.getCurrentChannel());
                        thumbInfo.setPanoramaPreload(true);
                        thumbInfo.setTime(time);
                        thumbInfo.setSourceWidth(GLVideoConnect.getInstance(mDeviceInfo.getDeviceConnectKey()).getFrameWidth());
                        thumbInfo.setSourceHeight(GLVideoConnect.getInstance(mDeviceInfo.getDeviceConnectKey()).getFrameHeight());
                        thumbInfo.setPath("");
                        String thumbName = FileUtil.getCacheThumbDir() + time + "_" + mCurrentCamera.getChannel() + "_" + mDeviceInfo.getDeviceConnectKey() + ".jpeg";
                        FileUtil.createFile(thumbName);
                        ThumbManager.getInstance().putThumb(thumbInfo);
                    }
                }
            });
        }

        resetFishEye();

    }

    @Override
    protected void onPlaybackFrameResult(int frameIndex, int extra) {
        super.onPlaybackFrameResult(frameIndex,extra);
        // The frame index is treated as seconds. The millisecond offset is divided by 1000 before
        // it is added, and the sum is scaled back to milliseconds for the time bar. For example,
        // frame 1000 with an offset of 3600000 ms gives 4600 s, passed on as 4600000 ms.
        final long time = frameIndex;
        switch (mDeviceInfo.getBaseDeviceType()) {
            case Gateway:
                // Only gateways that are not ODM2 NVR update the time bar here. Other types get
                // only the base class handling.
                if (!isNVRODM2Gateway){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            long times = time + offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone()) / 1000L;
                            Log.d("onPlaybackFrameResult", times + "");
                            updateTimeBarTimeUI(times * 1000L, false);
                        }
                    });
                }

                break;

        }
    }

    @Override
    protected void onFishParamResultCall(float k1, float k2, float k3, float k4, float k5, float k6, byte[] fishFinalInfo, int addPos, int fisheyeType) {
        super.onFishParamResultCall(k1,k2,k3,k4,k5,k6,fishFinalInfo,addPos,fisheyeType);

        // Every fisheye parameter result is also sent to the device controller, keyed by device
        // key and channel.
        OpenAPIManager.getInstance().getDeviceController().putFishParam(mDeviceInfo.getDeviceConnectKey(), mCurrentCamera.getChannel(), k1, k2, k3, k4, k5, k6,
                fishFinalInfo, addPos, fisheyeType, null, null);
    }

    @Override
    protected int getRecordType() {
        // Panorama devices always use record type 1.
        if (mCurrentCache.isPanorama()) {
            return 1;
        } else {
            return super.getRecordType();
        }
    }

    @Override
    protected int getCaptureType(boolean isNeedVideo) {
        if (isNeedVideo) {
            // Captures without video always return 1. With video, the result is 2 or 0 by hardware
            // decoder state when no capture is pending or the device is neither panorama nor an
            // "IPCF" serial. Otherwise it is 1.
            if ((mCaptureForVideo == null && mCaptureRequest == null) ||
                    (!mCurrentCache.isPanorama() && (mDeviceInfo.getSerialID() == null || !mDeviceInfo.getSerialID().startsWith("IPCF")))) {
                if (mJAGlDisplay.getRender().mHardwareDecoder) {
                    return 2;
                } else {
                    return 0;
                }
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    @Override
    protected void captureThumb(CameraInfo cameraInfo) {
        if (cameraInfo.isThumbSaved())
            return;
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            return;
        }
        // The flag is set before the memory check, so on low memory this camera's thumbnail is
        // skipped for good. The limit 50 * 1024 * 1024 is 52428800 bytes.
        cameraInfo.setThumbSaved(true);
        if (!DisplayUtil.enoughMemory(50 * 1024 * 1024))
            return;
        String path = FileUtil.getCacheThumbDir() + System.currentTimeMillis() + "_" + cameraInfo.getChannel() + "_" + getDeviceMediaKey(cameraInfo) + ".jpeg";
        CaptureRequest request = new CaptureRequest(path);
        // The capture is forced only for devices that are neither panorama nor "IPCF" serial.
        doCapture(cameraInfo, !mCurrentCache.isPanorama() &&
                        (mDeviceInfo.getSerialID() == null || !mDeviceInfo.getSerialID().startsWith("IPCF")),
                request, true);
    }

    @Override
    protected void doCapture(CameraInfo cameraInfo, boolean force, @NonNull CaptureRequest ct, boolean autoSave) {
        super.doCapture(cameraInfo, force, ct, autoSave);
        // This check runs after the base capture. For panorama or "IPCF" serial devices with no
        // video or pending capture, a second forced capture is taken to a "_1.jpeg" path and kept
        // as mOriginRequest. Its time is stored so the thumbnail entry gets the same timestamp.
        if (mCaptureForVideo == null &&
                mCaptureRequest == null &&
                (mCurrentCache.isPanorama() || (mDeviceInfo.getSerialID() != null && mDeviceInfo.getSerialID().startsWith("IPCF")))) {
            cameraInfo.setThumbSaved(true);
            long time = System.currentTimeMillis();
            String path = FileUtil.getCacheThumbDir() + time + "_" + cameraInfo.getChannel() + "_" + getDeviceMediaKey(cameraInfo) + "_1.jpeg";
            mOriginRequest = new CaptureRequest(path);
            mOriginRequest.setTime(time);
            super.doCapture(cameraInfo, true, mOriginRequest, true);
        }
    }

    @Override
    public void OnCaptureImage(int connectIndex, int errorCode, final int requestCode) {
        // Only the result matching mOriginRequest is handled here. It is stored in ThumbManager
        // with the current frame size and is never passed to the base class, and its code is
        // removed from mCaptureRequests.
        if (mOriginRequest != null && mOriginRequest.code == requestCode) {
            ThumbInfo thumbInfo = new ThumbInfo();
            thumbInfo.setKey(mDeviceInfo.getDeviceConnectKey());
            thumbInfo.setChannel(mDeviceInfo.getCurrentChannel());
            thumbInfo.setPanoramaPreload(true);
            thumbInfo.setTime(mOriginRequest.getTime());
            thumbInfo.setSourceWidth(GLVideoConnect.getInstance(mDeviceInfo.getDeviceConnectKey()).getFrameWidth());
            thumbInfo.setSourceHeight(GLVideoConnect.getInstance(mDeviceInfo.getDeviceConnectKey()).getFrameHeight());
            thumbInfo.setPath(mOriginRequest.getAbsolutePath());
            ThumbManager.getInstance().putThumb(thumbInfo);
            mOriginRequest = null;
            mCaptureRequests.remove(Integer.valueOf(requestCode));
        } else {
            super.OnCaptureImage(connectIndex, errorCode, requestCode);
        }
    }

    @Override
    protected boolean onRemoteDataArrived(String key, String originInfo, int endFlag) {
        // The incoming key is matched as a prefix of the device connect key.
        if (mDeviceInfo.getDeviceConnectKey() != null && mDeviceInfo.getDeviceConnectKey().startsWith(key)) {
            if (!TextUtils.isEmpty(originInfo) && originInfo.contains("Authorization failed") && !mDeviceInfo.isNeedPreConnect()) {//preConnect 不可再次预连接
                JAConnector.connectDevice(mCurrentCamera.getConnectKey(), mCurrentCamera.getConnectKey(), mCurrentCamera.getVerify(), mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel(), true);
            }

            if (originInfo.contains("\"Version\"") && originInfo.contains("DeviceInfo")) {
                try {
                    RemoteInfo remoteInfo = JAGson.getInstance().fromJson(originInfo, RemoteInfo.class);
                    if (remoteInfo != null && remoteInfo.getIPCam() != null) {
                        // The first parsed reply is kept whole. Later replies replace only the
                        // IPCam sections they carry, so a partial reply does not clear sections
                        // learned earlier. mOriginInfo keeps only the first raw text. A parse
                        // exception is printed and handling continues to the base class.
                        if(mRemoteInfo == null){
                            mRemoteInfo = remoteInfo;
                        }else{
                            if(remoteInfo.getIPCam().getLedPwm() != null){
                                mRemoteInfo.getIPCam().setLedPwm(remoteInfo.getIPCam().getLedPwm());
                            }
                            if (remoteInfo.getIPCam().getPtzManager() != null) {
                                mRemoteInfo.getIPCam().setPtzManager(remoteInfo.getIPCam().getPtzManager());
                            }
                            if(remoteInfo.getIPCam().getSystemOperation() != null){
                                mRemoteInfo.getIPCam().setSystemOperation(remoteInfo.getIPCam().getSystemOperation());
                            }
                            if(remoteInfo.getIPCam().getRecordInfo() != null){
                                mRemoteInfo.getIPCam().setRecordInfo(remoteInfo.getIPCam().getRecordInfo());
                            }
                            if(remoteInfo.getIPCam().getChannelInfo() != null){
                                mRemoteInfo.getIPCam().setChannelInfo(remoteInfo.getIPCam().getChannelInfo());
                            }
                            if(remoteInfo.getIPCam().getChannelStatus() != null){
                                mRemoteInfo.getIPCam().setChannelStatus(remoteInfo.getIPCam().getChannelStatus());
                            }
                            if(remoteInfo.getIPCam().getChannelManager() != null){
                                mRemoteInfo.getIPCam().setChannelManager(remoteInfo.getIPCam().getChannelManager());
                            }
                        }


                        if(mOriginInfo == null){
                            mOriginInfo = originInfo;
                        }

                        notifyChangeRemoteInfo(originInfo);

                    } else {
                        // A reply without IPCam returns false here, so the base class never sees
                        // it.
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mDeviceType != null && mDeviceType == BasePlayActivityV2.DeviceType.TYPE_Double_Light
                    && originInfo.contains("\"IRCutFilterMode\"")) {//获取到双光谱设备灯光模式
                // If the double-light reply has no mode setting, a failure toast is shown and
                // false is returned, skipping the base class.
                mDoubleLightInfo = JAGson.getInstance().fromJson(originInfo, DoubleLightInfo.class);
                if (mDoubleLightInfo == null || mDoubleLightInfo.getIPCam() == null || mDoubleLightInfo.getIPCam().getModeSetting() == null) {
                    JAToast.show(this, getSourceString(SrcStringManager.SRC_preview_light_control_fail));
                    return false;
                }
            }else if(mIsSetDoubleLight){
                // While a double-light change is pending, a reply containing both "option" and
                // "success" clears the flag and closes the loading view.
                if(originInfo.contains("\"option\"") && originInfo.contains("\"success\"")){
                    mIsSetDoubleLight = false;
                    dismissLoadingView();
                }
            }

        }

        return super.onRemoteDataArrived(key, originInfo, endFlag);
    }

    @Override
    public void onGLDisplayCreateCallBack(GL10 arg0, long curWnd, int width, int height) {
        super.onGLDisplayCreateCallBack(arg0, curWnd, width, height);
        // The display mode is reapplied each time the GL surface is created. Aspect ratio is kept
        // only in mode 0 for gateway or demo-list devices.
        mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);
        mJAGlDisplay.setBorderColor(0);
        mJAGlDisplay.setScrollEnable(false);//默认开启禁止移动
        if ((mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway || mDeviceInfo.getFromType() == DeviceInfo.FromType.DemoList)
                && mDisplayMode == 0) {
            mJAGlDisplay.getRender().KeepAspect(true, 0);
        }

        // Wall mode is forced only when the current wall is left.
        JAConnector.getInstance().IsForceWallMode(mCurrentWall == BasePlayActivityV2.WallMode.left);
    }

    @Override
    public boolean onFunctionViewClicked(View item, FunctionViewInfo data, int position) {
        switch (data.getKey()) {
            case 21:
            case 22:
                showLightControl(false, false);
                super.onFunctionViewClicked(item, data, position);
                break;
            case 69:
                hangupCall(true);
            case 70:
                mOpenLightByUser = true;
                if (mDeviceType == BasePlayActivityV2.DeviceType.TYPE_Double_Light) {
                    getDoubleLightMode();
                } else {
                    showLightControl(true, false);
                }
                break;
            case 39:
                // This toggles the wall: down becomes left with mode 3, anything else becomes down
                // with mode 1. Cruising is stopped in mode 3. Returning false skips the landscape
                // timeout below.
                mJAGlDisplay.getRender().ResetPosition(mJAGlDisplay.mRender.mParametricManager, false, 0);
                if (mCurrentWall == BasePlayActivityV2.WallMode.down) {
                    mCurrentWall = BasePlayActivityV2.WallMode.left;
                    mDisplayMode = 3;
                } else {
                    mCurrentWall = BasePlayActivityV2.WallMode.down;
                    mDisplayMode = 1;
                }
                updateCache();
                switchDeviceType(mDeviceType);
                mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);
                if (mDisplayMode == 3) {
                    if (mCurrentCamera.isCruising()) {
                        Toast.makeText(this, getSourceString(SrcStringManager.SRC_preview_does_not_support_cruise), Toast.LENGTH_SHORT).show();
                        stopCruise();
                    }
                } else {
                    mCruiseAnim.start();
                }

                return false;
            case 42:
            case 43:
                showDisplayModeWindow(item);
                break;
            case 72://切换通道
                // A channel switch is refused while recording, and the click still counts as
                // handled.
                if (!handleRecording(getSourceString(SrcStringManager.SRC_play_screenRecording))) {
                    return true;
                }
                showChannelDialog(true);
                break;
            default:
                return super.onFunctionViewClicked(item, data, position);
        }
        // Only landscape function keys hand task 2 to mTimeoutManager.
        if (DisplayFunctionViewHelper.isLandscapeFunction(data.getKey())) {
            mTimeoutManager.doTask(2);
        }
        return true;
    }

}
