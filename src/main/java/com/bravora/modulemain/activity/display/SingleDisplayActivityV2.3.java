package com.bravora.modulemain.activity.display;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.listener.AnimationEndListener;
import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.bravora.modulemain.activity.display.SingleDisplayActivityV2")
public class SingleDisplayActivityV2 extends CommonDisplayActivityV2 implements SeekBar.OnSeekBarChangeListener, AnimationEndListener {

    protected int mCurrentScene;
    protected WallMode mCurrentWall;
    protected int mDisplayMode;

    private  boolean mOpenLightByUser;
    private boolean mIsDoubleLight;
    private boolean mIsSetDoubleLight;
    private boolean mIsSupportCruise;
    private boolean isNVRODM2Gateway;
    protected DeviceType mDeviceType;
    private boolean mHandleSignal;

    private ValueAnimator mCruiseAnim;

    private MultiItemWrapperWindow mDisplayModeWindow;
    private ViewHelper mBatteryPanel;

    @BindView(R2.id.tv_device_flow)
    TextView mNetworkFlowTv;
    private ViewHelper mNetworkFlowPanel;


    private boolean mShowLightPanel;

    @BindView(R2.id.seek_brightness)
    SeekBar mLightProgressBar;
    @BindView(R2.id.seek_brightness_land)
    SeekBar mLightProgressBarLand;
    @BindView(R2.id.light_control_bright)
    TextView mLightControlBrightTv;
    @BindView(R2.id.light_control_bright_land)
    TextView mLightControlBrightLandTv;
    @BindView(R2.id.tv_control_progress)
    TextView mProgressTv;
    @BindView(R2.id.tv_control_progress_land)
    TextView mProgressLandTv;



    @Override
    public boolean onMultiItemClicked(int what, MultiItemData dataItem, int groupIndex) {
        //更换视图
        if(what == 113){
            // updateCache runs before the panorama switch, so the cache already holds the new
            // mode.
            mDisplayMode = dataItem.getValue();
            if(mCurrentWall != WallMode.left && mDisplayMode == 1){
                isLandscapeOrFullDisplay();
            }
            updateCache();

            // Mode 3 resets the view position, and it also stops cruising, because this mode does
            // not support cruise.
            if(mDisplayMode == 3){
                mJAGlDisplay.getRender().ResetPosition(mJAGlDisplay.mRender.mParametricManager,false,0);
            }
            //AR拼接 、广角、360° 切换
            mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);

            if(mCurrentCamera.isCruising()){
                if (mDisplayMode == 3) {
                    Toast.makeText(this, getSourceString(com.bravora.modulesrc.SrcStringManager.SRC_preview_does_not_support_cruise), Toast.LENGTH_SHORT).show();
                    stopCruise();
                } else {
                    // Any other mode restarts the cruise animation so it keeps running in the new
                    // view.
                    mCruiseAnim.start();
                }
            }
            mFunctionViewHelper.setImageResId(42,false,dataItem.getDisplayImgResId());
            mFunctionViewHelper.setImageResId(43,false,dataItem.getDisplayLandImgResId());
            if(mIsOnPlayback){
                if (mLandPlaybackFunctionAdapter != null) {
                    mLandPlaybackFunctionAdapter.notifyDataSetChanged();
                }
                if (mLandPlaybackLeftFunctionAdapter != null) {
                    mLandPlaybackLeftFunctionAdapter.notifyDataSetChanged(); }

            }
        }
        //切换回放通道
        if(what == 114){
            switchPlaybackChannel(dataItem.getValue());
        }
        return super.onMultiItemClicked(what, dataItem, groupIndex);
    }


    @Override
    protected void onPTZSpeedSet(int speed) {
        super.onPTZSpeedSet(speed);
        mCurrentCamera.setPtzSpeed(speed);

        RemoteHelper.setDevicePtzSpeed(mCurrentCamera.getConnectKey(), mCurrentCamera.getChannel(), speed,
                "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    @Override
    protected void change2LangUI() {
        super.change2LangUI();

        if(mCurrentCamera.isCruising()){
            //重新开始ObjectAnimator
            mCruiseAnim.start();
        }

        switchDeviceType(mDeviceType,true);
        showMoreMenu(false);
        changeSignalLayout(false);
        if(mShowLightPanel) {
            // The light panel is reopened after rotation as if the user had opened it.
            mOpenLightByUser = true;
            showLightControl(true,mIsDoubleLight);
        }
        if(mIsSupportCruise){
            if(mIsOnPlayback){
                mCruiseViewHelper.gone();
            }
        }
        if(mBatteryPanel!=null){
            mBatteryPanel.gone();
        }
        if(mNetworkFlowPanel!=null){
            mNetworkFlowPanel.gone();
        }
        /**切换横屏时，通道面板关闭*/
        if(mChannelDialog!=null&&mChannelDialog.isShowing()){
            mChannelDialog.dismiss();
        }
    }



    @Override
    protected void change2PortUI() {
        super.change2PortUI();

        if(mCurrentCamera.isCruising()){
            //重新开始ObjectAnimator
            mCruiseAnim.start();
        }
        switchDeviceType(mDeviceType,true);
        showMoreMenu(true);
        if(mHandleSignal){
            changeSignalLayout(true);
        }
        if(mShowLightPanel) {
            mOpenLightByUser = true;
            showLightControl(true,mIsDoubleLight);
        }else{
            showLightControl(false,false);
        }
        if(mIsSupportCruise){
            if(mIsOnPlayback){
                // In portrait playback, the cruise panel shows only for panoramic cache entries.
                if(!mCurrentCache.isPanorama()){
                    mCruiseViewHelper.gone();
                }else{
                    mCruiseViewHelper.show();
                }
            }else{
                mCruiseViewHelper.show();
            }
        }
        if(mDisplayModeWindow != null && mDisplayModeWindow.isShowing()){
            mDisplayModeWindow.dismiss();
        }
    }


    @Override
    protected boolean onVideoServiceChange(String deviceKey, int serviceType, int isServiceClose) {
        if(mDeviceInfo != null){
            mDeviceInfo.setVideoService(serviceType);
        }
        showPlayError(getSourceString(com.bravora.modulesrc.SrcStringManager.SRC_preview_no_video_service_off),mCurrentCamera.getRenderIndex(),true,serviceType);
        return super.onVideoServiceChange(deviceKey,serviceType,isServiceClose);
    }

    @Override
    protected void change2RealTimeUI() {
        super.change2RealTimeUI();
        switchDeviceType(mDeviceType);
        if(mShowLightPanel){
            mMinorFunctionPanel.gone();
        }
        if(!isNVRODM2Gateway){
            // Live view adds the daylight-saving offset to the timezone, but playback uses the
            // plain timezone. NVR gateways skip this in both modes.
            JAConnector.setTimezone(mCurrentCamera.getConnectKey(), mCurrentCamera.getTimezone() + offsetDSTTime(mCurrentCamera.getDaylightOfTime()), mCurrentCamera.getRenderIndex());
        }
        if(mIsSupportCruise){
            if(!isLandscapeOrFullDisplay()){
                mCruiseViewHelper.show();
            }
        }

        mFunctionViewHelper.bindAdapter2View(mUsualFunctionAdapter,true);
        mFunctionViewHelper.bindAdapter2View(mLandFunctionAdapter,true);
        changeCruise(true);

        // The flow panel shows only when a flow value exists (at least 0), the float panel is
        // enabled, the screen is portrait and the flow text is not empty.
        if(mDeviceInfo.getFlow()>=0&&mIsFloatPanelShow){
            if(isLandscapeOrFullDisplay()){
                mNetworkFlowPanel.gone();
            }else {
                /**流量文字不为空时才显示流量面板*/
                if(!TextUtils.isEmpty(mNetworkFlowTv.getText())){
                    mNetworkFlowPanel.show();
                }
            }
        }else {
            mNetworkFlowPanel.gone();
        }
    }

    @Override
    protected void change2PlaybackUI() {

        super.change2PlaybackUI();
        if(!isNVRODM2Gateway){
            JAConnector.setTimezone(mCurrentCamera.getConnectKey(),mCurrentCamera.getTimezone(),mCurrentCamera.getRenderIndex());

        }
        showLightControl(false,false);
        mMinorFunctionPanel.hide();
        //回放时移除实时预览的部分功能
        mFunctionViewHelper.unbindView(9, mUsualFunctionRealTimePortList);
        mFunctionViewHelper.unbindView(9, mMainFunctionRealTimeLandList);

        changeCruise(true);
        mBatteryPanel.gone();
    }

    @Override
    protected void onCruiseClicked() {
        super.onCruiseClicked();
        /**记录切换前的巡航状态,仅在开启巡航时提示*/
        boolean oldState = mCurrentCamera.isCruising();
        // The state is read before the toggle so the toast only appears for an off-to-on change.
        boolean isCruising = changeCruise(mCurrentCamera.isCruising());
        if(!oldState&&isCruising&&mCurrentCamera.isCruising()){
            JAToast.show(this,SrcStringManager.SRC_preview_turn_on_auto_cruise);
        }

    }

    @Override
    public void onUp() {
        super.onUp();
        if(mCurrentCamera.isCruising()){
            //重新开始ObjectAnimator
            mCruiseAnim.start();
        }

    }




    /**
     *  巡航动画结束后继续下一段巡航
     */
    @Override
    public void OnAnimationEnd(int currentIndex) {
        // Chains the next segment only while cruising, so stopping cruise breaks the loop.
        if(mCurrentCamera.isCruising()){
            startCruise2(currentIndex);

        }

    }
    /**
     * 针对亮度拖动
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags send a light level, so setting the bar from code sends nothing. Drags
        // pass false and the release passes true with the final position.
        if(fromUser) {
            handleLightProgress(false, mCurrentCamera.getChannel(), 1, progress);
        }
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handleLightProgress(true, mCurrentCamera.getChannel(), 1, seekBar.getProgress());
    }

    /**
     * 点击更多菜单按钮,录像时不响应
     * @param view
     */
    @OnClick(R2.id.title_more)
    void onClickMoreMenu(View view){
        // The more menu is ignored while recording.
        if(mJAGlDisplay.isRecord) return;
        onClickSettings(view);
    }


    /**
     * 灯控面板返回
     */
    @OnClick(R2.id.light_control_back)
    public void onLightControlBack(){
        showLightControl(false,false);
    }

    @OnClick({R2.id.light_control_switch_on,R2.id.light_control_switch_on_land,R2.id.light_control_switch_off,R2.id.light_control_switch_off_land
            ,R2.id.light_control_auto,R2.id.light_control_auto_land,R2.id.light_control_intelligent,R2.id.light_control_intelligent_land})
    void onClickLightControl(View view){


        int id = view.getId();
        SeekBar lightSeek = mLightProgressBar;
        TextView lightControl = mLightControlBrightTv;
        TextView lightProgress = mProgressTv;
        // Landscape or full display uses the landscape set of controls. Both sets share the same
        // handlers.
        if(isLandscapeOrFullDisplay()){
            lightSeek = mLightProgressBarLand;
            lightControl = mLightControlBrightLandTv;
            lightProgress = mProgressLandTv;
        }
        mOpenLightByUser = true;
        // Double-light devices use named mode strings and keep the double-light panel. Other
        // devices use numeric light modes.
        if(id == R.id.light_control_switch_on||id == R.id.light_control_switch_on_land){
            if(mDeviceType == DeviceType.TYPE_Double_Light) {
                mIsSetDoubleLight = true;
                handleDoubleLightMode("ir");
                showLightControl(true,true);
            }else{
                //开灯（当前模式）
                seekBarEnable(lightSeek,lightControl,true);
                lightControl.setTextColor(getResources().getColor(R.color.src_text_c2));
                lightProgress.setTextColor(getResources().getColor(R.color.src_text_c2));
                handleLightMode(0,  "standard",1,1);
                showLightControl(true,false);
            }

        }else if(id == R.id.light_control_switch_off||id == R.id.light_control_switch_off_land){
            //关灯
            if(mDeviceType == DeviceType.TYPE_Double_Light) {
                mIsSetDoubleLight = true;
                handleDoubleLightMode("light");
                showLightControl(true,true);
            }else{
                seekBarEnable(lightSeek,lightControl,false);
                lightControl.setTextColor(getResources().getColor(R.color.src_text_c2));
                lightProgress.setTextColor(getResources().getColor(R.color.src_text_c2));
                handleLightMode(1,"standard", 0,1);
                showLightControl(true,false);
            }

        }
        else if(id == R.id.light_control_auto||id == R.id.light_control_auto_land){
            //自动(当前亮度)
            if(mDeviceType == DeviceType.TYPE_Double_Light) {
                mIsSetDoubleLight = true;
                handleDoubleLightMode("smart");
                showLightControl(true,true);
            }else{
                seekBarEnable(lightSeek,lightControl,true);
                lightControl.setTextColor(getResources().getColor(R.color.src_text_c2));
                lightProgress.setTextColor(getResources().getColor(R.color.src_text_c2));
                handleLightMode(2,  "auto",1,0);
                showLightControl(true,false);
            }
        }
        else if(id == R.id.light_control_intelligent||id == R.id.light_control_intelligent_land){
            //智能（当前亮度）
            seekBarEnable(lightSeek,lightControl,true);
            lightControl.setTextColor(getResources().getColor(R.color.src_text_c2));
            lightProgress.setTextColor(getResources().getColor(R.color.src_text_c2));
            handleLightMode(3,  "intelligent",0,1);
            showLightControl(true,false);
        }
    }

    @Override
    protected void sendThumbBroadcast(Intent thumbIntent) {
        // The passed intent is ignored, and a fixed update-thumbnail action is sent instead.
        super.sendThumbBroadcast(new Intent("action_update_thumb"));
    }

    @Override
    protected boolean handleRecording(String dbUid) {
        // -1 means no channel is recording. While one is, the action is refused with a message:
        // dbUid if given, otherwise the stop text.
        if(getRecordingChannel()!=-1){
            if(TextUtils.isEmpty(dbUid)){
                showToast(getSourceString(com.bravora.modulesrc.SrcStringManager.SRC_preview_video_stop));
            }else {
                showToast(dbUid);
            }
            return false;
        }
        return  true;
    }

    private void seekBarEnable(SeekBar seekBar,TextView title,boolean enable){
        if(enable){
            title.setAlpha(1);
            seekBar.setAlpha(1);
            seekBar.setOnTouchListener(null);
        }else {
            title.setAlpha((float) 0.6);
            seekBar.setAlpha((float) 0.6);
            // A listener that consumes every touch blocks dragging while the bar is disabled.
            // Passing null re-enables it.
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * Returns true when cruising was stopped or started successfully, and false only if
     * startCruise fails. Cruising is switched off before the animation is ended. If ending it
     * reaches OnAnimationEnd, the cruise state is already off and no new segment starts.
     */
    private boolean changeCruise(boolean isCruise){
        if(isCruise){
            stopCruise();
            //更改状态
            mCurrentCamera.setCruising(false);
            mCruiseAnim.end();
            return true;
        }else if(startCruise()){
            return true;
        }
        return false;
    }

    protected void initDeviceType(boolean isCache) {
        if(mCurrentCache.isPanorama()&&mCurrentScene==0&&(mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback
                ||mDeviceInfo.getFromType()==DeviceInfo.FromType.AlertMessageList)){
            mCurrentScene=360;
        }
        //如果缓存中存在配置模式，直接采用缓存中的设置
        if(isCache) {
            if (mCurrentCache.getSetupMode() >= 0) {
                // The cache stores enum ordinals (see updateCache), so reordering WallMode or
                // DeviceType constants changes the meaning of saved values.
                mCurrentWall = WallMode.values()[mCurrentCache.getSetupMode()];
            }

            if (mCurrentCache.getDeviceType() >= 0) {
                mDeviceType = DeviceType.values()[mCurrentCache.getDeviceType()];
            }

            if (mCurrentCache.getDisplayMode() >= 0) {
                mDisplayMode = mCurrentCache.getDisplayMode();
            }
        }
        boolean shouldSaveCache = false;
        // A cached scene always overrides the detected one, and it marks the cache to be rewritten
        // at the end.
        if(mCurrentCache.getScene()>=0){
            mCurrentScene = mCurrentCache.getScene();
            shouldSaveCache=true;
        }else{
            mCurrentScene = getScene(mDeviceInfo);
        }

        // An F5 model keeps TYPE_F5 through the panoramic scene branches below, which only replace
        // non-F5 types.
        if(mDeviceDetailInfo != null && mDeviceDetailInfo.getDeviceInfo() != null && mDeviceDetailInfo.getDeviceInfo().getModel() != null
                && mDeviceDetailInfo.getDeviceInfo().getModel().equals("F5")){
            mDeviceType = DeviceType.TYPE_F5;
        }

        boolean audioOpen = false;
        // For panoramic scenes, an unset or 0 display mode becomes 1. An unset wall falls back to
        // the scene's default mount.
        if(mCurrentScene == 180){
            if(mCurrentCache.getDisplayMode() == -1 || mCurrentCache.getDisplayMode() == 0){
                mDisplayMode = 1;
            }

            if(mCurrentCache.getSetupMode() == -1){
                mCurrentWall = WallMode.left;
            }
            else if(mCurrentCache.getSetupMode() == WallMode.down.ordinal() && mCurrentCache.getDisplayMode() == -1){
                mDisplayMode = 1;
            }
            if(mDeviceType != DeviceType.TYPE_F5){
                mDeviceType = DeviceType.TYPE_180;
            }
        }else if(mCurrentScene == 360){
            if(mCurrentCache.getDisplayMode() == -1 || mCurrentCache.getDisplayMode() == 0){
                mDisplayMode = 1;
            }

            if(mCurrentCache.getSetupMode() == -1){
                mCurrentWall = WallMode.down;
            }
            if(mDeviceType != DeviceType.TYPE_F5){
                mDeviceType = DeviceType.TYPE_360;
            }
        }else if(mCurrentScene == 720) {
            // The 720 scene always mounts up, whatever wall the cache holds.
            mCurrentWall = WallMode.up;
            if (mCurrentCache.getDisplayMode() == -1 || mCurrentCache.getDisplayMode() == 0) {
                mDisplayMode = 1;
            }
            if (mDeviceType != DeviceType.TYPE_F5) {
                mDeviceType = DeviceType.TYPE_720;
            }
        }
        else{
            // Non-panoramic devices become TYPE_CX unless they are double-light.
            if(mDeviceType == null||mDeviceType!=DeviceType.TYPE_Double_Light){
                mDeviceType = DeviceType.TYPE_CX;
            }
            if(mCurrentCache.getSetupMode() == -1){
                mCurrentWall = WallMode.none;
            }
            if(mCurrentCache.getDisplayMode() == -1){
                mDisplayMode = 0;
            }
            // Gateways open audio only if the type was CX and the device is not closed. The type
            // is then replaced with TYPE_GW.
            if(mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway){
                audioOpen = mDeviceType == DeviceType.TYPE_CX;
                if(mCurrentCache.isCloseDevice()){
                    audioOpen = false;
                }
                mDeviceType = DeviceType.TYPE_GW;
            }

        }
        // Stream 1 is used for CX, double-light or audio-enabled gateways, and stream 0 for
        // everything else. The serial checks below run later and override this.
        if(!audioOpen&&(mDeviceType!=DeviceType.TYPE_CX&&mDeviceType!=DeviceType.TYPE_Double_Light)){
            mCurrentCamera.setStream(0);
        }else {
            mCurrentCamera.setStream(1);
        }


        if(!TextUtils.isEmpty(mDeviceInfo.getSerialID())){
            if(mDeviceInfo.getSerialID().contains("JAF")){
                mCurrentCamera.setStream(0);
                //兼容设备接入临时改为默认鱼眼360度
                if(mCurrentScene<=0){
                    mCurrentScene = 360;
                }
                // JAF serials are treated as panoramic: stream 0, scene 360 if unset, and display
                // mode 1 unless a non-zero mode is cached.
                if(mDisplayMode == -1||mCurrentCache.getDisplayMode()==-1 ||mCurrentCache.getDisplayMode()==0){
                    mDisplayMode = 1;
                }
                mCurrentCache.setPanorama(true);
                if(mDeviceType != DeviceType.TYPE_180 && mDeviceType != DeviceType.TYPE_360 && mDeviceType != DeviceType.TYPE_720 && mDeviceType != DeviceType.TYPE_F5){
                    mDeviceType = DeviceType.TYPE_360;
                }
            }else if(mDeviceInfo.getSerialID().contains("JAS")){
                mCurrentCamera.setStream(1);
                //兼容设备接入 JAS
                if(mCurrentScene!=0){
                    mCurrentScene = 0;
                    mCurrentCache.setScene(0);
                    /**重置全景设置后重新初始化设备类型*/
                    mCurrentCache.setPanorama(false);
                    mCurrentCache.setDisplayMode(-1);
                    // The recursion stops after one level. The cache scene is now 0, so the inner
                    // call reads scene 0 and skips this JAS branch.
                    initDeviceType(true);
                }

            }
        }
        if (shouldSaveCache) {
            updateCache();
        }
    }

    protected void updateCache(){
        // The panorama flag follows the scene, so 180, 360 and 720 count as panoramic and 0 does
        // not.
        mCurrentCache.setPanorama(mCurrentScene>100);
        mCurrentCache.setScene(mCurrentScene);
        mCurrentCache.setDisplayMode(mDisplayMode);
        // A null type or wall leaves the cached value unchanged instead of overwriting it.
        if(mDeviceType != null){
            mCurrentCache.setDeviceType(mDeviceType.ordinal());
        }
        if(mCurrentWall != null){
            mCurrentCache.setSetupMode(mCurrentWall.ordinal());
        }
    }

    /**
     * Derives the scene from the two highest of six device-type bits. For example, 33 gives
     * "100001", so ct=1 and the scene is 360. 16 is padded to "010000", giving 180. 0 gives
     * "000000", which is scene 0. Values above 63 produce more than six digits, so the first digit
     * is always 1 and the result is 360.
     */
    protected int getScene(DeviceInfo dev) {
        String str = Integer .toBinaryString(dev.getDeviceType());
        while (str.length() < 6) {
            str = "0" + str;
        }
        Log.i("SingleDisplayActivityV2", "getScene: ------>" + str);
        int ct = Integer.parseInt(str.substring(0, 1));
        int temCt = Integer.parseInt(str.substring(1, 2));
        int scene = ct == 1 ? 360 : 180;
        if (ct == 0 && temCt == 0) {
            scene = 0;
        }
        /**设备详情中的场景为720、与类型位一致或设备类型未知时，采用详情中的场景*/
        if (mDeviceDetailInfo != null && mDeviceDetailInfo.getDeviceInfo() != null) {
            int danaScene = mDeviceDetailInfo.getDeviceInfo().getScene();
            // The scene from the device details wins when it is 720, when it agrees with the type
            // bits, or when the device type is -1.
            if (danaScene == 720 || danaScene == scene || dev.getDeviceType() == -1) {
                scene = danaScene;
            }
        }

        return scene;
    }

}
