package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * An order of cloud-storage goods: count pieces at a unit price for a device channel (or the
 * renewal of a service, cloud_id); status 0 = unpaid, create_time in seconds.
 */
public class OrderInfo extends BaseInfo {

    public static final int STATUS_UNPAID = 0;

    private int order_id;
    private String goods_name;
    private double price;
    private int count;
    private double total;
    private String eseeid;
    private int channel;
    private int status;
    private long create_time;

    public int getOrder_id() {
        return order_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public double getTotal() {
        return total;
    }

    public String getEseeid() {
        return eseeid;
    }

    public int getChannel() {
        return channel;
    }

    public int getStatus() {
        return status;
    }

    public long getCreate_time() {
        return create_time;
    }
}
