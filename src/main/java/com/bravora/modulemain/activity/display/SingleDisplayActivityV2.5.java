package com.bravora.modulemain.activity.display;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.AnimationEndListener;
import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.protocol.DaylightSavingTimeUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BasePlayActivityV2;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.pojo.DevicePanoramaInfo;
import com.bravora.modulemain.pojo.DisplayItemInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.DeviceDisplayModeManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * Android 设备显示屏 2.0
 *
 */
@Route("com.bravora.modulemain.activity.display.SingleDisplayActivityV2")
public class SingleDisplayActivityV2 extends CommonDisplayActivityV2 implements SeekBar.OnSeekBarChangeListener, AnimationEndListener {

    /**
     * These are bit flags, and index i must line up with index i of the DeviceType_180 arrays read
     * in initODM. Reordering one without the other mismatches icons and parameters.
     */
    private static final int[] DISPLAY_MODE_WALL = new int[] {
            16, 1
    };

    /**
     * These are bit flags for ceiling modes, and index i must line up with the DeviceType_360
     * arrays.
     */
    private static final int[] DISPLAY_MODE_CEIL = new int[] {
            8, 4, 2, 1
    };

    //--------------------------------------------------------------------------------------
    private boolean isNVRODM2Gateway = false;

    /**
     * Port and Land hold the portrait and landscape item lists.
     */
    private List<DisplayItemInfo> displayModeItemList_Wall_Port;
    private List<DisplayItemInfo> displayModeItemList_Ceil_Port;
    private List<DisplayItemInfo> displayModeItemList_Ceil_Land;

    private List<MultiItemData> mPopDisplayModeList_180;
    private List<MultiItemData> mPopDisplayModeList_360;

    private DevicePanoramaInfo odmPanoramaInfo_180;
    private DevicePanoramaInfo odmPanoramaInfo_360;


    protected BasePlayActivityV2.DeviceType mDeviceType;

    protected BasePlayActivityV2.WallMode mCurrentWall;

    /**
     * 当前显示模式
     */
    protected int mDisplayMode;

    /**
     * 当前视角
     */
    protected int mCurrentScene;

    private MultiItemWrapperWindow mDisplayModeWindow;

    private void initODM() {
        JAPreviewPlayback jaPreviewPlayback = JAODMManager.mJAODMManager.getJaPreviewPlayback();
        if (mDeviceInfo != null) {
            if (APIDataHelper.isNVRODM2Gateway && !TextUtils.isEmpty(mDeviceInfo.getSerialID()) && mDeviceInfo.getSerialID().startsWith("JAT")) {
                // This stays false unless the global gateway flag is set, the serial starts with
                // "JAT", and the device has exactly 4 channels.
                isNVRODM2Gateway = mDeviceInfo.getChannelCount() == 4;
            }
        }
        //无论是云端还是本地，壁装均只有：真实的，或者 标定模式的
        displayModeItemList_Wall_Port = new ArrayList<>();
        // Both ceiling lists stay empty when the 180 ceiling mount is disabled.
        displayModeItemList_Ceil_Port = new ArrayList<>();
        displayModeItemList_Ceil_Land = new ArrayList<>();

        // These getter chains have no null checks, so any missing node in the ODM option tree
        // throws out of initODM.
        int displayMode_180 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getWall().getDisplayMode();
        DeviceDisplayModeManager deviceDisplayModeManager = new DeviceDisplayModeManager();
        deviceDisplayModeManager.setFlag(displayMode_180);
        for (int i = 0; i < DISPLAY_MODE_WALL.length; i++) {
            // A mask of 0 means the device reports no restriction, so every mode is listed. List
            // order follows the flag array, not the mask.
            if (displayMode_180 == 0 || deviceDisplayModeManager.isHasDisplayMode(DISPLAY_MODE_WALL[i])) {
                DisplayItemInfo displayItemInfo = new DisplayItemInfo();
                displayItemInfo.setModeParameter(ODMDisplayActivity.DeviceType_180.MODE_DISPLAY_JA_PARAMETER[i]);
                displayItemInfo.setIconNormal(ODMDisplayActivity.DeviceType_180.ICON_DISPLAY_MODE_NORMAL_180[i]);
                displayItemInfo.setIconPress(ODMDisplayActivity.DeviceType_180.ICON_DISPLAY_MODE_PRESS_180[i]);
                displayItemInfo.setIconDisplay(ODMDisplayActivity.DeviceType_180.ICON_DISPLAY_MODE_DISPLAY_180[i]);
                displayItemInfo.setIconDisplayLand(ODMDisplayActivity.DeviceType_180.ICON_DISPLAY_MODE_DISPLAY_LAND_180[i]);
                displayModeItemList_Wall_Port.add(displayItemInfo);
            }
        }
        int installMode_180 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getWall().getDefaultDisplayMode();
        boolean patrol_180_enable = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getWall().getPatrol().isEnable();
        boolean patrol_180_start = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getWall().getPatrol().isDefaultStart();
        odmPanoramaInfo_180 = new DevicePanoramaInfo();
        odmPanoramaInfo_180.setInstallMode(new DevicePanoramaInfo.InstallModeBean());
        odmPanoramaInfo_180.getInstallMode().setWall(new DevicePanoramaInfo.InstallModeBean.WallBean());
        odmPanoramaInfo_180.getInstallMode().getWall().setPatrol(new DevicePanoramaInfo.InstallModeBean.WallBean.PatrolBeanX());
        odmPanoramaInfo_180.getInstallMode().getWall().setDefaultDisplayMode(installMode_180);
        odmPanoramaInfo_180.getInstallMode().getWall().getPatrol().setDefaultStart(patrol_180_start);
        odmPanoramaInfo_180.getInstallMode().getWall().getPatrol().setEnable(patrol_180_enable);

        boolean isCeilEnable_180 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getCeil().isEnable();
        if (isCeilEnable_180) {
            int ceilDisplayMode_180 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getCeil().getDisplayMode();
            // The same manager is reused, so its flag must be reset to the ceiling mask before
            // this loop.
            deviceDisplayModeManager.setFlag(ceilDisplayMode_180);
            for (int i = 0; i < DISPLAY_MODE_CEIL.length; i++) {
                if (ceilDisplayMode_180 == 0 || deviceDisplayModeManager.isHasDisplayMode(DISPLAY_MODE_CEIL[i])) {
                    DisplayItemInfo displayItemInfo = new DisplayItemInfo();
                    displayItemInfo.setModeParameter(ODMDisplayActivity.DeviceType_360.MODE_DISPLAY_JA_PARAMETER_360[i]);
                    displayItemInfo.setIconNormal(ODMDisplayActivity.DeviceType_360.ICON_DISPLAY_MODE_NORMAL_360[i]);
                    displayItemInfo.setIconPress(ODMDisplayActivity.DeviceType_360.ICON_DISPLAY_MODE_PRESS_360[i]);
                    displayItemInfo.setIconDisplay(ODMDisplayActivity.DeviceType_360.ICON_DISPLAY_MODE_DISPLAY_360[i]);
                    displayItemInfo.setIconDisplayLand(ODMDisplayActivity.DeviceType_360.ICON_DISPLAY_MODE_DISPLAY_LAND_360[i]);
                    displayModeItemList_Ceil_Port.add(displayItemInfo);
                    // The same item instance goes into both lists, so changing it through one list
                    // changes the other.
                    displayModeItemList_Ceil_Land.add(displayItemInfo);
                }
            }
            //    如果吸顶可用则 360单独添加全景360
            DisplayItemInfo displayItemInfoVr = new DisplayItemInfo();
            displayItemInfoVr.setModeParameter(6);
            displayItemInfoVr.setIconNormal(R.mipmap.icon_landscape_vr);
            displayItemInfoVr.setIconPress(R.mipmap.icon_landscape_vr_pre);
            displayItemInfoVr.setIconDisplay(R.mipmap.icon_landscape_vr);
            displayItemInfoVr.setIconDisplayLand(R.mipmap.icon_landscape_vr);
            // Only the landscape ceiling list gets the extra item with parameter 6, so it is one
            // entry longer than the portrait list.
            displayModeItemList_Ceil_Land.add(displayItemInfoVr);
            Log.i("xxx", "initODMJson: ----->"+displayModeItemList_Ceil_Land.size());
            int installMode_Ceil_180 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getCeil().getDefaultDisplayMode();
            boolean patrol_180_ceil_enable = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getCeil().getPatrol().isEnable();
            boolean patrol_180_ceil_start = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getCeil().getPatrol().isDefaultStart();
            // The ceiling bean of the 180 info is created only when the ceiling mount is enabled.
            // Otherwise it is not set here.
            odmPanoramaInfo_180.getInstallMode().setCeil(new DevicePanoramaInfo.InstallModeBean.CeilBean());
            odmPanoramaInfo_180.getInstallMode().getCeil().setPatrol(new DevicePanoramaInfo.InstallModeBean.CeilBean.PatrolBean());
            odmPanoramaInfo_180.getInstallMode().getCeil().setDefaultDisplayMode(installMode_Ceil_180);
            odmPanoramaInfo_180.getInstallMode().getCeil().getPatrol().setDefaultStart(patrol_180_ceil_start);
            odmPanoramaInfo_180.getInstallMode().getCeil().getPatrol().setEnable(patrol_180_ceil_enable);
        }


        int displayMode_360 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getCeil().getDisplayMode();

        int installMode_360 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getCeil().getDefaultDisplayMode();
        boolean patrol_360_enable = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getCeil().getPatrol().isEnable();
        boolean patrol_360_start = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getCeil().getPatrol().isDefaultStart();
        odmPanoramaInfo_360 = new DevicePanoramaInfo();
        odmPanoramaInfo_360.setInstallMode(new DevicePanoramaInfo.InstallModeBean());
        odmPanoramaInfo_360.getInstallMode().setCeil(new DevicePanoramaInfo.InstallModeBean.CeilBean());
        odmPanoramaInfo_360.getInstallMode().getCeil().setPatrol(new DevicePanoramaInfo.InstallModeBean.CeilBean.PatrolBean());
        odmPanoramaInfo_360.getInstallMode().getCeil().setDefaultDisplayMode(installMode_360);
        odmPanoramaInfo_360.getInstallMode().getCeil().getPatrol().setDefaultStart(patrol_360_start);
        odmPanoramaInfo_360.getInstallMode().getCeil().getPatrol().setEnable(patrol_360_enable);

        boolean isWallEnable_360 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getWall().isEnable();
        if (isWallEnable_360) {
            int displayMode_Wall_360 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getWall().getDisplayMode();
            int installMode_Wall_360 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getWall().getDefaultDisplayMode();
            boolean patrol_360_Wall_enable = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getWall().getPatrol().isEnable();
            boolean patrol_360_Wall_start = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getWall().getPatrol().isDefaultStart();
            // The wall bean of the 360 info is created only when the 360 wall mount is enabled.
            odmPanoramaInfo_360.getInstallMode().setWall(new DevicePanoramaInfo.InstallModeBean.WallBean());
            odmPanoramaInfo_360.getInstallMode().getWall().setPatrol(new DevicePanoramaInfo.InstallModeBean.WallBean.PatrolBeanX());
            odmPanoramaInfo_360.getInstallMode().getWall().setDefaultDisplayMode(installMode_Wall_360);
            odmPanoramaInfo_360.getInstallMode().getWall().getPatrol().setDefaultStart(patrol_360_Wall_start);
            odmPanoramaInfo_360.getInstallMode().getWall().getPatrol().setEnable(patrol_360_Wall_enable);
        }
    }

    private void initTimeOffset(String methodName) {
        // Any exception, including a null methodName or dateFormat, is caught and only printed, so
        // the time zone or OSD format may silently stay unset.
        try {
            if (mRemoteInfo == null || mRemoteInfo.getIPCam() == null) {
                return;
            }
            RemoteInfo.SystemOperationClass systemOperation = mRemoteInfo.getIPCam().getSystemOperation();
            if (null == systemOperation) {
                return;
            }

            if (null != systemOperation.getDaylightSavingTime() && !TextUtils.isEmpty(systemOperation.getDaylightSavingTime().getCountry())) {
                //设置设备对应的夏令时值
                initDaylightTime(mRemoteInfo);
            }


            //设置 时区偏移
            JAConnector.setTimezone(mCurrentCamera.getConnectKey(), mCurrentCamera.getTimezone() + offsetDSTTime(mCurrentCamera.getDaylightOfTime()), mCurrentCamera.getRenderIndex());//设置跟随夏令时的时间
            // The OSD date format is pushed only when the caller's name contains "dateFormat".
            if (methodName.contains("dateFormat")) {
                String dateFormat = systemOperation.getDateFormat();
                getOSDFormat(dateFormat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDaylightTime(RemoteInfo remoteInfo) {
        // 新版网关不修改夏令时时间
        if (remoteInfo == null || mDeviceInfo.isNewGW()) {
            return;
        }
        RemoteInfo.DaylightSavingTimeClass daylightSavingTime = remoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime();
        // 夏令时的对应滞后时间 单位分钟
        if (daylightSavingTime == null || !daylightSavingTime.isEnabled() || daylightSavingTime.getWeek() == null) {
            return;
        }
        // This is seconds since the epoch, and it is reused below as the "now" for the DST window.
        int nowtime = (int) (System.currentTimeMillis() / 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        // The year comes from the phone's default time zone, and the DST bounds are computed for
        // that year.
        String date = formatter.format(new Date(nowtime * 1000L));
        int currentYear = Integer.parseInt(date);
        int startTime = 0, endTime = 0, startMonth = 0, endMonth = 0;
        // Any entry whose type is not "start" is treated as the end. If several entries share a
        // type, the last one wins.
        for (RemoteInfo.WeekClass wc : daylightSavingTime.getWeek()) {
            if ("start".equals(wc.getType())) {
                startMonth = wc.getMonth();
                startTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(currentYear, wc.getMonth(), wc.getWeek(), wc.getWeekday(), wc.getHour(), wc.getMinute());
            } else {
                endMonth = wc.getMonth();
                endTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(currentYear, wc.getMonth(), wc.getWeek(), wc.getWeekday(), wc.getHour(), wc.getMinute());
            }
            // The next-year end date for Greenland applies only when the start entry comes before
            // the end entry in the list, because startMonth is still 0 while an earlier end entry
            // is handled. Other countries with a start month after the end month get no
            // adjustment.
            if (startMonth > endMonth) {
                if (daylightSavingTime.getCountry().equals("Greenland")) { // 格陵兰岛的结束时间按下一年计算
                    if ("start".equals(wc.getType())) {
                        startTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(currentYear, wc.getMonth(), wc.getWeek(), wc.getWeekday(), wc.getHour(), wc.getMinute());
                    } else {
                        endTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(currentYear + 1, wc.getMonth(), wc.getWeek(), wc.getWeekday(), wc.getHour(), wc.getMinute());
                    }
                }
            }
        }
        // The time zone is in hours times 100, so 800 adds 800 * 3600 / 100 = 28800 s (8 h) before
        // comparing with the DST bounds.
        nowtime = nowtime + mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone() * 3600 / 100;
        // DST is applied only when now falls in [startTime, endTime - offset*60). For example,
        // offset 60 cuts 3600 s off the end. Outside that window the camera's value is left as it
        // was, not reset.
        if ((nowtime >= startTime && endTime > nowtime + (daylightSavingTime.getOffset() * 60))) {
            mCurrentCamera.setDaylightOfTime(daylightSavingTime.getOffset());
        }
    }

    private void getOSDFormat(String dateFormat) {
        int mOsdTimeFormat = 0;
        // Any string other than these two, including an empty one, maps to format 0. A null
        // dateFormat throws here.
        if (dateFormat.equals("MMDDYYYY")) {
            mOsdTimeFormat = 1;
        } else if (dateFormat.equals("DDMMYYYY")) {
            mOsdTimeFormat = 2;
        }
        JAConnector.setTimeOSDFormat(mCurrentCamera.getConnectKey(), mOsdTimeFormat, mCurrentCamera.getRenderIndex());
    }

    /**
     * 夏令时的差值对控件滞后时间
     *
     * @param daylightTime 分钟数
     * @return 当前时间的修改数值
     */
    protected int offsetDSTTime(int daylightTime) {
        // Integer division truncates to whole hours in the same hours-times-100 unit as the time
        // zone: 60 gives 100, 90 gives 100, 30 gives 0.
        return daylightTime / 60 * 100;
    }

    private void showDisplayModeWindow(View anchor) {
        if (mDisplayModeWindow == null) {
            // The window is built once and reused. The listener and image type are set only on
            // creation.
            mDisplayModeWindow = new MultiItemWrapperWindow(this, 113);
            mDisplayModeWindow.setMultiItemClickListener(this);
            mDisplayModeWindow.setImageType();
        }
        Log.i("SingleDisplayActivityV2", "onClickShowDisplayMode: ------->" + mDeviceType + " mCurrrentWall is " + mCurrentWall + " mCurrentScene is " + mCurrentScene + " mDisplayMode is " + mDisplayMode);
        // The 180 list is used only for a left wall with a scene other than 720. Every other case
        // uses the 360 list.
        List<MultiItemData> mDisplayModeList = mCurrentWall == BasePlayActivityV2.WallMode.left && mCurrentScene != 720 ? mPopDisplayModeList_180 : mPopDisplayModeList_360;

        // If no entry matches mDisplayMode, setPosition is not called and the window keeps its
        // previous position.
        for (int i = 0; i < mDisplayModeList.size(); i++) {
            if (mDisplayModeList.get(i).getValue() == mDisplayMode) {
                mDisplayModeWindow.setPosition(i);
                break;
            }
        }
        mDisplayModeWindow.setData(mDisplayModeList);
        // There are three layouts: landscape or full-screen live view, landscape playback (split
        // by panorama cache), and everything else.
        if (isLandscapeOrFullDisplay() && !mIsOnPlayback) {
            mDisplayModeWindow.setLandMode(true, mDisplayModeList.size());
            mDisplayModeWindow.setBackground(getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
            mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
            mDisplayModeWindow.addWidth(0);
            mDisplayModeWindow.show(anchor, 0, 0);
        } else {
            mDisplayModeWindow.setLandMode(false, mDisplayModeList.size());
            if (isLandscapeOrFullDisplay() && mIsOnPlayback) {
                if (mCurrentCache.isPanorama()) {
                    mDisplayModeWindow.setBackground(getResources().getDrawable(R.mipmap.icon_playback_qj_left));
                    mDisplayModeWindow.setViewPadding((int) com.bravora.commonutils.utils.DisplayUtil.dip2px(this, 11.0F), 0, 0, 0);
                    // The last argument tells the window whether the wall mode is left, and it is
                    // passed the same way in both playback branches.
                    mDisplayModeWindow.showLeft(anchor, (int) com.bravora.commonutils.utils.DisplayUtil.dip2px(this, 3.0F), -(int) com.bravora.commonutils.utils.DisplayUtil.dip2px(this, 40.0F), true, mCurrentWall == BasePlayActivityV2.WallMode.left);
                } else {
                    mDisplayModeWindow.setViewPadding(0, 0, (int) com.bravora.commonutils.utils.DisplayUtil.dip2px(this, 11.0F), 0);
                    mDisplayModeWindow.setBackground(getResources().getDrawable(R.mipmap.icon_playback_qj));
                    mDisplayModeWindow.showLeft(anchor, (int) com.bravora.commonutils.utils.DisplayUtil.dip2px(this, 3.0F), -(int) com.bravora.commonutils.utils.DisplayUtil.dip2px(this, 40.0F), false, mCurrentWall == BasePlayActivityV2.WallMode.left);
                }
            } else {
                mDisplayModeWindow.setBackground(getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
                mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
                mDisplayModeWindow.addWidth(0);
                // The window is lifted by half the anchor's height.
                mDisplayModeWindow.show(anchor, 0, -(anchor.getHeight() / 2));
            }
        }
    }

}
