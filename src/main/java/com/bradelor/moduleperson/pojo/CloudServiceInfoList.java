package com.bradelor.moduleperson.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/** The account's cloud services as the server lists them. */
public class CloudServiceInfoList extends BaseInfo {
    private List<CloudServiceInfo> list;

    public List<CloudServiceInfo> getList() {
        return list;
    }
}
