/*
 * Drives the add-device entry screens under Robolectric. Each test builds a screen, taps a view
 * and reads the intent that screen started through the shared started helper. It then builds the
 * next screen from that captured intent, so a flow is followed step by step. pickKind is the
 * common way into the kind list. The guide, reset and voice-help screens are reached by feeding
 * each captured intent back into Robolectric.buildActivity. The last test switches off the
 * emulated Wi-Fi service to reach the dialog branch.
 */
package com.dalvafen.device.activity.common;

import static com.dalvafen.device.AddDeviceServer.started;
import static devtools.Ui.click;
import static devtools.Ui.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.AddPrepareActivity;
import com.dalvafen.device.activity.scan.CodeScanV4Activity;
import com.dalvafen.device.activity.server.AddIPDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Getting ready, the kinds of device, their guides and the reset and voice help. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTypeActivityTest {

    /** Taps the kind at that row; returns what the list opened. */
    private static Intent pickKind(int position) {
        // setup() runs the activity through create, start and resume, so its list adapter is
        // attached before any row is looked up.
        AddDeviceTypeActivity activity = Robolectric.buildActivity(AddDeviceTypeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.item_rv);
        // A RecyclerView creates no view holders until it is laid out; without this, the lookup
        // below returns null and the click throws.
        layout(list);
        click(list.findViewHolderForAdapterPosition(position).itemView);
        return started(activity);
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aKindWithAGuideShowsItAndYesOpensTheScreenThatAddsIt() {
        Intent guide = pickKind(0);
        assertEquals(AddDeviceGuideActivity.class.getName(), className(guide));
        // Building the guide from the captured intent carries over whatever extras the list put
        // there, so the prompt read below depends on the kind picked at row 0.
        Activity activity = Robolectric.buildActivity(AddDeviceGuideActivity.class, guide).setup().get();
        assertEquals("Power on the device. Is its indicator light flashing?",
                ((TextView) activity.findViewById(R.id.prompt_tv)).getText().toString());

        click(activity.findViewById(R.id.yes_btn));
        assertEquals(CodeScanV4Activity.class.getName(), className(started(activity)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noLeadsToTheResetGuideAndItsVoiceHelp() {
        // Row 3 is also a kind with a guide; this test follows its No answer instead of Yes.
        Activity guide = Robolectric.buildActivity(AddDeviceGuideActivity.class, pickKind(3)).setup().get();
        click(guide.findViewById(R.id.no_btn));
        Intent reset = started(guide);
        assertEquals(AddDeviceResetActivity.class.getName(), className(reset));

        Activity resetGuide = Robolectric.buildActivity(AddDeviceResetActivity.class, reset).setup().get();
        click(resetGuide.findViewById(R.id.not_found_tv));
        assertEquals(AddDeviceGuideTipVoiceV2Activity.class.getName(), className(started(resetGuide)));
        click(resetGuide.findViewById(R.id.next_tv));
        // For Next on the reset guide, the test checks only that the screen finishes, not what it
        // starts.
        assertTrue(resetGuide.isFinishing());
    }

    @Test
    public void aKindWithoutAGuideOpensItsScreenAtOnce() {
        // Row 5 has no guide, so the intent from the list goes straight to the IP address screen.
        assertEquals(AddIPDeviceActivity.class.getName(), className(pickKind(5)));
    }

    @Test
    public void gettingReadyScansWithWifiOnAndOffersTheWifiSettingsWithItOff() {
        AddPrepareActivity ready = Robolectric.buildActivity(AddPrepareActivity.class).setup().get();
        click(ready.findViewById(R.id.prepare_tv));
        assertEquals(CodeScanV4Activity.class.getName(), className(started(ready)));

        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // With Wi-Fi switched off in the emulated WifiManager, the same tap must no longer start
        // the scanner but show the tip dialog read below.
        click(ready.findViewById(R.id.prepare_tv));
        // getLatestDialog returns the last dialog shown. The cast requires it to be the tip
        // dialog, whose text view and confirm button are then read as fields.
        CommonTipDialog dialog = (CommonTipDialog) ShadowDialog.getLatestDialog();
        assertEquals("Wi-Fi is off. Turn on Wi-Fi to add the device.", dialog.mContentTv.getText().toString());
        click(dialog.mConfirmBtn);
        // Confirming opens the system Wi-Fi settings, which is matched by the intent's action
        // rather than by a class name.
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, started(ready).getAction());
    }
}
