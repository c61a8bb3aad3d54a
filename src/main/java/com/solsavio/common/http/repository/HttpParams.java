/*
 * Holds request parameters in two insertion-ordered maps fed by the same calls and turns them into
 * query maps or JSON bodies. Both append methods write the key into both maps, so the maps differ
 * only in how the value is held.
 */
package com.solsavio.common.http.repository;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request parameters: append keeps each value as text (query maps, JSON of strings), appendAny
 * keeps its type (arrays, booleans, numbers) for JSON bodies.
 */
public class HttpParams {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final Map<String, String> map = new LinkedHashMap<>();
    private final Map<String, Object> mapAny = new LinkedHashMap<>();

    /**
     * A null value is skipped. A repeated key replaces the earlier value but keeps its first
     * position in both maps.
     */
    public HttpParams append(String key, Object value) {
        if (value != null) {
            map.put(key, String.valueOf(value));
            mapAny.put(key, String.valueOf(value));
        }
        return this;
    }

    public HttpParams appendAny(String key, Object value) {
        if (value != null) {
            map.put(key, String.valueOf(value));
            mapAny.put(key, value);
        }
        return this;
    }

    public Map<String, String> getMap() { return map; }

    public Map<String, Object> getMapAny() { return mapAny; }

    public RequestBody params() { return RequestBody.create(new Gson().toJson(map), JSON); }

    /**
     * Example: appendAny("ids", listOf(1, 2)) gives {"ids":[1,2]} here, while params() sends
     * {"ids":"[1, 2]"}.
     */
    public RequestBody paramsAny() { return RequestBody.create(new Gson().toJson(mapAny), JSON); }
}
