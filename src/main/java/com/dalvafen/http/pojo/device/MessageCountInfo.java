/*
 * Carries a reply of unread alarm counts; each Count pairs one device id with its number.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The unread alarm messages of devices on a day.
 */
public class MessageCountInfo extends BaseInfo {

    private List<Count> list;

    public List<Count> getList() {
        return list;
    }

    /**
     * One device's count; both of its fields are only read, through getters.
     */
    public static class Count {
        private String eseeid;
        private int count;

        public String getEseeid() {
            return eseeid;
        }

        public int getCount() {
            return count;
        }
    }
}
