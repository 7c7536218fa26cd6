/*
 * Holds a count and a list of CloudServiceInfo items, read together with the fields inherited from
 * BaseInfo.
 */
package com.bradelor.moduleperson.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The account's cloud-storage services.
 */
public class CloudServiceInfoList extends BaseInfo {

    private int count;
    private List<CloudServiceInfo> list;

    public int getCount() {
        return count;
    }

    public List<CloudServiceInfo> getList() {
        return list;
    }
}
