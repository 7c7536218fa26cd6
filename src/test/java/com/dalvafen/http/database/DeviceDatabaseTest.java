/*
 * Checks DeviceDatabase's round trips on the Robolectric application context. The first test saves
 * two GlobalDeviceInfo records and reads one back by its key string. It then saves again under the
 * same key and expects the new type and firmware to win, the other key to keep its value and an
 * unknown key to read as null. The second test does the same for CloudVideoInfo keyed by its media
 * cache path, then deletes it and expects null.
 */
package com.dalvafen.http.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceDatabaseTest {

    @Test
    public void globalDeviceInfoIsSavedReadAndReplacedByConnectKey() {
        DeviceDatabase db = DeviceDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The first record has no firmware value, and the read at the null check shows it comes
        // back as null.
        db.saveGlobalDeviceInfo(new GlobalDeviceInfo(null, 7, "key-1", "serial-1", "IPC-A", null));
        db.saveGlobalDeviceInfo(new GlobalDeviceInfo(null, 8, "key-2", "serial-2", "NVR-B", "1.0"));

        GlobalDeviceInfo read = db.readGlobalDeviceInfo("key-1");
        assertEquals(7, read.getDevice_id());
        assertEquals("serial-1", read.getSerial_id());
        assertEquals("IPC-A", read.getDevicetype());
        assertNull(read.getFwversion());

        // Same device id, key and serial but a new type and firmware: the reads that follow show
        // this replaces the record for "key-1" rather than adding a second one.
        db.saveGlobalDeviceInfo(new GlobalDeviceInfo(null, 7, "key-1", "serial-1", "IPC-C", "2.0"));
        read = db.readGlobalDeviceInfo("key-1");
        assertEquals("IPC-C", read.getDevicetype());
        assertEquals("2.0", read.getFwversion());
        // Replacing "key-1" must not touch "key-2", and a key that was never saved reads as null.
        assertEquals("NVR-B", db.readGlobalDeviceInfo("key-2").getDevicetype());
        assertNull(db.readGlobalDeviceInfo("key-3"));
    }

    @Test
    public void cloudVideoInfoIsSavedReadReplacedAndDeletedByPath() {
        DeviceDatabase db = DeviceDatabase.getInstance(RuntimeEnvironment.getApplication());
        CloudVideoInfo info = new CloudVideoInfo();
        info.setMediaCachePath("/cache/a.ts");
        info.setCacheStat(CloudVideoInfo.CacheState.AVAILABLE.getState());
        // The complete-segment list is stored as a JSON array string and must read back character
        // for character.
        info.setCompleteTs("[\"http://host/1.ts\"]");
        info.setDuration(30);
        info.setM3u8ListCount(1);
        info.setCacheSize(1000);
        db.saveCloudVideoInfo(info);

        CloudVideoInfo read = db.readCloudVideoInfo("/cache/a.ts");
        assertEquals(CloudVideoInfo.CacheState.AVAILABLE.getState(), read.getCacheStat());
        assertEquals("[\"http://host/1.ts\"]", read.getCompleteTs());
        assertEquals(30, read.getDuration());
        // getM3u8ListCount returns an Integer, so the expected value is boxed to call the Object
        // overload of assertEquals.
        assertEquals(Integer.valueOf(1), read.getM3u8ListCount());
        assertEquals(1000, read.getCacheSize());

        info.setCacheStat(CloudVideoInfo.CacheState.DONE.getState());
        info.setM3u8ListCount(2);
        // The same object is saved again under the same path, so the read must show the new state
        // and count, not the old ones.
        db.saveCloudVideoInfo(info);
        read = db.readCloudVideoInfo("/cache/a.ts");
        assertEquals(CloudVideoInfo.CacheState.DONE.getState(), read.getCacheStat());
        assertEquals(Integer.valueOf(2), read.getM3u8ListCount());

        db.deleteCloudVideoInfo("/cache/a.ts");
        assertNull(db.readCloudVideoInfo("/cache/a.ts"));
    }
}
