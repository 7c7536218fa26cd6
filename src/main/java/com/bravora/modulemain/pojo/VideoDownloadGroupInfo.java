package com.bravora.modulemain.pojo;

import java.util.List;

/**
 * The recordings of one hour in the download list, under their header ("07:00").
 */
public class VideoDownloadGroupInfo {

    private String groupTime;
    private List<RecordItemInfo> listInfo;

    public String getGroupTime() {
        return groupTime;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    public List<RecordItemInfo> getListInfo() {
        return listInfo;
    }

    public void setListInfo(List<RecordItemInfo> listInfo) {
        this.listInfo = listInfo;
    }
}
