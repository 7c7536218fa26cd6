/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.activity.utils.protocol;

import com.app.jagles.StandInCameras;
import com.google.gson.JsonObject;

/** Builds remote-protocol commands by number, to send with JAConnector.sendDeviceData. */
public class SetDeviceProtocolUtil {

    /** Command 206: start a firmware upgrade. */
    public static final int FIRMWARE_UPGRADE = 206;

    /**
     * The JSON of a command, authorised by the verify string or the user and password. The flag
     * (false at every caller) is not used by the stand-in, which knows command 206 only.
     */
    public static String getString(int command, boolean flag, String verify, String user, String password) {
        if (command != FIRMWARE_UPGRADE) {
            throw new IllegalArgumentException("unknown command " + command);
        }
        JsonObject systemOperation = new JsonObject();
        systemOperation.add("Upgrade", new JsonObject());
        JsonObject ipCam = new JsonObject();
        ipCam.add("SystemOperation", systemOperation);
        return StandInCameras.buildRequest("set", verify, user, password, ipCam);
    }
}
