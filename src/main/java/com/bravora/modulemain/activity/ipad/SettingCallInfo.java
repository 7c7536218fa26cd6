package com.bravora.modulemain.activity.ipad;

/**
 * What a settings page hands back to the screen that shows it.
 */
public interface SettingCallInfo {

    /** The alarm (5) or doorbell (105) tone's switch and whether it is the recorded one. */
    void updateVoice(int type, boolean enabled, boolean custom);

    /** The edited settings document; what = 6 for the alarm push schedule. */
    void updateInfo(int what, String remoteJson);

    /** Leaves the page: 7 goes back to the settings list. */
    void switchFragment(int page, Object data);
}
