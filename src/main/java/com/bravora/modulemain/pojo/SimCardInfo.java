/*
 * Holds the reply about one SIM card: a status string, with the card's details in a nested bean
 * and, inside that, how a recharge is done. Most fields have only getters, so code can only read
 * them once the object is filled. The two setters, on notUsedFlow and cardStatus, let a caller
 * change the parsed data in place. Every class here is Serializable, so a whole reply can travel
 * in an Intent extra or a Bundle.
 */
package com.bravora.modulemain.pojo;

import java.io.Serializable;

/**
 * Data usage and state of a 4G camera's SIM card, as the IoT platform answers
 * (getMobileTraffic); ack "200" means the card was found.
 */
public class SimCardInfo implements Serializable {

    private String ack;
    /**
     * Stays null if the reply carries no data, so check it before reading the card.
     */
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
        /** MB */
        private float totalFlow;
        private float usedFlow;
        /**
         * Not derived from totalFlow and usedFlow here; it holds whatever was read or last set.
         */
        private float notUsedFlow;
        /** UTC seconds */
        private long stopTime;
        /** 3 = locked */
        private int cardStatus;
        private int isOnLine;
        private int channelType;
        private int canRecharge;
        /**
         * Stays null when the card has no recharge details, so callers must check it before
         * getType().
         */
        private ReChargeBean reChargeBean;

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

        public float getNotUsedFlow() {
            return notUsedFlow;
        }

        public void setNotUsedFlow(float notUsedFlow) {
            this.notUsedFlow = notUsedFlow;
        }

        public long getStopTime() {
            return stopTime;
        }

        public int getCardStatus() {
            return cardStatus;
        }

        /**
         * Changes the status in place, for example to 3, so any view that reads this same object
         * then sees the card as locked.
         */
        public void setCardStatus(int cardStatus) {
            this.cardStatus = cardStatus;
        }

        public int getIsOnLine() {
            return isOnLine;
        }

        public int getChannelType() {
            return channelType;
        }

        public int getCanRecharge() {
            return canRecharge;
        }

        public ReChargeBean getReChargeBean() {
            return reChargeBean;
        }
    }

    /** Where a recharge happens: type 1 = a web page at goTo. */
    public static class ReChargeBean implements Serializable {
        private int type;
        private String goTo;

        public int getType() {
            return type;
        }

        public String getGoTo() {
            return goTo;
        }
    }
}
