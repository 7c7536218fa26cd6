package com.bravora.modulemain.pojo;

import java.io.Serializable;

/** The data of a 4G camera's SIM card as the IoT server reports it. */
public class SimCardInfo implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private float usedFlow;
        private float totalFlow;

        public float getUsedFlow() {
            return usedFlow;
        }

        public float getTotalFlow() {
            return totalFlow;
        }
    }
}
