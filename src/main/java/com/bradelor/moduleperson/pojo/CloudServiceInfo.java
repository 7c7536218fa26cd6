package com.bradelor.moduleperson.pojo;

import java.io.Serializable;

/**
 * A cloud-storage service of the account: its goods (name, kind 1 cloud recording / 2 cloud
 * card, days of video kept), its time (seconds), the order it came from, the channel it is bound
 * to and whether that channel uploads to it.
 */
public class CloudServiceInfo implements Serializable {

    private int cloud_id;
    private int chal;
    private int cloud_video;
    private int type_kind;
    private String cloud_name;
    private long cloud_starttime;
    private long cloud_endtime;
    private int order_id;
    private int cloud_switch;
    private String cloud_area;
    private BindStatusBean bind_status;

    public int getCloud_id() {
        return cloud_id;
    }

    public int getChal() {
        return chal;
    }

    public int getCloud_video() {
        return cloud_video;
    }

    public int getType_kind() {
        return type_kind;
    }

    public String getCloud_name() {
        return cloud_name;
    }

    public long getCloud_starttime() {
        return cloud_starttime;
    }

    public long getCloud_endtime() {
        return cloud_endtime;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getCloud_switch() {
        return cloud_switch;
    }

    public String getCloud_area() {
        return cloud_area;
    }

    public BindStatusBean getBind_status() {
        return bind_status;
    }

    /**
     * The device channel a service is bound to: state 0 and no eseeid = bound to none.
     */
    public static class BindStatusBean implements Serializable {
        private int state;
        private String eseeid;
        private int channel;
        private String dev_name;

        public int getState() {
            return state;
        }

        public String getEseeid() {
            return eseeid;
        }

        public int getChannel() {
            return channel;
        }

        public String getDev_name() {
            return dev_name;
        }
    }
}
