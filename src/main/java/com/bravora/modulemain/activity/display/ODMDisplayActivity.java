package com.bravora.modulemain.activity.display;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;

/**
 * Base of the live-view screens built for a white-label (ODM) configuration: the panorama display
 * modes they offer, with their icons. Entry i of each table belongs to mode flag i of the
 * configuration (wall 16, 1; ceiling 8, 4, 2, 1); the parameters are the display's panorama modes.
 */
public abstract class ODMDisplayActivity extends BaseActivity {

    public static class DeviceType_180 {
        public static final int[] MODE_DISPLAY_JA_PARAMETER = {3, 1};
        public static final int[] ICON_DISPLAY_MODE_NORMAL_180 = {R.mipmap.main_icon_display_mode_3, R.mipmap.main_icon_display_mode_1};
        public static final int[] ICON_DISPLAY_MODE_PRESS_180 = {R.mipmap.main_icon_display_mode_3_pre, R.mipmap.main_icon_display_mode_1_pre};
        public static final int[] ICON_DISPLAY_MODE_DISPLAY_180 = ICON_DISPLAY_MODE_NORMAL_180;
        public static final int[] ICON_DISPLAY_MODE_DISPLAY_LAND_180 = ICON_DISPLAY_MODE_NORMAL_180;
    }

    public static class DeviceType_360 {
        public static final int[] MODE_DISPLAY_JA_PARAMETER_360 = {1, 2, 4, 5};
        public static final int[] ICON_DISPLAY_MODE_NORMAL_360 = {R.mipmap.main_icon_display_mode_1, R.mipmap.main_icon_display_mode_2,
                R.mipmap.main_icon_display_mode_4, R.mipmap.main_icon_display_mode_5};
        public static final int[] ICON_DISPLAY_MODE_PRESS_360 = {R.mipmap.main_icon_display_mode_1_pre, R.mipmap.main_icon_display_mode_2_pre,
                R.mipmap.main_icon_display_mode_4_pre, R.mipmap.main_icon_display_mode_5_pre};
        public static final int[] ICON_DISPLAY_MODE_DISPLAY_360 = ICON_DISPLAY_MODE_NORMAL_360;
        public static final int[] ICON_DISPLAY_MODE_DISPLAY_LAND_360 = ICON_DISPLAY_MODE_NORMAL_360;
    }
}
