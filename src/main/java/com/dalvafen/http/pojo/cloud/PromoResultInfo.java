package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Reply of joining a promotion: the cloud services it created.
 */
public class PromoResultInfo extends BaseInfo {

    private List<CloudInfo> cloud_list;

    public List<CloudInfo> getCloud_list() {
        return cloud_list;
    }
}
