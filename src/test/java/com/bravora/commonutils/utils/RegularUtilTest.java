/*
 * Checks the pattern helpers in RegularUtil with accepted and refused samples for each: IP
 * addresses, letter-only words, single-character searches and mobile numbers.
 */
package com.bravora.commonutils.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegularUtilTest {

    @Test
    public void ipAddressNeedsFourPartsUpTo255() {
        assertTrue(RegularUtil.isIPAdress("192.168.1.10"));
        assertTrue(RegularUtil.isIPAdress("0.0.0.0"));
        // A part of 256, only three parts, an added port and a host name are all refused.
        assertFalse(RegularUtil.isIPAdress("192.168.1.256"));
        assertFalse(RegularUtil.isIPAdress("192.168.1"));
        assertFalse(RegularUtil.isIPAdress("192.168.1.10:10000"));
        assertFalse(RegularUtil.isIPAdress("cam.example.com"));
    }

    @Test
    public void letterPureAcceptsLettersOnly() {
        assertTrue(RegularUtil.isLetterPure("com"));
        assertFalse(RegularUtil.isLetterPure("c0m"));
        // An empty string is refused, so at least one letter is needed.
        assertFalse(RegularUtil.isLetterPure(""));
    }

    @Test
    public void containChecksFindOneCharacterAnywhere() {
        assertTrue(RegularUtil.isContainChinese("abc中"));
        assertFalse(RegularUtil.isContainChinese("abc"));
        assertTrue(RegularUtil.isContainEnglish("1.2.3a"));
        assertFalse(RegularUtil.isContainEnglish("123"));
        assertTrue(RegularUtil.isContainSpace("pass word"));
        assertFalse(RegularUtil.isContainSpace("password"));
        assertTrue(RegularUtil.isContainSpecialChar("pass#word"));
        // Underscores, letters and digits do not count as special characters, but '#' does.
        assertFalse(RegularUtil.isContainSpecialChar("Pass_word1"));
    }

    @Test
    public void mobilePhoneNumberIsElevenDigitsFrom13To19() {
        assertTrue(RegularUtil.isMobilePhoneNumber("13812345678"));
        // A second digit of 2 is refused, and ten or twelve digits fail as well.
        assertFalse(RegularUtil.isMobilePhoneNumber("12812345678"));
        assertFalse(RegularUtil.isMobilePhoneNumber("1381234567"));
        assertFalse(RegularUtil.isMobilePhoneNumber("138123456789"));
    }
}
