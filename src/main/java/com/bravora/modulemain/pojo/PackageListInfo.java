package com.bravora.modulemain.pojo;

import java.util.List;

/**
 * The data packages of a 4G card (getPackageList); ack "200" means the card was found.
 */
public class PackageListInfo {
    private String ack;
    private List<DataBean> data;

    public String getAck() {
        return ack;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** 1 in use, 2 used up. */
        private int status;
        private String packageName;

        public int getStatus() {
            return status;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
