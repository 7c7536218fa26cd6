package com.dalvafen.http.pojo.base;

import com.google.gson.Gson;

/**
 * Base of the server's JSON replies: the error code of a failed request, and the raw body the
 * object was parsed from (toString() gives it back, so callers can re-parse it into another type).
 */
public class BaseInfo {

    private int error;
    private transient String mJson;

    public int getError() {
        return error;
    }

    /**
     * Remembers the JSON text this object was read from; the HTTP layer sets it.
     */
    public void setJson(String json) {
        mJson = json;
    }

    /**
     * The raw JSON body, or this object as JSON when it did not come from a body.
     */
    @Override
    public String toString() {
        return mJson != null ? mJson : new Gson().toJson(this);
    }
}
