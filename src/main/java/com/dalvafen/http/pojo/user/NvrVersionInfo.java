/*
 * Holds a device id and firmware version; equals and hashCode compare both fields and allow nulls,
 * so two objects with the same pair of values match in hash sets and maps.
 */
package com.dalvafen.http.pojo.user;

/**
 * Firmware version of a device as the server knows it. Equal by device id and version.
 */
public class NvrVersionInfo {

    private String eseeid;
    private String fwversion;

    public String getEseeid() {
        return eseeid;
    }

    public String getFwversion() {
        return fwversion;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NvrVersionInfo)) {
            return false;
        }
        NvrVersionInfo other = (NvrVersionInfo) o;
        return same(eseeid, other.eseeid) && same(fwversion, other.fwversion);
    }

    @Override
    public int hashCode() {
        // Objects that are equal get the same hash, and a null field counts as 0 in it.
        return (eseeid == null ? 0 : eseeid.hashCode()) * 31 + (fwversion == null ? 0 : fwversion.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
