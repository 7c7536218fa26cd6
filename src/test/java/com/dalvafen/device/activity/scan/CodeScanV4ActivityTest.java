/*
 * Checks that the scan screen turns a QR code into one of four outcomes: an added device, a
 * pairing step, a refusal or a failure screen. Each test writes a real QR image with ZXing to a
 * temporary PNG. It hands that file's URI to the scan screen as the result of its album pick. It
 * then polls until the screen starts its next activity, since that has not happened by the time
 * the result is delivered. The local cloud server is started before each test and stopped after
 * it.
 */
package com.dalvafen.device.activity.scan;

import static com.dalvafen.device.AddDeviceServer.started;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.device.AddDeviceServer;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.SelectWifiForQrPairActivity;
import com.dalvafen.device.activity.common.AddDeviceFailedV2Activity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV2Activity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Native graphics mode gives Robolectric bitmaps real pixels, which decoding a code from the
 * picked PNG depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeScanV4ActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AddDeviceServer.start();
    }

    @After
    public void tearDown() {
        AddDeviceServer.stop(mServer);
    }

    /** A picture of a QR code holding the text, as a phone's album has it. */
    private static Uri picture(String text) throws Exception {
        // The 300 by 300 size is only requested; the image below takes getWidth and getHeight, so
        // it matches whatever size the writer returns.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // A set module is painted black (0) and every other pixel white (0xFFFFFF), giving
                // the decoder full contrast.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("code", ".png");
        // The file is removed when the test JVM exits, not at the end of the test.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** Opens the scan screen and picks the picture of a code from the album. */
    private static Activity scanFromAlbum(String text) throws Exception {
        Activity activity = Robolectric.buildActivity(CodeScanV4Activity.class).setup().get();
        click(activity.findViewById(R.id.album_ll));
        Intent pick = started(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick comes back as onActivityResult with RESULT_OK and the picture's file URI as
        // data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(text)));
        return activity;
    }

    private static Intent waitForScreen(Activity activity, Class<?> screen) throws InterruptedException {
        // Lambdas may only capture effectively final locals, so a one-slot array lets the lambda
        // store the intent it found for the assertion after the wait.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(activity)) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void aCodeOfAnOnlineDeviceAddsItAndGoesOnToItsName() throws Exception {
        Activity activity = scanFromAlbum("100000004");

        Intent success = waitForScreen(activity, AddDeviceSuccessV2Activity.class);
        // The success screen must receive the scanned ID inside the setup info under
        // intent_setup_info, the same key the success-screen tests pass.
        assertEquals("100000004", ((DeviceSetupInfo) success.getSerializableExtra("intent_setup_info")).getEseeId());
        assertNotNull(AddDeviceServer.device("100000004"));
    }

    @Test
    public void aDeviceOnNoNetworkYetIsAddedAndGetsItsWifiByQrPairing() throws Exception {
        Activity activity = scanFromAlbum("http://qr.example/device?id=100000005&v=2");

        Intent pairing = waitForScreen(activity, SelectWifiForQrPairActivity.class);
        // A code in link form leads to Wi-Fi pairing instead, yet the device must already be
        // registered on the server.
        assertEquals("100000005", ((DeviceSetupInfo) pairing.getSerializableExtra(
                SelectWifiForQrPairActivity.BUNDLE_DEVICE_SETUP_INFO)).getEseeId());
        assertNotNull(AddDeviceServer.device("100000005"));
    }

    @Test
    public void aCodeWithoutADeviceIdIsRefused() throws Exception {
        Activity activity = scanFromAlbum("WIFI:S:Home;P:secret;;");

        waitFor(() -> "This QR code holds no device ID.".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the toast, no screen may be started and the server must hold exactly two
        // devices, so a refused code must not add one.
        assertNull(started(activity));
        assertEquals(2, AddDeviceServer.devices().size());
    }

    @Test
    public void aDeviceTheCloudDoesNotKnowShowsTheServersReason() throws Exception {
        Activity activity = scanFromAlbum("123456789");

        Intent failed = waitForScreen(activity, AddDeviceFailedV2Activity.class);
        ArrayList<String> texts = failed.getStringArrayListExtra(AddDeviceFailedV2Activity.BUNDLE_EXTRA_DATA);
        // The failure screen receives a list of texts; index 1 must carry the server's message for
        // an unknown ID word for word.
        assertEquals("No device has this ID. Check the ID and try again.", texts.get(1));
    }
}
