package com.bravora.modulemain.event;

import com.bravora.modulemain.pojo.RecordItemInfo;

import java.util.List;

/**
 * The recordings that the user removed from the download queue on the progress screen.
 */
public class DownloadProcessRemoveEvent {
    public List<RecordItemInfo> removeList;
}
