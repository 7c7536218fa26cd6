package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Cloud-storage state of a device's channels.
 */
public class ChannelStatusInfoList extends BaseInfo {

    private List<ChannelStatus> list;

    public List<ChannelStatus> getList() {
        return list;
    }

    /**
     * One channel: 0 = it has no cloud service bound, other values = it has one.
     */
    public static class ChannelStatus {
        private int channel;
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
