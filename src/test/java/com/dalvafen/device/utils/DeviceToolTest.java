/*
 * Pins the parsing helpers used when adding devices: finding a device ID in QR text and in a
 * hotspot name, checking ID format, splitting an address into host and port, and limiting text by
 * byte count. Each test is a table of inputs with their expected results, where null means the
 * input is refused.
 */
package com.dalvafen.device.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeviceToolTest {

    @Test
    public void aQrCodeGivesTheDeviceIdAloneOrNamedInALink() {
        // Surrounding whitespace is trimmed. The ID may stand alone, be the id value in a link's
        // query, or follow an ID: prefix.
        assertEquals("100000004", DeviceTool.getEseeIdFromQRCode(" 100000004\n"));
        assertEquals("100000005", DeviceTool.getEseeIdFromQRCode("http://qr.example/device?id=100000005&v=2"));
        assertEquals("100000006", DeviceTool.getEseeIdFromQRCode("ID:100000006;model=IPC"));
        assertNull(DeviceTool.getEseeIdFromQRCode("WIFI:S:Home;P:secret;;"));
        // Digits under another key such as uid are not taken, and 13 digits exceed the 12-digit
        // maximum checked below.
        assertNull(DeviceTool.getEseeIdFromQRCode("http://qr.example/?uid=100000005"));
        assertNull(DeviceTool.getEseeIdFromQRCode("id=1000000000000"));
    }

    @Test
    public void aDeviceIdIsSixToTwelveDigits() {
        // Both bounds are inclusive: 6 and 12 digits pass, 5 and 13 fail, and any non-digit fails.
        assertTrue(DeviceTool.isEseeId("123456"));
        assertTrue(DeviceTool.isEseeId("123456789012"));
        assertFalse(DeviceTool.isEseeId("12345"));
        assertFalse(DeviceTool.isEseeId("1234567890123"));
        assertFalse(DeviceTool.isEseeId("12345a7"));
    }

    @Test
    public void aHotspotNameGivesItsDevicesId() {
        // The IPC prefix is dropped with or without an underscore; any other name, or null, gives
        // null.
        assertEquals("100000006", DeviceTool.getEseeIdFromSSID("IPC100000006"));
        assertEquals("100000006", DeviceTool.getEseeIdFromSSID("IPC_100000006"));
        assertNull(DeviceTool.getEseeIdFromSSID("HomeWiFi"));
        assertNull(DeviceTool.getEseeIdFromSSID(null));
    }

    @Test
    public void anAddressIsAnIpOrADomainWithAPortThatDefaultsTo10000() {
        // A missing port becomes 10000, surrounding spaces are trimmed, and 65535 is accepted.
        assertArrayEquals(new String[]{"192.168.1.64", "10000"}, DeviceTool.parseAddress("192.168.1.64"));
        assertArrayEquals(new String[]{"cam.home.example", "8000"}, DeviceTool.parseAddress(" cam.home.example:8000 "));
        assertArrayEquals(new String[]{"my-cam.org", "65535"}, DeviceTool.parseAddress("my-cam.org:65535"));
        // Port 0, port 65536 and an empty port are all refused, so a given port must be 1 to
        // 65535.
        assertNull(DeviceTool.parseAddress("192.168.1.64:0"));
        assertNull(DeviceTool.parseAddress("192.168.1.64:65536"));
        assertNull(DeviceTool.parseAddress("192.168.1.64:"));
        // Refused hosts include a single label, the five-label name shown, a numeric last label
        // and a leading hyphen.
        assertNull(DeviceTool.parseAddress("camera"));
        assertNull(DeviceTool.parseAddress("a.b.c.d.example"));
        assertNull(DeviceTool.parseAddress("cam.home.123"));
        assertNull(DeviceTool.parseAddress("-cam.example"));
    }

    @Test
    public void aTextIsLimitedInBytesWithWideCharactersCountingTwo() {
        assertFalse(LimitStringTool.isMoreThanLimitCount("abcd", 4));
        // 门 counts two bytes, so ab门 is 4 bytes and exceeds 3, while abcd at exactly 4 does not
        // exceed 4.
        assertTrue(LimitStringTool.isMoreThanLimitCount("ab门", 3));
        // Null is expected when nothing has to be cut: abcd is 4 bytes, within the limit of 4.
        assertNull(LimitStringTool.limitByteCount("abcd", 3, 0, 1, 4));

        // "ab" + pasted "门禁x" at 2 with room for 4 bytes keeps "门"
        LimitStringTool.LimitString limit = LimitStringTool.limitByteCount("ab门禁x", 2, 0, 3, 4);
        // Trace: ab is 2 bytes and 门 brings it to 4. Adding 禁 would make 6, over the limit of 4,
        // so the text stops after 门 and the cursor moves to 3, just after it.
        assertEquals("ab门", limit.toString());
        assertEquals(3, limit.getSelectPosition());
    }
}
