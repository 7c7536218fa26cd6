package com.bravora.modulemain.pojo;

/**
 * The picture shown for 4G cards of other operators, which cannot be recharged here.
 */
public class OtherCardImg {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
