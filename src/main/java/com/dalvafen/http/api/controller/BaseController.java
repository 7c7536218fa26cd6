package com.dalvafen.http.api.controller;

import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the controllers share: a request is a POST of a JSON object to
 * &lt;server&gt;/&lt;area&gt;/&lt;method name&gt;; its reply reaches the listener through
 * JAHttpManager.
 */
abstract class BaseController {

    final Gson mGson = new Gson();

    <T> long post(String path, Object body, Type type, JAResultListener<Integer, T> listener) {
        return JAHttpManager.getInstance().post(VRCamOpenApi.getServerAddress() + path, mGson.toJson(body), type, listener);
    }

    /**
     * A JSON object of name/value pairs: params("user", u, "pwd", p).
     */
    static Map<String, Object> params(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    static Context context() {
        return ApplicationHelper.getInstance().getContext();
    }
}
