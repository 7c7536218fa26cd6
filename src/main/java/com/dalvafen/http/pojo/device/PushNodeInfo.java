package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Which push node keeps the alarm messages of each device.
 */
public class PushNodeInfo extends BaseInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One device and its node. Equal by device id.
     */
    public static class ListBean {
        private String eseeid;
        private String pmnode;

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        public String getPmnode() {
            return pmnode;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ListBean && eseeid != null && eseeid.equals(((ListBean) o).eseeid);
        }

        @Override
        public int hashCode() {
            return eseeid == null ? 0 : eseeid.hashCode();
        }
    }
}
