package com.bravora.modulemain.listenner;

/**
 * Progress of VideoManager's work on a video, in bytes; called on VideoManager's thread. A final
 * report below the total size means the video could not be written.
 */
public interface OnPlayerPlayListener {
    int onProgressChanged(int curSize, int totalSize, boolean finalData);
}
