/*
 * Collects string fields in the order they are added and serialises them with Gson into an
 * application/json body. createBody serialises any map given to it and ignores the collected
 * fields.
 */
package com.zenvitra.baselib.net;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds JSON request bodies, either field by field or from a whole map.
 */
public class RequestBodyBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    /**
     * LinkedHashMap keeps the JSON keys in the order of the add calls. Adding a key again replaces
     * its value but keeps its first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public static RequestBodyBuilder getBuilder() {
        return new RequestBodyBuilder();
    }

    public RequestBodyBuilder add(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestBody build() {
        return createBody(params);
    }

    public RequestBody createBody(Map map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }
}
