package com.bravora.modulemain.event;

/**
 * Tells the download progress screen how the download at the head of the queue ended, or that the
 * network went away.
 */
public class DownloadResultEvent {
    public boolean isSuccess;
    public boolean isNetworkActiveClosed;
}
