package com.bravora.modulemain.base;

import android.graphics.Color;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.activity.display.ODMDisplayActivity;
import com.bravora.modulemain.helper.display.DisplayConstants;

/**
 * The white-label (ODM) side of the second live-view screens: the video's default aspect ratio
 * per kind of device, whether users may change it, and the colour of the selected video's frame.
 */
public abstract class ODMDisplayActivityV2 extends ODMDisplayActivity {

    /** The configuration names no aspect ratio, so every kind of device starts at 16:9. */
    protected String getODMDefaultDisplayAspect(DeviceInfo.BaseDeviceType type) {
        return "16:9";
    }

    /** "1:1", "4:3", "16:9"; anything else keeps the video's own size. */
    protected int convertAspectStringToAspectMode(String aspect) {
        if ("1:1".equals(aspect)) {
            return DisplayConstants.ASPECT_1_1;
        } else if ("4:3".equals(aspect)) {
            return DisplayConstants.ASPECT_4_3;
        } else if ("16:9".equals(aspect)) {
            return DisplayConstants.ASPECT_16_9;
        }
        return DisplayConstants.ASPECT_ORIGIN;
    }

    /** The configuration does not lock the aspect ratio of any kind of device. */
    protected boolean isODMSupportDisplayAspectSetup(DeviceInfo.BaseDeviceType type) {
        return true;
    }

    /** The frame of the selected video takes the configuration's theme colour. */
    protected int getODMVideoBorderColor() {
        return Color.parseColor(mODMManager.getJaodmConfigInfo().getThemeColor());
    }
}
