package com.dalvafen.http.pojo.share;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The shares of the account's devices and the devices shared with the account.
 */
public class ShareListInfo extends BaseInfo {

    private List<ShareInfo> list;

    public List<ShareInfo> getList() {
        return list;
    }

    /** One device lent by its owner to another account. */
    public static class ShareInfo {
        private long share_id;
        private String eseeid;
        private String nickname;
        private String owner;
        private String user;

        public long getShare_id() {
            return share_id;
        }

        public String getEseeid() {
            return eseeid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOwner() {
            return owner;
        }

        public String getUser() {
            return user;
        }
    }
}
