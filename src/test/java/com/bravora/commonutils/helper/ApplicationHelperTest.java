/*
 * Checks that isPad follows the screen size Robolectric reports: a phone-sized screen is not a
 * pad, a tablet-sized one is.
 */
package com.bravora.commonutils.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationHelperTest {

    @Test
    public void isPadOnlyOnTabletSizedScreens() {
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        assertFalse(ApplicationHelper.getInstance().isPad());

        // The result follows the qualifiers in force at each call, even after they change between
        // calls.
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp");
        assertTrue(ApplicationHelper.getInstance().isPad());
    }
}
