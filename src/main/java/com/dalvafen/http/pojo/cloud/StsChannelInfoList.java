package com.dalvafen.http.pojo.cloud;

import java.util.List;

/**
 * The temporary storage credentials of one device, one entry per requested channel.
 */
public class StsChannelInfoList {

    private List<StsChannelInfo> channel;

    public List<StsChannelInfo> getChannel() {
        return channel;
    }
}
