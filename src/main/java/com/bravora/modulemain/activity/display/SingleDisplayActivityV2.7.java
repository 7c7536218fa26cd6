package com.bravora.modulemain.activity.display;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.AnimationEndListener;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.FishParam;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BasePlayActivityV2;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulesrc.SrcStringManager;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@Route("com.bravora.modulemain.activity.display.SingleDisplayActivityV2")
public class SingleDisplayActivityV2 extends CommonDisplayActivityV2 implements
        SeekBar.OnSeekBarChangeListener, AnimationEndListener {

    @BindView(2131493806)
    ImageView mBatteryIv;

    @BindView(R2.id.tv_battery_value)
    TextView mBatteryTv;

    /**
     * 当前灯泡设备类型
     */
    protected BasePlayActivityV2.DeviceType mDeviceType;

    /**
     * 电池电量悬浮显示
     */
    private ViewHelper mBatteryPanel;

    /**
     * 当前墙面类型
     */
    protected BasePlayActivityV2.WallMode mCurrentWall;

    /**
     * 当前视频场景类型
     */
    protected int mCurrentScene;

    private float[] mCurrentPosition;
    /**
     * 当前设备显示模式
     */
    protected int mDisplayMode;

    private boolean mInitOOB;
    private float mCurrentCruiseY;
    private boolean mIsRight;

    @BindView(R2.id.ll_video_landscape_room_control)
    LinearLayout mLightControlLandLl;

    private ValueAnimator mCruiseAnim;

    private ThumbInfo mGatewayThumbInfo;

    private void updateBatteryInfo(int level, final String batteryStatus) {
        // The panel appears only during live view in portrait. The UI update is posted to mHandler
        // either way.
        if (!mIsOnPlayback) {
            if (!isLandscapeOrFullDisplay()) {
                mBatteryPanel.show();
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mBatteryIv.setImageResource(level);
                // The channel is reopened only on the first call that sets the close flag. Later
                // calls just refresh the icon and text.
                boolean needReOpenChannel = !mCurrentCache.isCloseDevice();
                mCurrentCache.setCloseDevice(true);
                mBatteryTv.setText(batteryStatus);
                if (needReOpenChannel) {
                    if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                        mCurrentCamera.setStream(0);
                    }
                    mFunctionViewHelper.setPressStatus(9, true,
                            true);
                    if (!mIsOnPlayback) {
                        mJAGlDisplay.closeVideo(mCurrentCamera.getConnectKey(), mCurrentCamera.getStream(),
                                mCurrentCamera.getChannel(), mCurrentCamera.getRenderIndex());
                        openDevice(true);
                    }
                }
            }
        });
    }

    private void handleSignalStrengthLayout(int value) {
        // Values of 0 or less are ignored. Otherwise the pending FPS runnable is removed before
        // the signal views are set.
        if (value > 0) {
            if (mFPSRunnable != null){
                mHandler.removeCallbacks(mFPSRunnable);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Above 70 shows strong. 31 to 70 shows centre, with middle_2 for 51 to 70 and
                    // middle_1 for 31 to 50. 30 or less shows weak.
                    if (value > 70) {
                        mDisplayFloatNetworkTv.setText(SrcStringManager.SRC_strong);
                        mDisplayFloatNetworkIv.setImageResource(R.mipmap.icon_signal_high);
                    } else if (value > 30) {
                        mDisplayFloatNetworkTv.setText(SrcStringManager.SRC_centre);
                        mDisplayFloatNetworkIv.setImageResource(value > 50 ? R.mipmap.icon_signal_middle_2 : R.mipmap.icon_signal_middle_1);
                    } else {
                        mDisplayFloatNetworkTv.setText(SrcStringManager.SRC_weak);
                        mDisplayFloatNetworkIv.setImageResource(R.mipmap.icon_signal_low);
                    }
                }
            });
        }
    }

    /**
     * Must run before startCruise or stopCruise, which use mCruiseAnim without a null check. Each
     * run lasts 5000 ms. If the camera is still cruising when it reaches 5, cruise is stopped and
     * started again, so panoramic cruise is re-issued about every 5 seconds.
     */
    private void initAnim(){
        mCruiseAnim = ValueAnimator.ofInt(5);
        mCruiseAnim.setDuration(5000);
        mCruiseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                Log.d("mCruiseAnim", "value:"+value+" "+mCurrentCamera.isCruising());

                if (value == 5 && mCurrentCamera.isCruising()) {
                    stopCruise();
                    startCruise();
                }
            }
        });
    }

    private boolean startCruise() {
        mCurrentCamera.setCruising(true);
        mCruiseViewHelper.setPressed(true);
        // Non-panoramic devices cruise by PTZ. They return true without starting the restart
        // animator.
        if (!mCurrentCache.isPanorama()) {
            startPtzCtrl(8);
            return true;
        }
        boolean cruiseSupported = true;
        // Renderer mode 11 takes priority over mDisplayMode and is handled like mode 3.
        int mode =mDisplayMode;
        if(mJAGlDisplay.GetMode() == 11){
            mode = 11;
        }
        switch (mode) {
            case 1:
                float[] mSourcePosition =
                        mJAGlDisplay.getRender().GetObjectPosition(mJAGlDisplay.getRender().mParametricManager, 0, false, 0);
                float[] mSourcePosition2 = mJAGlDisplay.getRender().GetObjectPosition(mJAGlDisplay.getRender().mParametricManager, 2, false, 0);

                if (mCurrentWall==BasePlayActivityV2.WallMode.down) {
                    // Each StartAnimation call runs only when the position differs. The float
                    // comparison is exact, so any small drift triggers a new animation.
                    if(mSourcePosition[2]!=3.0f){
                        mSourcePosition[2]=3.0f;
                        mJAGlDisplay.StartAnimation(mSourcePosition, 100, 80000, false, 0, false, 0,false, 360);
                    }
                    if(mSourcePosition2[0] == 45 && mSourcePosition2[1] == 0){
                        mJAGlDisplay.StartAnimation(mSourcePosition2, 100, 80000, false, 2, false, 0,false, 360);
                    }else{
                        // On the down wall the view is moved to x=45, y=0, and 90 degrees are
                        // added to z.
                        mSourcePosition2[0] = 45;
                        mSourcePosition2[1] = 0;
                        mSourcePosition2[2] += 90f;
                        mJAGlDisplay.StartAnimation(mSourcePosition2, 100, 80000, false, 2, false, 0, false,360);
                    }
                } else {

                    if(mSourcePosition[2]!= 1.75f){
                        mSourcePosition[2] = 1.75f;
                        mJAGlDisplay.StartAnimation(mSourcePosition, 100, 80000, false, 0, false, 0,false, 180);
                    }


                    // The current y becomes the start point for the 180 bounce in startCruise2.
                    mCurrentCruiseY = mSourcePosition2[1];

                    if(mSourcePosition2[0] == 0 && mSourcePosition2[2] == 0){
                        startCruise2(180);
                    }else{
                        mSourcePosition2[0] = 0;
                        mSourcePosition2[2] = 0;
                        mJAGlDisplay.StartAnimation(mSourcePosition2, 100, 80000, false, 2, false, 0,false, 180);
                    }
                }

                break;
            // These modes do not support cruise. The flags set at the top are undone, and the
            // method returns false.
            case 3:
            case 11:
                Toast.makeText(SingleDisplayActivityV2.this
                        , getSourceString(SrcStringManager.SRC_preview_does_not_support_cruise)
                        , Toast.LENGTH_SHORT).show();
                cruiseSupported = false;
                mCurrentCamera.setCruising(false);
                mCruiseViewHelper.setPressed(false);

                break;
            case 2: {
                float[] mSourcePosition12 = {0.003f, 0, 0};
                mJAGlDisplay.StartAnimation(mSourcePosition12, 10, 1000, true, 0, true, 0, false, 2);
            }
            break;
            case 4:
                for (int m = 0; m < 2; m++) {
                    float[] mSourcePosition11 = {-0.003f, 0, 0};
                    mJAGlDisplay.StartAnimation(mSourcePosition11, 10, 10, true, 0, true, m, false, 4);
                }
                break;
            case 5:

                for (int m = 0; m < 4; m++) {
                    float[] mSourcePosition13 = {0, 0, 0.05f};
                    mJAGlDisplay.StartAnimation(mSourcePosition13, 1, 10, true, 2, false, m, false, 5);
                }
                break;
        }

        if (!mCruiseAnim.isRunning()) {
            mCruiseAnim.start();
        }

        return cruiseSupported;
    }

    private void startCruise2(int type) {
        //360
        if (type == 360) {
            if (mCurrentWall == BasePlayActivityV2.WallMode.down) {
                mCurrentPosition = mJAGlDisplay.getRender().GetObjectPosition(
                        mJAGlDisplay.getRender().mParametricManager, 2, false, 0);

                mCurrentPosition[0] = 45f;
                mCurrentPosition[1] = 0f;
                mCurrentPosition[2] += 360f;
                mJAGlDisplay.StartAnimation(mCurrentPosition, 10000, 0, false, 2, false, 0,
                        false, type);
            } else {
                // The bounds are strict here, so y can reach 46 or -46 before turning. Example:
                // y=45 moving right becomes 46; the next call turns it to 45. mIsRight starts
                // false, so the first step goes toward negative y.
                if (mCurrentCruiseY < -45) {
                    mIsRight = true;
                }
                if (mCurrentCruiseY > 45) {
                    mIsRight = false;
                }
                float multiple = 1;
                if (mIsRight) {
                    multiple = 1.0f * multiple;
                    mCurrentCruiseY = mCurrentCruiseY + multiple;
                } else {
                    multiple = -1.0f * multiple;
                    mCurrentCruiseY = mCurrentCruiseY + multiple;
                }

                float[] position = {0,mCurrentCruiseY,0};
                mJAGlDisplay.StartAnimation(position, 15, 500, false, 2, false, 0, true, type);
            }
        }else if(type == 180){
            // In 180 mode y moves one degree per call and turns at the bounds, so once inside it
            // stays within -36..36. Example: y=35 moving right becomes 36; the next call turns it
            // around and it becomes 35.
            if (mCurrentCruiseY <= -36) {
                mIsRight = true;
            }
            if (mCurrentCruiseY >= 36) {
                mIsRight = false;
            }
            float multiple = 1;
            if (mIsRight) {
                multiple = 1.0f * multiple;
                mCurrentCruiseY = mCurrentCruiseY + multiple;
            } else {
                multiple = -1.0f * multiple;
                mCurrentCruiseY = mCurrentCruiseY + multiple;
            }

            float[] position = new float[]{0, mCurrentCruiseY, 0};
            Log.d("SingleDisplayActivityV2", "startCruise2: mCurrentCruiseY = " + mCurrentCruiseY);
            mJAGlDisplay.StartAnimation(position, 15, 500, false, 2, false, 0, true, type);
        }
    }

    /**
     * Cruising is cleared before end() because end() delivers a final update with value 5. If the
     * flag were still set, that update would call stopCruise and startCruise again.
     */
    private void stopCruise(){
        mJAGlDisplay.ClearAnimation();
        mCurrentCamera.setCruising(false);
        mCruiseAnim.end();
        if (!mCurrentCache.isPanorama()) {
            startPtzCtrl(15);
        }
        mCruiseViewHelper.setPressed(false);
    }


    public void deviceInitOnOOB(int sceneMode,int wall,boolean IsDisplayWhole){

        BasePlayActivityV2.DeviceType deviceType = null;
        if (IsDisplayWhole) {
            mInitOOB = false;
            // Wall values other than 0 and 1 leave mCurrentScene and mCurrentWall unchanged.
            if (wall == 1) {
                mCurrentWall = BasePlayActivityV2.WallMode.left;
                mCurrentScene = 180;
                JAConnector.getInstance().IsForceWallMode(true);
            } else if(wall==0){
                mCurrentScene = 360;
                mCurrentWall = BasePlayActivityV2.WallMode.down;
                JAConnector.getInstance().IsForceWallMode(false);
            }
        } else {
            if (sceneMode == 180) {
                mCurrentScene = 180;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_180;
                JAConnector.getInstance().IsForceWallMode(true);
            } else if (sceneMode == 360) {
                mCurrentScene = 360;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_360;
                JAConnector.getInstance().IsForceWallMode(false);
            } else if (sceneMode == 720) {
                mCurrentScene = 720;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_720;
                JAConnector.getInstance().IsForceWallMode(false);
            }else {
                mCurrentScene = 180;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_180;
                JAConnector.getInstance().IsForceWallMode(true);
            }


            // Wall 3 overrides the scene mode to 360 and selects display mode 1.
            if(wall ==3 && mCurrentScene != 0){
                mCurrentScene = 360;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_360;
                mDisplayMode = 1;
            }


            // With setup mode -1 each call toggles the wall between left and down. Otherwise setup
            // mode 0 means left and any other value means down.
            if (mCurrentScene > 0 && mCurrentCache.getSetupMode() == -1) {
                if (mCurrentWall == BasePlayActivityV2.WallMode.left) {
                    mCurrentWall = BasePlayActivityV2.WallMode.down;
                } else {
                    mCurrentWall = BasePlayActivityV2.WallMode.left;
                }
            }
            if (mCurrentScene > 0 && mCurrentCache.getSetupMode() != -1) {
                if (mCurrentCache.getSetupMode() == 0) {
                    mCurrentWall = BasePlayActivityV2.WallMode.left;
                } else {
                    mCurrentWall = BasePlayActivityV2.WallMode.down;
                }
            }

        }

        // The position is reset here and again after the device type change below, so both the old
        // and the new type start from the default view.
        mJAGlDisplay.getRender().ResetPosition(mJAGlDisplay.getRender().mParametricManager, false, mCurrentCamera
                .getRenderIndex());


        // The one-time setup below runs once until mInitOOB is cleared. Only the display-whole
        // path above clears it.
        if (!mInitOOB) {
            mInitOOB = true;

            if (mCurrentScene > 0 && mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType
                    .Gateway) {
                // The stream is reopened on stream 0 after a 500 ms pause. An interrupted sleep is
                // only logged and the reopen still happens.
                closeDevice();
                mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
                mCurrentCamera.setStream(0);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                openDevice(true);
            } else if(mCurrentScene == 0){
                if (wall ==3) {
                    closeDevice();
                    mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
                    mCurrentCamera.setStream(1);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    openDevice(true);
                    if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                        mJAGlDisplay.getRender().KeepAspect(true, 0);
                    }
                }
            }

            if (deviceType != null) {
                // mDeviceType is replaced only when its current value is not one of these
                // panoramic types and the new value is. Once a panoramic type is set, later OOB
                // results keep it; only the display-whole path below forces TYPE_F5.
                if (!Arrays.asList(BasePlayActivityV2.DeviceType.TYPE_180,BasePlayActivityV2.DeviceType.TYPE_360,BasePlayActivityV2.DeviceType.TYPE_720,BasePlayActivityV2.DeviceType.TYPE_Light,BasePlayActivityV2.DeviceType.TYPE_F5).contains(mDeviceType) && Arrays.asList(BasePlayActivityV2.DeviceType.TYPE_180,BasePlayActivityV2.DeviceType.TYPE_360,BasePlayActivityV2.DeviceType.TYPE_720,BasePlayActivityV2.DeviceType.TYPE_Light,BasePlayActivityV2.DeviceType.TYPE_F5).contains(deviceType)) {
                    mDeviceType = deviceType;
                }
            }

            mJAGlDisplay.getRender().ResetPosition(mJAGlDisplay.getRender().mParametricManager, false, mCurrentCamera
                    .getRenderIndex());
            if(IsDisplayWhole){
                mDeviceType = BasePlayActivityV2.DeviceType.TYPE_F5;
                updateCache();
                initDeviceType(false);
            }else {
                updateCache();
                initDeviceType(true);
            }
            switchDeviceType(mDeviceType);
        }
        setDisplayAspectMode(1);
    }


    private void resetFishEye(){
        if (mRemoteInfo == null
                || mRemoteInfo.getIPCam() == null
                || mRemoteInfo.getIPCam().getChannelInfo() == null
                || mRemoteInfo.getIPCam().getChannelInfo().size() == 0) {
            return;
        }
        boolean isFishEye = false;
        // Any exception, such as an index out of range or a null serial, leaves isFishEye false. A
        // serial starting with "F" marks a fish-eye channel.
        try {
            isFishEye = ((RemoteInfo.ChannelInfoClass) mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentCamera.getRenderIndex())).getSerialNum() != null
                    && ((RemoteInfo.ChannelInfoClass) mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentCamera.getChannel())).getSerialNum().startsWith("F");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applies only in gateway playback. After the first fetch the cached thumb is reused.
        if (mIsOnPlayback && mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway && isFishEye) {
            if (mGatewayThumbInfo == null) {
                ThumbManager.getInstance().getThumb(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo
                                .getCurrentChannel(),
                        new ThumbManager.OnThumbCallback() {
                            @Override
                            public void onThumb(ThumbInfo thumb) {
                                setFishEyeParams(thumb);
                                mGatewayThumbInfo = thumb;
                            }
                        });
            } else {
                setFishEyeParams(mGatewayThumbInfo);
            }
        }
    }

    private void setFishEyeParams(ThumbInfo thumb) {
        if (thumb != null) {
            mGatewayThumbInfo = thumb;
            List<FishParam> params = thumb.getFishParams();
            if (params != null && params.size() > 0) {
                // Exactly two parameter sets switch on lens mode. Missing angle data is passed
                // with size 0.
                boolean lensMode = params.size() == 2;
                for (FishParam fishParam : params) {
                    int size = 0;
                    if (fishParam.getAngleData() != null) {
                        size = fishParam.getAngleData().length;
                    }
                    mJAGlDisplay.getRender().SetFishEyeParameters(
                            thumb.getSourceWidth(), thumb.getSourceHeight(), fishParam
                                    .getCenterX(), fishParam.getCenterY(), fishParam.getRadius(),
                            fishParam.getAngleX(), fishParam.getAngleY(), fishParam.getAngleZ(),
                            fishParam.getIndex(), fishParam.getAngleData(), size, lensMode
                    );
                    mJAGlDisplay.getRender().CleanFishEyeParameterFlag(true);
                }
            }
        }
    }

    @Override
    protected void onOOBFrameResultCall(final int installMode, final int scene, final long time) {
        super.onOOBFrameResultCall(installMode, scene, time);
        // Serials starting with JAZ or JAS skip OOB handling, though the base class still receives
        // the call.
        if (mDeviceInfo.getSerialID() != null
                && (mDeviceInfo.getSerialID().startsWith("JAZ") || mDeviceInfo.getSerialID().startsWith("JAS"))) {
            return;
        }
        Log.d("onOOBFrameResultCall", "installMode:" + installMode + " scene:" + scene+" time:"+ time);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Time 0 never changes a TYPE_F5 device. It reinitialises only when the channel or
                // scene changed: always for gateways, and for single devices only when the cached
                // scene is -1. A non-zero time always takes the display-whole path.
                if (time == 0){
                    if (mDeviceType == BasePlayActivityV2.DeviceType.TYPE_F5) {
                        return;
                    }
                    if (mLastChannel != mCurrentCamera.getChannel() || mCurrentScene != scene){
                        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway ||
                                (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single && mCurrentCache.getScene() == -1)) {
                            deviceInitOnOOB(scene,installMode,false);
                        }
                    }
                }else {
                    deviceInitOnOOB(scene,installMode,true);

                }
            }
        });
    }

    @Override
    public void onSingleClick(int offX, int offY, int curentRenderIndex, boolean hasMove, int
            destX, int destY) {
        // In landscape or full display with the light control visible, a tap hides the control
        // instead of reaching the base handler.
        if (!isLandscapeOrFullDisplay() || mLightControlLandLl.getVisibility() != View.VISIBLE) {
            super.onSingleClick(offX, offY, curentRenderIndex, hasMove, destX, destY);
        } else {
            showLightControl(false, false);
        }
    }

    @Override
    public void onDoubleClick(int offX, int offY, int curentRenderIndex, boolean hasMove, int
            destX, int destY) {
        super.onDoubleClick(offX, offY, curentRenderIndex, hasMove, destX, destY);
        mJAGlDisplay.defaultDoubleClick(curentRenderIndex, mCurrentScene, destY, mCurrentCamera
                .getRenderIndex());
    }

    protected void onClickBackup(View target) {
        // Backup opens only when the channel is open or the video service is -1. Otherwise the
        // user is asked to wait.
        if (mOpenChannel || mDeviceInfo.getVideoService() == -1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("_camera_info_list", (Serializable) mDeviceInfo.getCameraList());
            bundle.putSerializable("search_channel", mCurrentCamera.getRenderIndex());
            Router.build("com.bravora.moduilebackup.activity.VideoBackupExploreActivity").with(bundle).go(this);
        } else {
            showToast(getSourceString(SrcStringManager.SRC_preview_wait_tips));
        }
    }
}
