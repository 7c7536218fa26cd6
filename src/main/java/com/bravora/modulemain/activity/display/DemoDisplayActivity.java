/*
 * Shows a demo device on the single-display screen with a trimmed set of function views, choosing
 * a flat or panoramic scene from bits of the device type. The first switchDeviceType call decides
 * the scene, fills in display and setup defaults the cache lacks, saves the cache and then calls
 * itself once so the layout is rebuilt for that scene. Both overloads unbind function views 9, 10
 * and 6 and bind view 0 only in scene 0, and thumbnail broadcasts always go out under one fixed
 * action.
 */
package com.bravora.modulemain.activity.display;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.base.BasePlayActivityV2;
import com.bravora.modulemain.pojo.FunctionViewInfo;

import java.util.List;

@Route("com.bravora.modulemain.activity.display.DemoDisplayActivity")
public class DemoDisplayActivity extends SingleDisplayActivityV2 {

    /**
     * Set on the first switchDeviceType call before it calls itself, so the scene setup runs once
     * and the nested call skips it.
     */
    private boolean mInitSetPanorama = false;

    @Override
    protected void switchDeviceType(BasePlayActivityV2.DeviceType deviceType) {
        super.switchDeviceType(deviceType);
        mMinorFunctionPanel.gone();
        mFunctionViewHelper.unbindView(9, mUsualFunctionRealTimePortList);
        mFunctionViewHelper.unbindView(10, mMainFunctionRealTimeLandList);
        mFunctionViewHelper.unbindView(6, mUsualFunctionRealTimePortList);
        // Scene 0 is the case where getScene finds none of its three bits set; only then does view
        // 0 join the portrait real-time list.
        if (mCurrentScene == 0) {
            mFunctionViewHelper.bindView(0, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
        }
        if (!mInitSetPanorama) {
            mInitSetPanorama = true;
            mCurrentScene = getScene(mDeviceInfo);
            if (mCurrentScene > 0) {
                // A cached value of -1 means nothing is stored, so the default is applied only
                // then and a saved choice is kept.
                if (mCurrentCache.getDisplayMode() == -1) {
                    mDisplayMode = 1;
                }
                if (mCurrentCache.getSetupMode() == -1) {
                    mCurrentWall = BasePlayActivityV2.WallMode.down;
                }
                setDisplayAspectMode(1);
            } else {
                mDisplayMode = 0;
            }
            // The cache is saved and the device type re-initialised before the nested call, so the
            // rebuilt layout sees the new scene and modes.
            updateCache();
            initDeviceType(true);
            switchDeviceType(mDeviceType);
        }
    }

    @Override
    protected void switchDeviceType(BasePlayActivityV2.DeviceType deviceType, boolean rotate) {
        super.switchDeviceType(deviceType, rotate);
        mFunctionViewHelper.unbindView(9, mUsualFunctionRealTimePortList);
        mFunctionViewHelper.unbindView(10, mMainFunctionRealTimeLandList);
        mFunctionViewHelper.unbindView(6, mUsualFunctionRealTimePortList);
        if (mCurrentScene == 0) {
            mFunctionViewHelper.bindView(0, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
        }
    }

    @Override
    protected int getScene(DeviceInfo mDeviceInfo) {
        // Reads bits 2, 4 and 5 of the device type: none set gives 0, bit 4 gives 180, otherwise
        // 360. For example 0x08 gives 0, 0x10 and 0x14 give 180, and 0x24 gives 360.
        int device_type_mode = mDeviceInfo.getDeviceType();
        int special_encode = (device_type_mode >> 2) & 0x1;
        int wide_angle_device = (device_type_mode >> 4) & 0x1;
        int six_camera = (device_type_mode >> 5) & 0x1;
        if (special_encode == 0 && wide_angle_device == 0 && six_camera == 0) {
            return 0;
        } else {
            if (wide_angle_device == 1) {
                return 180;
            } else if (special_encode == 1 || six_camera == 1) {
                return 360;
            }
            return 180;
        }
    }

    @Override
    protected void sendThumbBroadcast(Intent thumbIntent) {
        // The given intent is ignored and a new one with action "action_update_demo" is sent
        // instead.
        super.sendThumbBroadcast(new Intent("action_update_demo"));
    }

    @Override
    protected void getUsualFunctionRealTimeList(@NonNull List<FunctionViewInfo> usualInfoList) {
        // Without calling super, this only removes the entry getFunctionView(63) returns;
        // List.remove leaves the list unchanged if it is absent.
        usualInfoList.remove(mFunctionViewHelper.getFunctionView(63));
    }

    @Override
    protected void getUsualFunctionPlaybackList(@NonNull List<FunctionViewInfo> usualInfoList) {
        usualInfoList.remove(mFunctionViewHelper.getFunctionView(66));
    }

    @Override
    protected void getMainFunctionRealTimeLandList(@NonNull List<FunctionViewInfo> mainInfoLandList) {
        super.getMainFunctionRealTimeLandList(mainInfoLandList);
        mainInfoLandList.remove(mFunctionViewHelper.getFunctionView(19));
    }

    @Override
    protected void change2PortUI() {
        super.change2PortUI();
        // Hidden after the base switch runs, so that switch cannot leave the panel showing.
        mMinorFunctionPanel.gone();
    }

    @Override
    protected void change2PlaybackUI() {
        super.change2PlaybackUI();
        mPlaybackPanel.gone();
    }

    /**
     * Left empty, so no more-menu opens whatever hasPermission is.
     */
    @Override
    protected void showMoreMenu(boolean hasPermission) {
    }
}
