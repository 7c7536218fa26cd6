package com.dalvafen.device.dev;

/**
 * The kinds of device that can be added, each with its own way of getting on the network.
 */
public enum DeviceType {
    /** A Wi-Fi camera that reads the Wi-Fi from a QR code on the phone. */
    WIFI,
    /** A Wi-Fi camera that listens for the Wi-Fi sent by smart-link. */
    SMART_LINK,
    /** A camera with its own hotspot, which the phone joins to give it the Wi-Fi. */
    AP,
    /** A camera or recorder on a network cable, found on the LAN. */
    WIRED,
    /** Any device already online, added by its ID. */
    ID,
    /** Any device reached at an IP address or domain and port. */
    IP,
    /** A device that can be added in several ways. */
    MULTIPLE_HUAYI,
}
