package com.dalvafen.device.task;

/**
 * Why a step failed (the state part of a setup code).
 */
public class TaskStateHelper {

    public static class COMMON {
        /** The phone has no network. */
        public static final int NO_NETWORK = 101;
        /** The step ran out of time (the SDK's timeout state). */
        public static final int TIMEOUT = 11;
    }

    public static class CONNECT {
        /** The device did not answer: it is offline or not on a network yet. */
        public static final int FAILED = 2;
        /** The device refused the user name or password. */
        public static final int AUTH_FAILED = 10;
        /** Connected. */
        public static final int CONNECTED = 6;
    }
}
