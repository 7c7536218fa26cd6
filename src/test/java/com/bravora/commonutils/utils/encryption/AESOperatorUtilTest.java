/*
 * Checks that AESOperatorUtil.encrypt gives text different from its input, and that decrypt and
 * decryptVerify each turn that text back into the original.
 */
package com.bravora.commonutils.utils.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AESOperatorUtilTest {

    @Test
    public void devicePasswordRoundTrip() throws Exception {
        String encrypted = AESOperatorUtil.encrypt("pw1234567");
        assertNotEquals("pw1234567", encrypted);
        assertEquals("pw1234567", AESOperatorUtil.decrypt(encrypted));
    }

    @Test
    public void verifyStringRoundTripAndGarbageGivesNull() throws Exception {
        String verify = "1&admin&p%40ss&0";
        assertEquals(verify, AESOperatorUtil.decryptVerify(AESOperatorUtil.encrypt(verify)));
        // A plain string that is not ciphertext makes decryptVerify return null instead of
        // throwing.
        assertNull(AESOperatorUtil.decryptVerify("admin:"));
    }
}
