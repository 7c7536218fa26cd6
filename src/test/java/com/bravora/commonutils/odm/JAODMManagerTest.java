/*
 * Reads the manager's configuration through the application context. It checks values from the
 * preview and playback, config info, login, general and help sections, including the nested
 * install modes of panoramic devices.
 */
package com.bravora.commonutils.odm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravora.commonutils.odm.round2.JAPreviewPlayback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JAODMManagerTest {

    @Test
    public void configurationIsReadFromTheAssetFile() {
        JAODMManager odm = JAODMManager.read(RuntimeEnvironment.getApplication());

        assertEquals(1, odm.getJaPreviewPlayback().getInterface());
        JAPreviewPlayback.InstallModeBean mount180 = odm.getJaPreviewPlayback().getDeviceOption()
                .getSingleDevice().getPanorama().get_$180().getInstallMode();
        assertTrue(mount180.getCeil().isEnable());
        assertNotNull(mount180.getWall().getPatrol());
        assertNotNull(odm.getJaPreviewPlayback().getDeviceOption().getSingleDevice().getPanorama()
                .get_$360().getInstallMode().getCeil());

        assertEquals("#1E88E5", odm.getJaodmConfigInfo().getThemeColor());
        assertEquals("videoSetting", odm.getJaodmConfigInfo().getSettings().get(0).getType());
        assertFalse(odm.getJaLoginRegisterForgot().getLogin().isForbiddenLoginMode());
        assertTrue(odm.getJaGeneral().isSupportScreenshots());

        // Set when the offline help entry is found, so the assert after the loop fails if no entry
        // has that name. For that entry, the first cell of its first row must be in English.
        boolean offlineHelp = false;
        for (JAHelp.HelpsBean help : odm.getJaHelp().getHelps()) {
            if (help.getName().equals("devicelist_Offline_help_view")) {
                offlineHelp = true;
                assertEquals("en", help.getRows().get(0).get(0).getLanguage());
            }
        }
        assertTrue(offlineHelp);
    }
}
