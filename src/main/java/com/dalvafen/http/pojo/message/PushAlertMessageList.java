package com.dalvafen.http.pojo.message;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * A page of alarm messages from a push node, with the temporary credentials to read the pictures.
 */
public class PushAlertMessageList extends BaseInfo {

    private int count;
    private List<AlertMessageInfo> list;
    private ReadTokenBean readToken;

    public int getCount() {
        return count;
    }

    public List<AlertMessageInfo> getList() {
        return list;
    }

    public ReadTokenBean getReadToken() {
        return readToken;
    }

    /**
     * Temporary storage credentials: key id, secret and token.
     */
    public static class ReadTokenBean {
        private String appReadId;
        private String appReadSecret;
        private String appReadToken;

        public String getAppReadId() {
            return appReadId;
        }

        public String getAppReadSecret() {
            return appReadSecret;
        }

        public String getAppReadToken() {
            return appReadToken;
        }
    }
}
