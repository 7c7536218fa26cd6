/*
 * Plays a device's HLS stream, given by a URL, on the group GL display, one channel per index up
 * to the device's channel count. onCreate reads the URL and codec names and hooks the
 * animation-end and first-frame listeners; once the GL surface exists each channel is connected,
 * opened and shown loading, and on the first pass the codecs, connect contexts and split layout
 * are set. Channels resume after a display animation ends and 2 s after a double tap, pause in
 * onStop and stop in onDestroy.
 */
package com.bravora.modulemain.activity.display;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.AnimationEndListener;
import com.app.jagles.networkCallback.OnPlayedFirstFrameListener;
import com.chenenyu.router.annotation.Route;

import javax.microedition.khronos.opengles.GL10;

@Route("com.bravora.modulemain.activity.display.HLSNVRDisplayActivity2")
public class HLSNVRDisplayActivity2 extends GroupDisplayActivityV2 implements OnPlayedFirstFrameListener {

    String url = "";
    /**
     * False until the first GL surface callback finishes, so codecs, connect contexts and the
     * split layout are applied once even if the surface is created again.
     */
    private boolean mIsSetParams;
    /**
     * Holds the delayed resume posted by onDoubleClick so onDestroy can cancel it.
     */
    private final Handler mResumeHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = mDeviceInfo.getUrl();
        initData();

        if (mJAGlDisplay != null)
            mJAGlDisplay.mAnimationEndListener = mAnimationEndListener;

        if (mJAGlDisplay != null && mJAGlDisplay.getRender() != null) {
            mJAGlDisplay.getRender().mFirstFrameListener = this;
        }
    }

    /**
     * Defaults kept when the device info gives an empty codec name.
     */
    private String mAudioCodec = "AAC";

    private String mVideoCodec = "H264";

    private void initData() {
        if (!TextUtils.isEmpty(mDeviceInfo.getAudioCodec())) {
            mAudioCodec = mDeviceInfo.getAudioCodec();
        }

        if (!TextUtils.isEmpty(mDeviceInfo.getVideoCodec())) {
            // Dots are stripped, so a value such as "H.264" becomes "H264".
            mVideoCodec = mDeviceInfo.getVideoCodec().replace(".", "");
        }
    }

    final AnimationEndListener mAnimationEndListener = new AnimationEndListener() {
        @Override
        public void OnAnimationEnd(int i) {
            // Posting with zero delay runs the resume on a later pass of the main loop rather than
            // inside the animation callback.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mDeviceInfo.getChannelCount(); i++) {
                        JAConnector.getConnect().ResumeHLSVideo(url, i);
                    }
                }
            }, 0);
        }
    };

    @Override
    protected void onStop() {
        for (int i = 0; i < mDeviceInfo.getChannelCount(); i++) {
            mJAGlDisplay.pauseHLSVideo(url);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending resume before the streams are stopped, so it cannot fire afterwards.
        mResumeHandler.removeCallbacksAndMessages(null);
        for (int i = 0; i < mDeviceInfo.getChannelCount(); i++) {
            mJAGlDisplay.stopHLSVideo(url);
        }
        super.onDestroy();
    }

    @Override
    public void OnPlayedFirstFrame(int index, int type) {
        // Closes the first-frame timing started by recordLogFirstFrameStartTime in
        // onGLDisplayCreateCallBack.
        recordLogFirstFrameEndTime();
    }

    @Override
    public void onDoubleClick(int channel, int rectLength, int switchChannels, boolean isShowCloudDialog, int x, int y) {
        super.onDoubleClick(channel, rectLength, switchChannels, isShowCloudDialog, x, y);

        // After the base double-tap handling, every channel of the URL is resumed 2000 ms later.
        mResumeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mDeviceInfo.getChannelCount(); i++) {
                    JAConnector.getConnect().ResumeHLSVideo(url, i);
                }
            }
        }, 2000);
    }

    @Override
    public void onGLDisplayCreateCallBack(GL10 gl10, long p, int width, int height) {
        mJAGlDisplay.setBorderColor(0);
        mDisplayFloatFullScreenIv.setEnabled(true);
        mDisplayFloatFullScreenIv.setAlpha(1);
        for (int i = 0; i < mDeviceInfo.getChannelCount(); i++) {
            JAConnector.getConnect().ConnectHLS(url, i);
            recordLogFirstFrameStartTime();

            mJAGlDisplay.openHLSVideo(url);
            mJAGlDisplay.showLoading(i);
            // This block runs for every channel on the first pass, since mIsSetParams is set only
            // after the loop; the video codec goes with key 101 and the audio codec with key 100.
            if (!mIsSetParams) {
                JAConnector.getConnect().SetHLSVideoParams(url, i, 101, mVideoCodec);
                JAConnector.getConnect().SetHLSVideoParams(url, i, 100, mAudioCodec);
                {
                    mJAGlDisplay.getRender().setConnectCtxs(JAConnector.getAllConnectCtx(url));
                    mJAGlDisplay.setConnectKey(url);
                }

            }

        }
        // Set after the loop so the split is sized for all channels and later surface callbacks
        // skip this setup.
        if (!mIsSetParams) {
            setSplit(mDeviceInfo.getChannelCount());
            mIsSetParams = true;
        }
    }

    private void setSplit(int count) {
        // Split mode is 0 for one channel and 1 for more, and scrolling is on only above four: 1
        // channel gives mode 0 without scroll, 4 give mode 1 without scroll, 9 give mode 1 with
        // scroll.
        int iSplitMode = 0;
        if (count > 1) {
            iSplitMode = 1;
        }
        mJAGlDisplay.setSplit(iSplitMode);
        if (count <= 4) {
            mJAGlDisplay.setScrollEnable(false);

        } else {
            mJAGlDisplay.setScrollEnable(true);
        }

    }
}
