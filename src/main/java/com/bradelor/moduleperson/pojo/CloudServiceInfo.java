package com.bradelor.moduleperson.pojo;

import java.io.Serializable;

/** A cloud service: when it ends (seconds) and the device channel it is bound to. */
public class CloudServiceInfo implements Serializable {
    private long cloud_endtime;
    private BindStatusBean bind_status;

    public long getCloud_endtime() {
        return cloud_endtime;
    }

    public BindStatusBean getBind_status() {
        return bind_status;
    }

    public static class BindStatusBean implements Serializable {
        private String eseeid;
        private int channel;

        public String getEseeid() {
            return eseeid;
        }

        public int getChannel() {
            return channel;
        }
    }
}
