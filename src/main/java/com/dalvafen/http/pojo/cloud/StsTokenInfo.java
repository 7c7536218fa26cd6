package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Reply of the storage-credential request: one entry per device.
 */
public class StsTokenInfo extends BaseInfo {

    private List<StsChannelInfoList> list;

    public List<StsChannelInfoList> getList() {
        return list;
    }
}
