/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.util;

/** Display helpers of the SDK. */
public class DisplayUtil {

    /** Whether the heap still has the given number of bytes free. */
    public static boolean enoughMemory(long bytes) {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()) >= bytes;
    }
}
