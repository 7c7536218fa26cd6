package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Whether devices have used their cloud-storage trial.
 */
public class CloudTrialStatusInfo extends BaseInfo {

    private List<TrialList> list;

    public List<TrialList> getList() {
        return list;
    }

    /**
     * One device: trial_status 0 = trial not used yet; is_single = a single-channel device.
     */
    public static class TrialList {
        private String eseeid;
        private int trial_status;
        private boolean is_single;

        public String getEseeid() {
            return eseeid;
        }

        public int getTrial_status() {
            return trial_status;
        }

        public boolean isIs_single() {
            return is_single;
        }
    }
}
