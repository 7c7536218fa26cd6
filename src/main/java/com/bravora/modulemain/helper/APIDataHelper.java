package com.bravora.modulemain.helper;

/**
 * The device list's data: the account's devices from the server (or the phone's own in local
 * mode) turned into list rows, with their cloud, message and connection facts, and the
 * requests the list makes about a device.
 */
public class APIDataHelper {

    /** The device list's ad (image and link), kept between loads. */
    public static String adLoadImageUrl;
    public static String adSkipImageUrl;

    /** White-label switches: gateways shown as NVRs and 4-channel "JAT" NVRs as gateways. */
    public static boolean isGatewayODM2NVR;
    public static boolean isNVRODM2Gateway;
    /** The list holds at least one single camera. */
    public static boolean isHasSingleDevice;
    /** The add row of the list replaces the "+" menu's add item. */
    public static boolean isItemODMAdd;

    public interface OnDataResultListener<A, B> {
        void onDataResult(A result, B data);
    }
}
