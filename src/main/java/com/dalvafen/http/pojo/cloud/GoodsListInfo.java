/*
 * Carries the cloud-storage goods of a server reply, plus the inherited error code and body.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * A list of cloud-storage goods.
 */
public class GoodsListInfo extends BaseInfo {

    private List<GoodsInfo> list;

    public List<GoodsInfo> getList() {
        return list;
    }
}
