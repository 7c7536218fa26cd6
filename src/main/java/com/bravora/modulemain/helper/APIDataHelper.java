package com.bravora.modulemain.helper;

/** Data shared by the main module's screens. */
public class APIDataHelper {
    /** Gateways shown as NVRs by this white-label build. */
    public static boolean isGatewayODM2NVR;
    /** Four-channel NVRs shown as gateways by this white-label build. */
    public static boolean isNVRODM2Gateway;
}
