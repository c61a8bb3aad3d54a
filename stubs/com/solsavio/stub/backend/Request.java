/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * one incoming request as a route sees it: path parameters, query, JSON body, the caller's session.
 */
package com.solsavio.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    private final String method;
    private final String path;
    private final Map<String, String> pathParams;
    private final Map<String, String> query;
    private final Map<String, List<String>> headers;
    private final String rawBody;
    /** The body as received (binary uploads). */
    byte[] bytes = new byte[0];
    private final Store store;
    private JsonElement body;
    private boolean bodyParsed;

    Request(String method, String path, Map<String, String> pathParams, String rawQuery,
            Map<String, List<String>> headers, String rawBody, Store store) {
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.query = parseQuery(rawQuery);
        this.headers = headers;
        this.rawBody = rawBody == null ? "" : rawBody;
        this.store = store;
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> result = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    public Store store() {
        return store;
    }

    /** A {name} of the route's pattern. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public Map<String, String> query() {
        return Collections.unmodifiableMap(query);
    }

    /** A query parameter, null when absent or empty. */
    public String query(String name) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    public byte[] bytes() {
        return bytes;
    }

    public String rawBody() {
        return rawBody;
    }

    /** The body as a JSON object; an empty object when there is no body. */
    public JsonObject json() throws ApiException {
        JsonElement element = body();
        if (element == null || element.isJsonNull()) {
            return new JsonObject();
        }
        if (!element.isJsonObject()) {
            throw ApiException.badRequest("请求体应为JSON对象");
        }
        return element.getAsJsonObject();
    }

    private JsonElement body() throws ApiException {
        if (!bodyParsed) {
            bodyParsed = true;
            if (!rawBody.isBlank()) {
                try {
                    body = JsonParser.parseString(rawBody);
                } catch (RuntimeException e) {
                    throw ApiException.badRequest("请求体不是有效的JSON");
                }
            }
        }
        return body;
    }

    /**
     * A text field of the body, then of the query: strings as they are, numbers and booleans as
     * their text; null when absent, null or empty.
     */
    public String field(String name) throws ApiException {
        JsonElement element = json().get(name);
        String value = null;
        if (element != null && !element.isJsonNull()) {
            value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
        } else {
            value = query.get(name);
        }
        return value == null || value.isEmpty() ? null : value;
    }

    /** As field, or a BAD_REQUEST error with the given message when it is missing. */
    public String required(String name, String message) throws ApiException {
        String value = field(name);
        if (value == null) {
            throw ApiException.badRequest(message);
        }
        return value;
    }

    /** An int field (body or query), or the default when absent; malformed is an error. */
    public int intField(String name, int defaultValue) throws ApiException {
        String value = field(name);
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("参数" + name + "应为整数");
        }
    }

    /** A list field of the body: a JSON array of values, each as text. */
    public List<String> listField(String name) throws ApiException {
        JsonElement element = json().get(name);
        List<String> result = new ArrayList<>();
        if (element == null || element.isJsonNull()) return result;
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                if (!item.isJsonNull()) result.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
            }
            return result;
        }
        for (String part : element.getAsString().split(",")) {
            if (!part.isBlank()) result.add(part.trim());
        }
        return result;
    }

    /** The token the app sends as "Authorization: <token>" (a "Bearer " prefix is accepted too). */
    public String token() {
        String value = header("Authorization");
        if (value == null) return null;
        value = value.trim();
        if (value.regionMatches(true, 0, "Bearer ", 0, 7)) {
            value = value.substring(7).trim();
        }
        return value.isEmpty() ? null : value;
    }

    /** The caller's session, or NOT_SIGNED_IN (the app then signs out). */
    public Store.Session session() throws ApiException {
        Store.Session session = store.session(token());
        if (session == null) {
            throw new ApiException(ApiException.NOT_SIGNED_IN, "登录已失效，请重新登录");
        }
        return session;
    }
}
