package com.dalvafen.device.utils;

import com.bravora.commonutils.utils.RegularUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reading device IDs and addresses: from a device's hotspot name, from its QR code, from what the
 * user typed.
 */
public class DeviceTool {

    /** The port a device reached at an address listens on when none is given. */
    private static final String DEFAULT_PORT = "10000";

    private static final Pattern ESEE_ID = Pattern.compile("\\d{6,12}");
    /** A device's hotspot: "IPC" and its ID, e.g. IPC100000006 or IPC_100000006. */
    private static final Pattern HOTSPOT = Pattern.compile("IPC[_-]?(\\d{6,12})");
    /** An ID inside a longer code, e.g. a link "...?id=100000004" or "ID:100000004". */
    private static final Pattern ID_IN_CODE = Pattern.compile("(?i)(?:^|[^a-z])(?:eseeid|id)\\s*[=:]\\s*(\\d{6,12})(?!\\d)");
    private static final Pattern DOMAIN_LABEL = Pattern.compile("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?");

    /** A device ID: 6 to 12 digits. */
    public static boolean isEseeId(String text) {
        return text != null && ESEE_ID.matcher(text).matches();
    }

    /** The device ID in the name of a device's hotspot, or null for another Wi-Fi. */
    public static String getEseeIdFromSSID(String ssid) {
        Matcher matcher = HOTSPOT.matcher(ssid == null ? "" : ssid.trim());
        return matcher.matches() ? matcher.group(1) : null;
    }

    /** The device ID a QR code holds (the ID alone, or named in a longer text), or null. */
    public static String getEseeIdFromQRCode(String text) {
        String code = text == null ? "" : text.trim();
        if (isEseeId(code)) {
            return code;
        }
        Matcher matcher = ID_IN_CODE.matcher(code);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * A typed address "host[:port]" as {host, port}: the host an IPv4 address or a domain of two to
     * four parts ending in letters, the port 1 to 65535 (DEFAULT_PORT when none is given); null
     * when it is not such an address.
     */
    public static String[] parseAddress(String text) {
        String address = text == null ? "" : text.trim();
        String port = DEFAULT_PORT;
        int colon = address.indexOf(':');
        if (colon >= 0) {
            port = address.substring(colon + 1);
            address = address.substring(0, colon);
            if (!port.matches("\\d{1,5}") || Integer.parseInt(port) < 1 || Integer.parseInt(port) > 65535) {
                return null;
            }
        }
        if (RegularUtil.isIPAdress(address)) {
            return new String[]{address, port};
        }
        String[] labels = address.split("\\.", -1);
        if (labels.length < 2 || labels.length > 4 || !RegularUtil.isLetterPure(labels[labels.length - 1])) {
            return null;
        }
        for (String label : labels) {
            if (!DOMAIN_LABEL.matcher(label).matches()) {
                return null;
            }
        }
        return new String[]{address, port};
    }
}
