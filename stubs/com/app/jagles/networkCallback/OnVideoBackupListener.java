/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.networkCallback;

/** Progress (0..100, -1 on failure) of a backup of SD-card video to a file. */
public interface OnVideoBackupListener {
    void onBackupCallback(String fileName, int total, int progress);
}
