package com.app.jagles.connect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.app.jagles.StandInCameras;
import com.app.jagles.connect.listener.searchBackTime.SearchRecordTimeAbs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JAConnectorTest {

    private static final String KEY = "test-connector";

    private final List<Integer> mStates = new ArrayList<>();

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (KEY.equals(intent.getStringExtra("ja_key_connect_message"))) {
                mStates.add(intent.getIntExtra("ja_key_connect_state", -1));
            }
        }
    };

    @Before
    public void setUp() {
        StandInCameras.register("{\"connectKey\":\"" + KEY + "\",\"user\":\"admin\",\"password\":\"secret\","
                + "\"records\":["
                + "{\"channel\":0,\"start\":1000,\"end\":1600,\"type\":1},"
                + "{\"channel\":0,\"start\":5000,\"end\":5300,\"type\":2},"
                + "{\"channel\":1,\"start\":2000,\"end\":2600,\"type\":1},"
                + "{\"channel\":0,\"start\":90000,\"end\":90600,\"type\":1}]}");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(mReceiver, new IntentFilter("ja_result_connect"));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(mReceiver);
        JAConnector.disconnectDevice(KEY, 0);
    }

    @Test
    public void rightPasswordConnects() {
        JAConnector.connectDevice(KEY, KEY, "admin:secret", 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(0, 6), mStates);
        assertEquals(6, JAConnector.getInstance().getDeviceStatus(KEY));
        assertNotEquals(0, JAConnector.getConnectCtx(KEY, 0));
    }

    @Test
    public void wrongPasswordIsRefused() {
        JAConnector.connectDevice(KEY, KEY, "admin:wrong", 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(0, 10), mStates);
        assertEquals(0, JAConnector.getConnectCtx(KEY, 0));
    }

    @Test
    public void recordSearchAnswersTheChannelsRecordingsInTheWindow() {
        final List<int[]> calls = new ArrayList<>();
        JAConnector.connectDevice(KEY, KEY, "admin:secret", 0, 0);
        JAConnector.addDeviceSearchRecordAbs(new SearchRecordTimeAbs() {
            @Override
            public void onSearchRecordTimeCallBack(int startTime, int endTime, int type, int count, int status) {
                calls.add(new int[]{startTime, endTime, type, count, status});
            }
        });

        JAConnector.searchDeviceREC(KEY, 0, 86399, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, calls.size());
        assertArrayEquals(new int[]{1000, 1600, 1, 2, 0}, calls.get(0));
        assertArrayEquals(new int[]{5000, 5300, 2, 2, 0}, calls.get(1));
        assertArrayEquals(new int[]{0, 0, 0, 2, 1}, calls.get(2));
    }
}
