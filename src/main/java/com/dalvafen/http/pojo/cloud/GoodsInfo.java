package com.dalvafen.http.pojo.cloud;

/**
 * A cloud-storage package on offer: how many are left, for how many channels, of which kind
 * (1 cloud recording, 2 cloud card), how many days of video, the device models it is limited to
 * (empty = any), how many days the service runs and its price (goods on sale).
 */
public class GoodsInfo {

    private int goods_id;
    private String goods_name;
    private int goods_count;
    private int channel_count;
    private String spe_type_name;
    private int type_kind;
    private int type_video;
    private int days;
    private double price;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public String getSpe_type_name() {
        return spe_type_name;
    }

    public int getType_kind() {
        return type_kind;
    }

    public int getType_video() {
        return type_video;
    }

    public int getDays() {
        return days;
    }

    public double getPrice() {
        return price;
    }
}
