package com.bravora.modulemain.pojo;

import java.io.Serializable;

/**
 * A 4G card's traffic as the IOT service answers it (ack "200" = found).
 */
public class SimCardInfo implements Serializable {

    private String ack;
    private DataBean data;

    public String getAck() {
        return ack;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String iccid;
        private String phoneNum;
        private float totalFlow;
        private float usedFlow;
        private long stopTime;
        private int cardStatus;

        public String getIccid() {
            return iccid;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public float getTotalFlow() {
            return totalFlow;
        }

        public float getUsedFlow() {
            return usedFlow;
        }

        /** Seconds. */
        public long getStopTime() {
            return stopTime;
        }

        /** 3 = locked. */
        public int getCardStatus() {
            return cardStatus;
        }
    }
}
