package com.bravora.modulemain.pojo;

import java.util.List;

/**
 * The data packages on sale for a 4G card (getRechargeList), and the answer to buying one
 * (recharge): paid is 1 once the payment went through. ack 200 means the card was found.
 */
public class LteRechargeInfo {
    private int ack;
    private int paid;
    private List<DataBean> data;

    public int getAck() {
        return ack;
    }

    public int getPaid() {
        return paid;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int package_id;
        private String packageName;
        private String price;

        public int getPackage_id() {
            return package_id;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPrice() {
            return price;
        }
    }
}
