package com.dalvafen.http.pojo.cloud;

/**
 * A cloud service the server created: its id and the channel it serves.
 */
public class CloudInfo {

    private int cloud_id;
    private int chal;
}
