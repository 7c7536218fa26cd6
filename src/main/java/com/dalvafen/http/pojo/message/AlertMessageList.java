package com.dalvafen.http.pojo.message;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of alarm messages: count = all messages matching the query, start = position of the
 * page, list_count = size of the page; plus temporary credentials to read the pictures. Also used
 * as the running paging state of the message screen (addMessage).
 */
public class AlertMessageList extends BaseInfo {

    private int count;
    private int start;
    private int list_count;
    private List<AlertMessageInfo> list;
    private boolean fromNode;
    private String sts_key_id;
    private String sts_key_secret;
    private String sts_token;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getList_count() {
        return list_count;
    }

    public void setList_count(int list_count) {
        this.list_count = list_count;
    }

    public List<AlertMessageInfo> getList() {
        return list;
    }

    public void setList(List<AlertMessageInfo> list) {
        this.list = list;
    }

    /** True when the page came from a push node rather than the account's message list. */
    public boolean isFromNode() {
        return fromNode;
    }

    public void setFromNode(boolean fromNode) {
        this.fromNode = fromNode;
    }

    public String getSts_key_id() {
        return sts_key_id;
    }

    public void setSts_key_id(String sts_key_id) {
        this.sts_key_id = sts_key_id;
    }

    public String getSts_key_secret() {
        return sts_key_secret;
    }

    public void setSts_key_secret(String sts_key_secret) {
        this.sts_key_secret = sts_key_secret;
    }

    public String getSts_token() {
        return sts_token;
    }

    public void setSts_token(String sts_token) {
        this.sts_token = sts_token;
    }

    /**
     * Takes in the next page: its messages are appended, the total becomes the page's total and
     * the start moves past the page.
     */
    public void addMessage(AlertMessageList page) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (page.getList() != null) {
            list.addAll(page.getList());
        }
        count = page.getCount();
        start += page.getList_count();
        list_count = list.size();
    }

    /**
     * Back to the state before the first page.
     */
    public void reset() {
        count = 0;
        start = 0;
        list_count = 0;
        list = null;
        fromNode = false;
        sts_key_id = null;
        sts_key_secret = null;
        sts_token = null;
    }
}
