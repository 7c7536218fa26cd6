package com.dalvafen.device.activity.server;

import com.chenenyu.router.annotation.Route;

/**
 * The camera that read the QR code joined its Wi-Fi and is added: it gets its name.
 */
@Route("com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity")
public class AddQrPairDeviceSuccessActivity extends AddDeviceSuccessV2Activity {
}
