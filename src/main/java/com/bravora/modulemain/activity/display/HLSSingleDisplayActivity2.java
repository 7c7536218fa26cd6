/*
 * Plays an HLS stream from the device's URL in a single GL display view, built on
 * SingleDisplayActivityV2. onCreate reads the codecs and the URL and registers for first-frame
 * events. The first GL-create callback then sets up the display and the fisheye crop, and starts
 * FFPlayFile on the cached thread pool with a progress listener. OnProgress enables the controls
 * once and schedules a delayed stop when play time reaches the total. The lifecycle methods pause,
 * resume or stop the file only after mIsGLDisplayCreated is set, and the device-type and
 * function-list hooks trim the controls and pick the scene for this player.
 */
package com.bravora.modulemain.activity.display;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.networkCallback.OnPlayedFirstFrameListener;
import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BasePlayActivityV2;
import com.bravora.modulemain.pojo.FunctionViewInfo;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@Route("com.bravora.modulemain.activity.display.HLSSingleDisplayActivity2")
public class HLSSingleDisplayActivity2 extends SingleDisplayActivityV2 implements OnPlayedFirstFrameListener {

    private static final String TAG = HLSSingleDisplayActivity.class.getSimpleName();

    /**
     * Filled from mDeviceInfo in onCreate and used both as the play source for FFPlayFile and as
     * the connect key, so it stays empty until onCreate has run.
     */
    String url = "";
    private boolean mHasSetInfo;         // 鱼眼裁剪信息是否已设置
    private long[] mConnectHandle;      // 连接会话句柄
    /**
     * Overwritten on every GL-create callback before any branch, so setFishEye passes the latest
     * handle to SetCropInfo.
     */
    private long mManagerHandle;
    /**
     * One reusable runnable, so repeated end-of-stream progress reports reschedule it instead of
     * queuing several stops.
     */
    private Runnable mPlayEndRunnable;
    /**
     * The codec defaults stay in place when device info gives an empty codec string (see
     * initData).
     */
    private String mAudioCodec = "AAC";
    private String mVideoCodec = "H264";
    /**
     * Lets the one-time scene setup in switchDeviceType run once, even though that method calls
     * itself.
     */
    private boolean mInitSetPanorama = false;
    /**
     * Set on the first GL-create callback; the lifecycle methods touch file playback on
     * mJAGlDisplay only after it is true.
     */
    private boolean mIsGLDisplayCreated = false;

    /**
     * Milliseconds between the last end-of-stream progress report and the stop that follows it.
     */
    private static final long DELAY_TO_END_PLAY = 2000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, so the system picks the orientation.
        setRequestedOrientation(-1);
        // initData and the next line dereference mDeviceInfo without a null check, so it must be
        // set by the time super.onCreate returns.
        initData();
        url = mDeviceInfo.getUrl();
        // The first-frame listener is attached only if the render already exists at this point;
        // otherwise OnPlayedFirstFrame is not wired here.
        if (mJAGlDisplay != null && mJAGlDisplay.getRender() != null) {
            mJAGlDisplay.getRender().mFirstFrameListener = this;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a file that was paused; audio restarts only when function view 27 is
        // pressed, matching how onPause stopped it.
        if (mIsGLDisplayCreated && mJAGlDisplay.IsPauseFile()) {
            mJAGlDisplay.FFResumeFile();
            if (mFunctionViewHelper.getFunctionView(27).isPressed()) {
                mJAGlDisplay.PlayAudio();
            }
        }
    }

    @Override
    protected void onPause() {
        // Audio is stopped together with the pause, and onResume restarts it only according to the
        // view state.
        if (mIsGLDisplayCreated && mJAGlDisplay.isPlayingFile()) {
            mJAGlDisplay.FFPauseFile();
            mJAGlDisplay.StopAudio();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mIsGLDisplayCreated) {
            mJAGlDisplay.FFStopPlayFile();
            mJAGlDisplay.StopAudio();
        }
        // Drops a pending end-of-play stop so it cannot run after teardown.
        if (mPlayEndRunnable != null) {
            mHandler.removeCallbacks(mPlayEndRunnable);
            mPlayEndRunnable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void handleExit(final boolean is2Portrait, final boolean updateThumb) {
        // The thumbnail of the current camera is captured before the base exit handling runs.
        captureThumb(mCurrentCamera);
        super.handleExit(is2Portrait, updateThumb);
    }

    /**
     * Stops playback on the cached thread pool rather than the caller's thread. It returns early
     * when the pool is shut down, because execute on a shut-down ExecutorService throws
     * RejectedExecutionException.
     */
    private void stopHlsPlay() {
        if (mCachedThreadPool.isShutdown()) {
            return;
        }
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                if (mJAGlDisplay.isPlayingFile()) {
                    mJAGlDisplay.FFStopPlayFile();
                }
            }
        });
    }

    /**
     * Marks the screen as HLS and copies the codecs from device info when they are non-empty; dots
     * are removed from the video codec, so "H.265" becomes "H265".
     */
    protected void initData() {
        mIsPlayHls = true;
        if (!TextUtils.isEmpty(mDeviceInfo.getAudioCodec())) {
            mAudioCodec = mDeviceInfo.getAudioCodec();
        }
        if (!TextUtils.isEmpty(mDeviceInfo.getVideoCodec())) {
            mVideoCodec = mDeviceInfo.getVideoCodec().replace(".", "");
        }
    }

    @Override
    protected String getDeviceMediaKey(CameraInfo cameraInfo) {
        return cameraInfo.getConnectKey();
    }

    @Override
    public void onGLDisplayCreateCallBack(GL10 gl, long handle, int width, int height) {
        // On the first callback it does the full setup and starts playback. On later callbacks it
        // only reattaches listeners and hides the loading view if the play icon is showing.
        mManagerHandle = handle;
        if (!mIsGLDisplayCreated) {
            mJAGlDisplay.showLoading(0);
            mIsGLDisplayCreated = true;
            mJAGlDisplay.setBorderColor(0);
            // setSplit(1) gives split 0 with scrolling disabled.
            setSplit(1);
            // The full-screen button changes are posted through mHandler rather than made in this
            // GL callback.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDisplayFloatFullScreenIv.setEnabled(true);
                    mDisplayFloatFullScreenIv.setAlpha(1f);
                }
            });
            recordLogFirstFrameStartTime();
            // Runs before the connect contexts are handed to the render; setFishEye reads them
            // from JAConnector itself.
            setFishEye();
            mJAGlDisplay.getRender().setConnectCtxs(JAConnector.getAllConnectCtx(url));
            mJAGlDisplay.setConnectKey(url);
            mJAGlDisplay.EnableAudio(true);
            // Playback starts on the pool, not in the GL callback, and is skipped if the pool is
            // already shut down.
            if (!mCachedThreadPool.isShutdown()) {
                mCachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        // 播放hls
                        mJAGlDisplay.FFPlayFile(url, true, false, false, 0, 0);
                    }
                });
            }

            // 监听播放进度
            mJAGlDisplay.SetProgressListener(this);

            if (mFunctionViewHelper.getFunctionView(27).isPressed()) {
                mJAGlDisplay.PlayAudio();
            }
        } else {
            // Later callbacks, for example after the surface is created again, do not restart
            // playback.
            mJAGlDisplay.initListener();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The loading view is hidden only while the play icon is visible, meaning
                    // playback has ended and was not restarted.
                    if (mDisplayFloatPlayIv.getVisibility() == View.VISIBLE) {
                        mJAGlDisplay.hideLoading(0);
                    }
                }
            });
        }

    }


    @Override
    public void OnProgress(final int playTime, final int totalTime) {
        // Reports with a non-positive total are ignored, which also keeps the end check below from
        // firing on them.
        if (totalTime <= 0) return;
        // The first non-negative progress while the helper is disabled enables the controls; after
        // setEnableStatus(true), isSetEnable keeps later reports from posting again.
        if (playTime >= 0 && !mFunctionViewHelper.isSetEnable()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    mJAGlDisplay.hideLoading(0);
                    mFunctionViewHelper.setEnableStatus(true);
                    mDisplayFloatFullScreenIv.setEnabled(true);
                    mDisplayFloatFullScreenIv.setAlpha(1f);
                }
            });
        }

        // For playTime 120 and totalTime 120, a stop is scheduled 2000 ms later. Each further end
        // report removes and reposts it, so the stop runs 2 s after the last such report.
        if (playTime >= totalTime) {
            if (mPlayEndRunnable == null) {
                mPlayEndRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        stopHlsPlay();
                        resetFunctionUI();
                        mDisplayFloatPlayIv.setImageResource(R.mipmap.play_icon);
                        mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
                    }
                };
            } else {
                mHandler.removeCallbacks(mPlayEndRunnable);
            }

            mHandler.postDelayed(mPlayEndRunnable, DELAY_TO_END_PLAY);
        }
    }

    @Override
    public void OnPlayedFirstFrame(int index, int type) {
        // Waits 1000 ms after the first frame, then saves the image size, restarts audio if the
        // cache has it enabled, and enables the cruise button and panels.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveImageSize(0);

                // 恢复语音状态
                if (mCurrentCache.isEnableAudio()) {
                    // Stopping before opening restarts audio from a known state.
                    mJAGlDisplay.stopAudio();
                    mJAGlDisplay.openAudio();
                }
                mDisplayFloatCruiseIv.setEnabled(true);
                mMainFunctionPanel.setEnable(true);
                mFunctionViewHelper.setEnableStatus(true);
                mDisplayFloatCruiseIv.setAlpha(1f);
            }
        }, 1000);
    }


    /**
     * 设置鱼眼相关
     */
    private void setFishEye() {
        // Applied at most once (mHasSetInfo) and only when the render exists and JAConnector
        // returns at least one context; the crop uses the first context.
        if (!isFishEye()) {
            return;
        }
        if (mJAGlDisplay.getRender() == null || mHasSetInfo) {
            return;
        }
        mConnectHandle = JAConnector.getAllConnectCtx(url);
        if (mConnectHandle == null || mConnectHandle.length == 0) {
            return;
        }
        mJAGlDisplay.getRender().SetCropInfo(mManagerHandle, mConnectHandle[0],
                mDeviceInfo.getCenterX(), mDeviceInfo.getCenterY());
        mJAGlDisplay.SwitchPanoramaMode(1);
        mHasSetInfo = true;
    }


    /**
     * 判断是否为鱼眼设备
     */
    private boolean isFishEye() {
        if (mDeviceInfo != null) {
            // charAt(length - 3) is the third digit counting from the lowest bit, so it always
            // tests bit 2. For 20 ("10100") and for 4 ("100") it is set.
            String deviceTypeStr = Integer.toBinaryString(mDeviceInfo.getDeviceType());
            if (deviceTypeStr.length() >= 3 && deviceTypeStr.charAt(deviceTypeStr.length() - 3) == '1') {
                return true;
            }
            // Without that type bit, any positive radius or center coordinate from device info
            // also counts as fisheye.
            return mDeviceInfo.getRadius() > 0 || mDeviceInfo.getCenterX() > 0 || mDeviceInfo
                    .getCenterY() > 0;
        }
        return false;
    }

    /**
     * _split above 1 gives split 1, otherwise 0, and scrolling is enabled only above 4. So 1 gives
     * split 0 with no scroll, 4 gives split 1 with no scroll, and 9 gives split 1 with scroll.
     */
    private void setSplit(int _split) {
        int split = 0;
        if (_split > 1) {
            split = 1;
        }
        mJAGlDisplay.setSplit(split);
        if (_split <= 4) {
            mJAGlDisplay.setScrollEnable(false);
        } else {
            mJAGlDisplay.setScrollEnable(true);
        }
    }

    @Override
    protected void showMoreMenu(boolean manual) {
    }

    @Override
    protected void switchDeviceType(BasePlayActivityV2.DeviceType deviceType) {
        // Removes function views 9, 10 and 6 and binds view 0 when the scene is 0. On the first
        // call it also computes the scene and fills in defaults where the cache holds -1, then
        // updates the cache and calls itself again.
        super.switchDeviceType(deviceType);
        mMinorFunctionPanel.gone();
        mFunctionViewHelper.unbindView(9, mUsualFunctionRealTimePortList);
        mFunctionViewHelper.unbindView(10, mMainFunctionRealTimeLandList);
        mFunctionViewHelper.unbindView(6, mUsualFunctionRealTimePortList);
        // On the first call this test still sees the scene from before getScene runs below; the
        // recursive call repeats it with the new value.
        if (mCurrentScene == 0) {
            mFunctionViewHelper.bindView(0, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
        }
        if (!mInitSetPanorama) {
            // The flag is set before recursing, so the nested switchDeviceType call skips this
            // block and the recursion stops after one level.
            mInitSetPanorama = true;
            mCurrentScene = getScene(mDeviceInfo);
            if (mCurrentScene > 0) {
                if (mCurrentCache.getDisplayMode() == -1) {
                    mDisplayMode = 1;
                }
                if (mCurrentCache.getSetupMode() == -1) {
                    mCurrentWall = WallMode.down;
                }
                setDisplayAspectMode(1);
            } else {
                mDisplayMode = 0;
            }
            updateCache();
            initDeviceType(true);
            switchDeviceType(mDeviceType);
        }
    }

    @Override
    protected void switchDeviceType(DeviceType deviceType, boolean _3rd) {
        super.switchDeviceType(deviceType, _3rd);
        mFunctionViewHelper.unbindView(9, mUsualFunctionRealTimePortList);
        mFunctionViewHelper.unbindView(10, mMainFunctionRealTimeLandList);
        mFunctionViewHelper.unbindView(6, mUsualFunctionRealTimePortList);
        if (mCurrentScene == 0) {
            mFunctionViewHelper.bindView(0, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
        }
    }

    @Override
    protected int getScene(DeviceInfo deviceInfo) {
        int sceneDisplay = 0;
        int deviceType = deviceInfo.getDeviceType();
        // Bit 4 gives 180; otherwise bit 2 or bit 5 gives 360; otherwise 0. For deviceType 20
        // (10100), bits 4 and 2 are set, and 180 wins because bit 4 is tested first. For 36
        // (100100), the result is 360.
        int isVRScene = (deviceType >> 4) & 1;
        int isFishScene = (deviceType >> 2) & 1;
        int panorama = (deviceType >> 5) & 1;

        if (isVRScene == 1) {
            sceneDisplay = 180;
        } else if (isFishScene == 1) {
            sceneDisplay = 360;
        } else if (panorama == 1) {
            sceneDisplay = 360;
        } else {
            sceneDisplay = 0;
        }
        return sceneDisplay;
    }

    @Override
    protected void sendThumbBroadcast(Intent intent) {
        // The given intent is ignored, and a fresh intent with the fixed action
        // "action_update_demo" is sent instead.
        super.sendThumbBroadcast(new Intent("action_update_demo"));

    }

    @Override
    protected void getUsualFunctionRealTimeList(@NonNull List<FunctionViewInfo> usualFunctionList) {
        // List.remove(Object) matches by equals and leaves the list unchanged if the entry is
        // absent.
        usualFunctionList.remove(mFunctionViewHelper.getFunctionView(63));
    }

    @Override
    protected void getUsualFunctionPlaybackList(@NonNull List<FunctionViewInfo> usualFunctionList) {
        usualFunctionList.remove(mFunctionViewHelper.getFunctionView(66));
    }

    @Override
    protected void getMainFunctionRealTimeLandList(@NonNull List<FunctionViewInfo> mainFunctionList) {
        super.getMainFunctionRealTimeLandList(mainFunctionList);
        // The entry is removed after super has filled the list, so the base cannot add it back
        // here.
        mainFunctionList.remove(mFunctionViewHelper.getFunctionView(19));
    }

    @Override
    protected void change2PortUI() {
        super.change2PortUI();
        mMinorFunctionPanel.gone();
    }

    @Override
    protected void change2PlaybackUI() {
        super.change2PlaybackUI();
        mPlaybackPanel.gone();
    }

    @Override
    protected boolean onConnectChanged(String connectKey, int status, int channelNo, int error, CameraInfo cameraInfo) {
        // Only status 15 is handled: it hides loading for that channel, saves the image size,
        // restarts audio if enabled, marks the thumbnail saved and returns true. Every other
        // status returns false.
        if (status == 15) {
            mJAGlDisplay.hideLoading(channelNo);

            saveImageSize(channelNo);

            // 恢复语音状态
            if (mCurrentCache.isEnableAudio()) {
                mJAGlDisplay.stopAudio();
                mJAGlDisplay.openAudio();
            }
            mCurrentCamera.setThumbSaved(true);
            return true;
        }
        return false;
    }

    @Override
    protected void onPlayClicked(View v) {
        // Restarts the stream from url the same way as the first GL callback. The play icon is
        // hidden and loading is shown until OnProgress hides it again.
        if (!mCachedThreadPool.isShutdown()) {
            mCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    // 播放hls
                    mJAGlDisplay.FFPlayFile(url, true, false, false, 0, 0);
                }
            });
        }

        mDisplayFloatPlayIv.setVisibility(View.GONE);
        mJAGlDisplay.showLoading(0);
    }
}
