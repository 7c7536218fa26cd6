/*
 * Checks how APIDataHelper.rows turns a server device list into list rows: the pinned order, the
 * extra non-device rows, and each device's kind and connect key. devices parses JSON with the
 * app's Gson into DeviceInfo objects. The pinning test sets pins through the SettingTopHelper
 * singleton before rows is called, so rows sees that shared state. In both tests row 0 is a row
 * without a device, so device rows start at index 1.
 */
package com.bravora.modulemain.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class APIDataHelperTest {

    /**
     * The anonymous TypeToken subclass keeps the generic List<DeviceInfo> type that a class
     * literal would lose, so Gson builds DeviceInfo elements and not maps.
     */
    private static List<DeviceInfo> devices(String json) {
        return JAGson.getInstance().fromJson(json, new TypeToken<List<DeviceInfo>>() {
        }.getType());
    }

    @Test
    public void pinnedDevicesComeFirstTheLastPinnedOnTopThenTheAddRow() {
        // Pins 2 and then 3 for the same user; the expected order below puts the later pin first.
        SettingTopHelper.getInstance().settingTop(false, "erin", "2");
        SettingTopHelper.getInstance().settingTop(false, "erin", "3");
        // The result is ignored here; the test relies on rows seeing the two pins set above.
        SettingTopHelper.getInstance().getSettingTopList(false, "erin", (result, count) -> {
        });
        List<DeviceInfo> rows = APIDataHelper.rows(RuntimeEnvironment.getApplication(),
                devices("[{\"eseeid\": \"1\"}, {\"eseeid\": \"2\"}, {\"eseeid\": \"3\"}, {\"eseeid\": \"4\"}]"), null, 0);
        StringBuilder order = new StringBuilder();
        // The ad and add rows have no esee id, so each of them appends "null".
        for (DeviceInfo row : rows) {
            order.append(row.getDeviceEseeId()).append(',');
        }
        // the ad row, then 3 and 2 pinned, then the others as the server gave them, then the add row
        assertEquals("null,3,2,1,4,null,", order.toString());
        assertEquals(APIDataHelper.ITEM_TYPE_ADD, rows.get(5).getItemType());
    }

    @Test
    public void kindAndConnectKeyFollowSerialChannelsAndPort() {
        List<DeviceInfo> rows = APIDataHelper.rows(RuntimeEnvironment.getApplication(), devices("["
                + "{\"eseeid\": \"a\", \"serial_id\": \"JAN1\", \"channel_count\": 4},"
                + "{\"eseeid\": \"b\", \"serial_id\": \"JAR1\", \"channel_count\": 4},"
                + "{\"eseeid\": \"c\", \"serial_id\": \"JAN1\", \"channel_count\": 1},"
                + "{\"eseeid\": \"d\", \"channel_count\": 4},"
                + "{\"eseeid\": \"10.0.0.5\", \"port\": \"8000\", \"channel_count\": 4}]"), null, 0);
        // JAN1 with 4 channels is an NVR, JAR1 is a gateway, JAN1 with 1 channel is a single
        // camera, no serial with 4 channels is a gateway, and an address with a port is an NVR.
        assertEquals(DeviceInfo.BaseDeviceType.NVR, rows.get(1).getBaseDeviceType());
        assertEquals(DeviceInfo.BaseDeviceType.Gateway, rows.get(2).getBaseDeviceType());
        assertEquals(DeviceInfo.BaseDeviceType.Single, rows.get(3).getBaseDeviceType());
        assertEquals(DeviceInfo.BaseDeviceType.Gateway, rows.get(4).getBaseDeviceType());
        assertEquals(DeviceInfo.BaseDeviceType.NVR, rows.get(5).getBaseDeviceType());
        // For the address row the connect key joins the esee id and the port with a colon.
        assertEquals("10.0.0.5:8000", rows.get(5).getDeviceConnectKey());
        // Row 0 is the ad row, which has no kind.
        assertNull(rows.get(0).getBaseDeviceType());
    }
}
