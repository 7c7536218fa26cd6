/*
 * Gets a pairing string from JAConnector for the Wi-Fi name and password chosen on the earlier
 * screen, and draws it as a QR code. The user holds the code up to the camera. The next button
 * then routes to the connect screen with the same extras, so the setup info travels on unchanged.
 * encode turns any string into a black-on-white bitmap with ZXing.
 */
package com.dalvafen.device.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.app.jagles.connect.JAConnector;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the QR code that gives the camera the Wi-Fi chosen before; once the camera has read it
 * (it plays a tone), the phone waits for it to join.
 */
@Route("com.dalvafen.device.activity.QrPairCodeActivity")
public class QrPairCodeActivity extends BaseActivity {

    /**
     * Requested width and height in pixels; encode sizes its bitmap from the matrix it gets back.
     */
    private static final int CODE_SIZE = 600;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_qr_pair_code);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        // The extra must be present, since without it the next line throws NullPointerException.
        DeviceSetupInfo info = (DeviceSetupInfo) getIntent().getSerializableExtra(SelectWifiForQrPairActivity.BUNDLE_DEVICE_SETUP_INFO);
        String code = JAConnector.startQrPair(info.getUserWifi().getSSID(), info.getUserWifi().getPassword());
        ((ImageView) findViewById(R.id.qr_code_iv)).setImageBitmap(encode(code));
        findViewById(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on every extra as it came in, so the connect screen reads the same setup
                // info.
                Router.build("com.dalvafen.device.activity.connect.ConnectQrPairDeviceActivity")
                        .with(getIntent().getExtras()).go(QrPairCodeActivity.this);
            }
        });
    }

    /** The text as a black-on-white QR code. */
    static Bitmap encode(String text) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 keeps Wi-Fi names with non-ASCII characters encodable.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet border of one module instead of the writer's wider default.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, CODE_SIZE, CODE_SIZE, hints);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Row-major fill: with a width of 600, the point x 5, y 2 lands at index
                    // 2*600+5 = 1205.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Turns the checked WriterException into an unchecked one, so onCreate needs no try
            // block.
            throw new IllegalArgumentException(e);
        }
    }
}
