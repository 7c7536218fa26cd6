package com.dalvafen.device.activity.scan;

import com.chenenyu.router.annotation.Route;

/**
 * The one entrance of adding a device (DisplayUtil.USE_UNION_ENTRANCE): the QR code scan, with
 * adding by ID and the other ways for a device without a code.
 */
@Route("com.dalvafen.device.activity.scan.CodeScanV4Activity")
public class CodeScanV4Activity extends CodeScanV2Activity {
}
