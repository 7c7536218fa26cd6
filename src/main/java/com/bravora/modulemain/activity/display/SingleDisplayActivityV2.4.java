package com.bravora.modulemain.activity.display;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.AnimationEndListener;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.StringCache;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.base.BasePlayActivityV2;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.bravora.modulemain.dialog.FactoryMenuPopupWindow;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.pojo.DisplayItemInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.DeviceSharePermissionManager;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Single-device playback screen. It shows or hides function buttons by device type, PTZ support
 * and share permissions, and keeps the panorama display-mode lists in step with the current mode.
 */
@Route("com.bravora.modulemain.activity.display.SingleDisplayActivityV2")
public class SingleDisplayActivityV2 extends CommonDisplayActivityV2 implements SeekBar.OnSeekBarChangeListener, AnimationEndListener {

    private JADisplayViewTouchListener mDisplayTouchListener;

    /**
     * Built from displayModeItemList_Ceil_Land. It is cleared and rebuilt on every initDisplayMode
     * call.
     */
    private List<MultiItemData> mPopDisplayModeList_360_Land;

    /**
     * Built from displayModeItemList_Wall_Port only once, on the first initDisplayMode call. Later
     * calls keep its first contents.
     */
    private List<MultiItemData> mPopDisplayModeList_180;

    private List<MultiItemData> mPopDisplayModeList_360;

    private List<DisplayItemInfo> displayModeItemList_Ceil_Land;

    private List<DisplayItemInfo> displayModeItemList_Ceil_Port;

    private List<DisplayItemInfo> displayModeItemList_Wall_Port;

    private boolean mShowLightPanel;
    /**
     * Result of the last switchDeviceType pass, after the PTZ overrides.
     */
    private boolean mIsSupportCruise;

    protected BasePlayActivityV2.DeviceType mDeviceType;

    protected FactoryMenuPopupWindow mMenuWindow;

    protected int mDisplayMode; // 显示模式
    protected int mCurrentScene; // 当前模式，360，180等
    protected BasePlayActivityV2.WallMode mCurrentWall; // 当前壁挂模式
    private ViewHelper mSettingPanel;

    protected void notifyChangeRemoteInfo(String json) {
        // The returned error is shown only during live view. In playback it is ignored.
        String error = handleVideoServiceClose();
        if (!TextUtils.isEmpty(error) && !mIsOnPlayback) {
            showPlayError(error, mCurrentCamera.getRenderIndex(), true, 0);
        }

        timeSync();
        updateCameraInfo();

        initTimeOffset(json);
        handleRecordDate();

        Log.d("lyw", "notifyChangeRemoteInfo--handleLowpowerBatteryLayout");
        handleBatteryLayout(mRemoteInfo, json);

        handleLowpowerBatteryLayout(mRemoteInfo, mCurrentCamera.getChannel(), false);

        handleSignalLayout(json);
        cacheRemoteInfo();

        // The first light update needs a mode setting with an IR-cut value, a capability set whose
        // light control is not 2, and IR mode "ir", "smart" or "light". A LED PWM block, checked
        // below, triggers a second update. Both can run for one json.
        if (null != mRemoteInfo.getIPCam().getModeSetting() && null != mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterMode()) {
            String irCutFilterValue = mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterMode();
            RemoteInfo.CapabilitySetClass capabilitySet = mRemoteInfo.getCapabilitySet();
            if (null != capabilitySet && 2 != capabilitySet.getLightControl()
                    && (irCutFilterValue.equals("ir") || irCutFilterValue.equals("smart") || irCutFilterValue.equals("light"))) {
                updateLightInfo(json, true);
            }
        }

        if (null != mRemoteInfo.getIPCam().getLedPwm()) {
            updateLightInfo(json, false);
        }

        // This must come before switchDeviceType. A positive PTZ speed there marks the cache as
        // PTZ-capable.
        if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getPtzManager() != null) {
            mCurrentCamera.setPtzSpeed(mRemoteInfo.getIPCam().getPtzManager().getPtzCtrlSpeed());
        }
        switchDeviceType(mDeviceType);
    }

    /**
     * 更新各通道的时区，并把时间同步信息保存到本地缓存
     */
    private void updateCameraInfo() {
        // Any missing level of the time-sync path skips both the timezone update and the cache
        // write.
        if (mRemoteInfo == null ||
                mRemoteInfo.getIPCam() == null ||
                mRemoteInfo.getIPCam().getSystemOperation() == null ||
                mRemoteInfo.getIPCam().getSystemOperation().getTimeSync() == null) {
            return;
        }
        if (!mDeviceInfo.isNewGW()) {
            // 取出时区数值
            int originTimezone = mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone();
            // 时区值为 小时*100 + 分钟，把分钟部分(0～59)换算成小时的百分数(0～99)
            int percent = originTimezone % 100;
            // Java % keeps the sign. 530 gives 30 and 500+50 = 550. -330 gives -30 and -300-50 =
            // -350.
            int hours = originTimezone - percent + ((int) (((float) percent) / 60f * 100f));
            for (int i = 0; i < mDeviceInfo.getCameraList().size(); i++) {
                CameraInfo cameraInfo = (CameraInfo) mDeviceInfo.getCameraList().get(i);
                cameraInfo.setTimezone(hours);
            }
        }
        try {
            // One cache file per connect key and channel. Failures are only logged, so the
            // timezones set above still stand.
            File cacheFile = LocalCacheManager.getCacheFile("", 10, mCurrentCamera.getConnectKey(), mCurrentCamera.getChannel() + "", "timezone");

            String systemOperationJson = JAGson.getInstance().toJson(mRemoteInfo.getIPCam().getSystemOperation());
            StringCache cache = new StringCache();
            // 3*24*60*60*1000 = 259,200,000 ms, three days. This still fits in an int.
            LocalCacheManager localCacheManager = new LocalCacheManager.Builder().setCache(cache).setMaxDuration(3 * 24 * 60 * 60 * 1000).build();
            localCacheManager.put(new StringCache.StringSource(cacheFile, systemOperationJson), cacheFile.getAbsolutePath(), 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按照设备类型显示对应的控件
     */
    protected void switchDeviceType(BasePlayActivityV2.DeviceType type) {
        // needClean is true only in landscape or full display while the GL mode is 11. In that
        // state the cached panorama mode is not reapplied.
        switchDeviceType(type, isLandscapeOrFullDisplay() && mJAGlDisplay.GetMode() == 11);
    }

    /**
     * 按照设备类型显示对应的控件
     */
    protected void switchDeviceType(BasePlayActivityV2.DeviceType type, boolean needClean) {
        boolean isSupportWeixin = false;
        boolean isSupportCruise = false;
        switch (type) {
            case TYPE_720:
            case TYPE_360:
            case TYPE_180:
            case TYPE_F5:
                // A negative cached mode means none is stored, so the display keeps its current
                // mode.
                if (mCurrentCache.getDisplayMode() >= 0 && !needClean) {
                    mJAGlDisplay.setSwitchPanoramaMode(mCurrentCache.getDisplayMode());
                }

                if (mCurrentWall != null) {
                    // Wall mode is forced only for the left wall. Any other non-null wall value
                    // turns it off, and null leaves it unchanged.
                    JAConnector.getInstance().IsForceWallMode(mCurrentWall == BasePlayActivityV2.WallMode.left);
                }
                showPanoramaFunction();
                if (!mCurrentCache.isPanorama()) {
                    mCurrentCache.setPanorama(true);
                }
                initDisplayMode();
                // F5 没有巡航功能
                isSupportCruise = type != BasePlayActivityV2.DeviceType.TYPE_F5;
                mCruiseViewHelper.show();
                break;
            case TYPE_CX:
                isSupportWeixin = true;
                isSupportCruise = false;
                break;
            case TYPE_Light:
            case TYPE_Double_Light:
                // Only the single light type is treated as panorama with cruise. The double light
                // gets function 6 instead.
                if (type == BasePlayActivityV2.DeviceType.TYPE_Light) {
                    showPanoramaFunction();
                    if (!mCurrentCache.isPanorama()) {
                        mCurrentCache.setPanorama(true);
                    }
                    if (mCurrentWall != null) {
                        JAConnector.getInstance().IsForceWallMode(mCurrentWall == BasePlayActivityV2.WallMode.left);
                    }
                    isSupportCruise = true;
                } else {
                    isSupportWeixin = true;
                    isSupportCruise = false;
                }
                mFunctionViewHelper.bindView(69, mMinorFunctionRealTimePortList, 0, true, mMinorFunctionAdapter);
                mFunctionViewHelper.bindView(70, mMainFunctionRealTimeLandList, mMainFunctionRealTimeLandList.size() - 1, false, mLandFunctionAdapter);
                // With PTZ, function 70 goes at the end of the landscape talk list. Without PTZ it
                // uses the plain bind.
                if (mCurrentCache.isSupportPtz()) {
                    mFunctionViewHelper.bindView(70, mTalkFunctionLandList, mTalkFunctionLandList.size() - 1, false, mLandFunctionAdapter);
                } else {
                    mFunctionViewHelper.bindView(70, mTalkFunctionLandList, mLandFunctionAdapter);
                }
                break;
            case TYPE_GW:
                if (mCurrentCache.isPanorama()) {
                    mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);
                    setDisplayAspectMode(1);
                    showPanoramaFunction();
                } else {
                    mFunctionViewHelper.unbindView(42, mUsualFunctionRealTimePortList);
                    mFunctionViewHelper.unbindView(39, mUsualFunctionRealTimePortList);
                    mFunctionViewHelper.unbindView(42, mUsualFunctionPlaybackPortList);
                    mFunctionViewHelper.unbindView(39, mUsualFunctionPlaybackPortList);
                    setDisplayAspectMode(2);
                    mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);
                    mJAGlDisplay.mRender.cleanTexture();
                }

                handleBatteryLayout(mRemoteInfo, null);

                handleLowpowerBatteryLayout(mRemoteInfo, mCurrentCamera.getChannel(), false);
            // TYPE_GW falls through into this empty default.
            default:
                break;
        }

        if (isSupportWeixin) {
            mFunctionViewHelper.bindView(6, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
            mFunctionViewHelper.bindView(6, mUsualFunctionPlaybackPortList, mUsualFunctionAdapter);
        } else {
            mFunctionViewHelper.unbindView(6, mUsualFunctionRealTimePortList);
            mFunctionViewHelper.unbindView(6, mUsualFunctionPlaybackPortList);
        }
        // Functions 9 and 10 are the reverse of the panorama set. They are bound only when the
        // cache is not panorama.
        if (!mCurrentCache.isPanorama()) {
            // 非全景设备
            mFunctionViewHelper.bindView(9, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
            mFunctionViewHelper.bindView(10, mMainFunctionRealTimeLandList, mLandFunctionAdapter);
            mFunctionViewHelper.bindView(10, mTalkFunctionLandList, 1, false, mLandFunctionAdapter);
        } else {
            mFunctionViewHelper.unbindView(9, mUsualFunctionRealTimePortList);
            mFunctionViewHelper.unbindView(10, mMainFunctionRealTimeLandList);
            mFunctionViewHelper.unbindView(10, mTalkFunctionLandList);
        }
        if (isShowServerSwitch()) {
            // Function 87 is bound only when the server switch is shown and the record type is 17.
            if (mRecordType == 17) {
                mFunctionViewHelper.bindView(87, mUsualFunctionPlaybackPortList, -1, false, mUsualFunctionAdapter);
            } else {
                mFunctionViewHelper.unbindView(87, mUsualFunctionPlaybackPortList);
            }
        } else {
            mFunctionViewHelper.unbindView(87, mUsualFunctionPlaybackPortList);
        }
        if (null != mRemoteInfo && mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getPtzManager() != null
                && mRemoteInfo.getIPCam().getPtzManager().getPtzCtrlSpeed() > 0) {
            mCurrentCache.setSupportPtzSpeed(true);
            mCurrentCache.setSupportPtz(true);
        }

        // This runs after the speed check above. Raw json that names "ptz" while the capability
        // set denies it turns PTZ off even when a speed was reported. Cruise then follows the
        // panorama flag.
        if (!TextUtils.isEmpty(mOriginInfo) && mOriginInfo.contains("\"ptz\"") && null != mRemoteInfo && null != mRemoteInfo.getCapabilitySet() && !mRemoteInfo.getCapabilitySet().isPtz()) {
            mCurrentCache.setSupportPtz(false);
            isSupportCruise = mCurrentCache.isPanorama();
        }

        if (mCurrentCache.isSupportPtz()) {
            if (!mIsOnPlayback) {
                mMinorFunctionPanel.show();
            }
            mFunctionViewHelper.bindView(21, mMinorFunctionRealTimePortList, -1, true, mMinorFunctionAdapter);
            mFunctionViewHelper.bindView(0, mMainFunctionRealTimeLandList, mLandFunctionAdapter);
            mFunctionViewHelper.bindView(22, mMainFunctionRealTimeLandList, mLandFunctionAdapter);
            mFunctionViewHelper.bindView(22, mTalkFunctionLandList, mLandFunctionAdapter);
            isSupportCruise = true;

            // The listener is created lazily and reused. It is attached only for CX and
            // double-light devices, and detached for every other type.
            if (mDisplayTouchListener == null) {
                mDisplayTouchListener = new JADisplayViewTouchListener();
            }
            if (type == BasePlayActivityV2.DeviceType.TYPE_CX || type == BasePlayActivityV2.DeviceType.TYPE_Double_Light) {
                mJAGlDisplay.setOnTouchListener(mDisplayTouchListener);
            } else {
                mJAGlDisplay.setOnTouchListener(null);
            }
        } else {
            mFunctionViewHelper.bindView(0, mMinorFunctionRealTimePortList, -1, true, true, mMinorFunctionAdapter);
            mFunctionViewHelper.unbindView(0, mMainFunctionRealTimeLandList);
            mFunctionViewHelper.unbindView(22, mMainFunctionRealTimeLandList);
            mFunctionViewHelper.unbindView(22, mTalkFunctionLandList);

            if (mDisplayTouchListener != null) {
                mDisplayTouchListener = null;
            }
            mJAGlDisplay.setOnTouchListener(null);
        }
        mIsSupportCruise = isSupportCruise;
        if (isSupportCruise) {
            // In playback, cruise is only hidden, not gone, for non-panorama devices. In live view
            // it is always shown when supported.
            if (mIsOnPlayback) {
                if (mCurrentCache.isPanorama()) {
                    mCruiseViewHelper.show();
                } else {
                    mCruiseViewHelper.hide();
                }
            } else {
                mCruiseViewHelper.show();
            }
        } else {
            mCruiseViewHelper.gone();
        }
        // 回放下不需要显示小窗
        if (mIsOnPlayback) {
            mMinorFunctionPanel.hide();
        }
        // This overrides the show above. An open light or PTZ panel always removes the small
        // panel.
        if (mShowLightPanel || mPTZPanel.isVisible()) {
            mMinorFunctionPanel.gone();
        }
        showMoreMenu(true);

        // The icons for 42 and 43 are synced only after a scene and mode are known. The lists stay
        // null until initDisplayMode has run, and then the icons are left as they are.
        if (mCurrentScene > 0 && mDisplayMode >= 0) {
            // A left wall uses the 180 list except for the 720 scene. Everything else uses the 360
            // list. The first entry with a matching value wins.
            if (mCurrentWall == BasePlayActivityV2.WallMode.left && mCurrentScene != 720) {
                if (mPopDisplayModeList_180 != null) {
                    for (MultiItemData data : mPopDisplayModeList_180) {
                        if (mDisplayMode == data.getValue()) {
                            mFunctionViewHelper.setImageResId(42, false, data.getDisplayImgResId());
                            mFunctionViewHelper.setImageResId(43, false, data.getDisplayLandImgResId());
                            break;
                        }
                    }
                }
            } else {
                if (mPopDisplayModeList_360 != null) {
                    for (MultiItemData data : mPopDisplayModeList_360) {
                        if (mDisplayMode == data.getValue()) {
                            mFunctionViewHelper.setImageResId(42, false, data.getDisplayImgResId());
                            mFunctionViewHelper.setImageResId(43, false, data.getDisplayLandImgResId());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示播放错误的view
     */
    private void showPlayError(String error, int renderIndex, boolean noRetry, int status) {

        // Status 12 or 0, or local file playback, leaves the error UI untouched.
        if (status == 12 || status == 0 || mJAGlDisplay.isPlayingFile()) {
            return;
        }

        // An empty error clears the replay hint and the error panel.
        if (!TextUtils.isEmpty(error)) {
            // On the first failure, with retry count 0 and retries allowed, the screen shows a
            // replay hint and reconnects once. Later failures, or noRetry, show the error panel
            // and reset the function UI.
            if (mCurrentCamera.getRetryCount() > 0 || noRetry) {
                mDisplayFloatPlayErrorTv.setText(error);
                mPlayErrorPanel.show();
                mDisplayFloatReplayLl.setVisibility(View.GONE);
                mJAGlDisplay.hideLoading(renderIndex);
                if (mShowLightPanel) {
                    showLightControl(false, false);
                }
                if (mCurrentCamera.isCruising()) {
                    stopCruise();
                }
                resetFunctionUI();
            } else {
                mDisplayFloatReplayLl.setVisibility(View.VISIBLE);
                mDisplayFloatReplayTv.setText(getSourceString(SrcStringManager.SRC_preview_no_video_network_interruption));
                mCurrentCamera.setRetryCount(mCurrentCamera.getRetryCount() + 1);
                JAConnector.connectDevice(mCurrentCamera.getConnectKey(), mCurrentCamera.getConnectKey(), mCurrentCamera.getVerify(), mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel());
            }
        } else {
            mDisplayFloatReplayLl.setVisibility(View.GONE);
            mPlayErrorPanel.gone();
        }
    }

    protected void showMoreMenu(boolean firstSetting) {
        // Nothing is done until the setting panel exists.
        if (null == mSettingPanel) {
            return;
        }
        // Landscape always hides the settings and dismisses an open menu.
        if (isLandscapeOrFullDisplay()) {
            if (mMenuWindow != null && mMenuWindow.isShowing()) {
                mMenuWindow.dismiss();
            }
            mSettingPanel.gone();
        } else if (firstSetting && mDeviceInfo.isEnableSetting()) {
            mSettingPanel.show();
            // Shared devices re-check permissions. Permission 8 controls the settings panel and
            // permission 2 controls function 63. The manager is created once and reused.
            if (mDeviceInfo.getShareState() != 0 && mByShare) {
                if (mDeviceShareManager == null) {
                    mDeviceShareManager = new DeviceSharePermissionManager();
                }
                mDeviceShareManager.setPermission(mDeviceInfo.getShareState());
                if (mDeviceShareManager.isAllow(8)) {
                    mSettingPanel.show();
                } else {
                    mSettingPanel.gone();
                }
                if (!mDeviceShareManager.isAllow(2)) {
                    mFunctionViewHelper.unbindView(63, mUsualFunctionRealTimePortList);
                }
            }
        } else {
            mSettingPanel.gone();
        }
    }

    /**
     * 显示全景相关功能
     **/
    protected void showPanoramaFunction() {
        if (isLandscapeOrFullDisplay()) {// 横屏
            mFunctionViewHelper.bindView(43, mMainFunctionRealTimeLandList, 2, false, mLandFunctionAdapter);
            mFunctionViewHelper.bindView(43, mTalkFunctionLandList, 2, false, mLandFunctionAdapter);
            mFunctionViewHelper.bindView(28, mMainFunctionPlaybackLandList, 2, true, mLandFunctionAdapter);
            mFunctionViewHelper.bindView(43, mMainFunctionLeftPlaybackLandList, 1, true, mLandPlaybackLeftFunctionAdapter);
        } else {
            // F5 never gets function 39, in portrait or in playback. When a wall mode is known, 39
            // is shown pressed unless the wall is down.
            if (mDeviceType == BasePlayActivityV2.DeviceType.TYPE_F5) {
                mFunctionViewHelper.unbindView(39, mUsualFunctionRealTimePortList);
            } else {
                mFunctionViewHelper.bindView(39, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
                if (mCurrentWall != null) {
                    mFunctionViewHelper.setPressStatus(39, mCurrentWall != BasePlayActivityV2.WallMode.down, false);
                }
            }
            mFunctionViewHelper.bindView(42, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
        }

        if (mDeviceType != BasePlayActivityV2.DeviceType.TYPE_F5) {
            mFunctionViewHelper.bindView(39, mUsualFunctionPlaybackPortList, 1, false, mUsualFunctionAdapter);
            mFunctionViewHelper.bindView(42, mUsualFunctionPlaybackPortList, 2, false, mUsualFunctionAdapter);
        }
    }

    /**
     * The 360 lists are rebuilt each call so they follow the current item lists. The 180 list is
     * filled once.
     */
    private void initDisplayMode() {
        // This runs first. The three displayModeItemList fields are read right after it and must
        // be non-null by then.
        initODM();

        if (mPopDisplayModeList_360 == null) {
            mPopDisplayModeList_360 = new ArrayList<>();
        } else {
            mPopDisplayModeList_360.clear();
        }

        for (int i = 0; i < displayModeItemList_Ceil_Port.size(); i++) {
            MultiItemData data = new MultiItemData();
            // Each entry copies the mode parameter, which is later matched against mDisplayMode,
            // plus its four icons.
            data.setValue(displayModeItemList_Ceil_Port.get(i).getModeParameter());
            data.setSelectedImgResId(displayModeItemList_Ceil_Port.get(i).getIconPress());
            data.setUnselectedImgResId(displayModeItemList_Ceil_Port.get(i).getIconNormal());
            data.setDisplayImgResId(displayModeItemList_Ceil_Port.get(i).getIconDisplay());
            data.setDisplayLandImgResId(displayModeItemList_Ceil_Port.get(i).getIconDisplayLand());
            mPopDisplayModeList_360.add(data);
        }

        if (mPopDisplayModeList_360_Land == null) {
            mPopDisplayModeList_360_Land = new ArrayList<>();
        } else {
            mPopDisplayModeList_360_Land.clear();
        }

        for (int i = 0; i < displayModeItemList_Ceil_Land.size(); i++) {
            MultiItemData data = new MultiItemData();
            data.setValue(displayModeItemList_Ceil_Land.get(i).getModeParameter());
            data.setSelectedImgResId(displayModeItemList_Ceil_Land.get(i).getIconPress());
            data.setUnselectedImgResId(displayModeItemList_Ceil_Land.get(i).getIconNormal());
            data.setDisplayImgResId(displayModeItemList_Ceil_Land.get(i).getIconDisplay());
            data.setDisplayLandImgResId(displayModeItemList_Ceil_Land.get(i).getIconDisplayLand());
            mPopDisplayModeList_360_Land.add(data);
        }

        if (mPopDisplayModeList_180 == null) {
            mPopDisplayModeList_180 = new ArrayList<>();
            for (int i = 0; i < displayModeItemList_Wall_Port.size(); i++) {
                MultiItemData data = new MultiItemData();
                data.setValue(displayModeItemList_Wall_Port.get(i).getModeParameter());
                data.setSelectedImgResId(displayModeItemList_Wall_Port.get(i).getIconPress());
                data.setUnselectedImgResId(displayModeItemList_Wall_Port.get(i).getIconNormal());
                data.setDisplayImgResId(displayModeItemList_Wall_Port.get(i).getIconDisplay());
                data.setDisplayLandImgResId(displayModeItemList_Wall_Port.get(i).getIconDisplayLand());
                mPopDisplayModeList_180.add(data);
            }
        }
    }
}
