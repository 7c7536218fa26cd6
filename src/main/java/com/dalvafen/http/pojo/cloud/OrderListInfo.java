package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * A list of orders, newest first.
 */
public class OrderListInfo extends BaseInfo {

    private List<OrderInfo> list;

    public List<OrderInfo> getList() {
        return list;
    }
}
