package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The server's account replies: login (token and its lifetime, the bound mail and phone), the
 * web sign-in page, the account's alarm switch, and the ad list of an ad slot.
 */
public class LoginUserInfo extends BaseInfo {

    private String access_token;
    private String email;
    private String phone;
    private int expire_in;
    private String point_url;
    private String error_description;
    private int alarmswitch;
    private List<AdInfo> list;

    public String getAccess_token() {
        return access_token;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    /** Lifetime of the token in seconds. */
    public int getExpire_in() {
        return expire_in;
    }

    public String getPoint_url() {
        return point_url;
    }

    public String getError_description() {
        return error_description;
    }

    /** 1 when the account gets alarm pushes. */
    public int getAlarmswitch() {
        return alarmswitch;
    }

    public List<AdInfo> getList() {
        return list;
    }

    /**
     * One ad: the image to show and the page a tap opens.
     */
    public static class AdInfo {
        private String img_loadurl;
        private String img_skipurl;

        public String getImg_loadurl() {
            return img_loadurl;
        }

        public String getImg_skipurl() {
            return img_skipurl;
        }
    }
}
