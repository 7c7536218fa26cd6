package com.dalvafen.http.api;

/**
 * Switches of the TUTK P2P platform. Its push service is not part of this app, so devices of
 * that platform get no push handling here.
 */
public class TutkOpenAPpi {

    public static boolean isSupportTutkPush = false;
}
