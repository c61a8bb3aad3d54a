/*
 * Stand-in for the app's backend, for tests and local runs only (not the real server): a small
 * HTTP server on 127.0.0.1 that answers the app's Retrofit interfaces from an in-memory Store, in
 * the backend's envelope {statusCode, errorMessage, data} ("000000" is success).
 *
 * The core is a route table (method + path pattern with {params}); each area adds its routes in
 * its own class (CommonRoutes, AccountRoutes, EvidenceRoutes, PayRoutes, CertificationRoutes,
 * UploadRoutes, HomeRoutes).
 *
 *   BackendServer server = new BackendServer();
 *   String baseUrl = server.start();            // "http://127.0.0.1:<port>/"
 *   System.setProperty("app.baseUrl", baseUrl); // what AppConfig.getBaseUrl() reads
 *   ... server.store() to seed data and read what the app cannot see (SMS codes, captchas) ...
 *   server.stop();
 */
package com.solsavio.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class BackendServer {
    private static BackendServer shared;

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    private int port;

    /** A server over a fresh Store, with every area's routes. */
    public BackendServer() {
        this(new Store());
    }

    public BackendServer(Store store) {
        this.store = store;
        for (Routes area : new Routes[]{
                new CommonRoutes(), new AccountRoutes(), new EvidenceRoutes(), new PayRoutes(), new CertificationRoutes(),
                new UploadRoutes(), new HomeRoutes()}) {
            area.register(this);
        }
    }

    /**
     * One started server for the whole process (its class loader), for tests whose app code builds
     * its Retrofit proxies once: start it once, point app.baseUrl at it, reset its store between
     * tests.
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            shared = new BackendServer();
        }
        // a test that stopped it to see the app without its backend gets it back on its port
        shared.start();
        return shared;
    }

    public Store store() {
        return store;
    }

    /** Adds a route; pattern is the path after the base URL, e.g. "swallow/attestation/site/info/{attestationId}". */
    public synchronized void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Starts on a free port of 127.0.0.1 (after a stop, the same port) and returns the base URL, ending in "/". */
    public synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the stand-in backend's port", e);
        }
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        port = server.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + port + "/";
        store.setBaseUrl(baseUrl);
        return baseUrl;
    }

    public synchronized String baseUrl() {
        return baseUrl;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = null;
        executor = null;
        baseUrl = null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getRawPath();
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String rawBody = new String(bytes, StandardCharsets.UTF_8);
            Route matched = null;
            Map<String, String> params = null;
            boolean pathKnown = false;
            for (Route route : snapshot()) {
                Map<String, String> found = route.match(path);
                if (found == null) continue;
                pathKnown = true;
                if (route.method.equals(method) && (matched == null || route.literalCount > matched.literalCount)) {
                    matched = route;
                    params = found;
                }
            }
            if (matched == null) {
                String message = pathKnown ? "不支持的请求方法：" + method : "接口不存在：" + path;
                send(exchange, 404, envelope(ApiException.NO_ROUTE, message, null));
                return;
            }
            Request request = new Request(method, path, params, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), rawBody, store);
            request.bytes = bytes;
            JsonObject answer;
            try {
                Object data = matched.handler.handle(request);
                if (data instanceof Raw) {
                    sendRaw(exchange, (Raw) data);
                    return;
                }
                answer = envelope(ApiException.OK, null, data);
            } catch (ApiException e) {
                answer = envelope(e.code(), e.getMessage(), null);
            }
            send(exchange, 200, answer);
        } catch (RuntimeException e) {
            send(exchange, 500, envelope(ApiException.INTERNAL, "服务器内部错误：" + e, null));
        } finally {
            exchange.close();
        }
    }

    private synchronized List<Route> snapshot() {
        return new ArrayList<>(routes);
    }

    private JsonObject envelope(String code, String message, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("statusCode", code);
        if (message == null) {
            envelope.add("errorMessage", JsonNull.INSTANCE);
        } else {
            envelope.addProperty("errorMessage", message);
        }
        JsonElement element = data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
        envelope.add("data", element);
        return envelope;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private void send(HttpExchange exchange, int status, JsonObject envelope) throws IOException {
        // serializeNulls only for the envelope, so "data": null and "errorMessage": null are sent
        byte[] bytes = new GsonBuilder().serializeNulls().disableHtmlEscaping().create()
                .toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A method + pattern; {name} segments match one path segment each. */
    private static final class Route {
        final String method;
        final String[] segments;
        final int literalCount;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method.toUpperCase();
            String trimmed = pattern.startsWith("/") ? pattern.substring(1) : pattern;
            this.segments = trimmed.split("/");
            int literals = 0;
            for (String segment : segments) {
                if (!isParam(segment)) literals++;
            }
            this.literalCount = literals;
            this.handler = handler;
        }

        static boolean isParam(String segment) {
            return segment.startsWith("{") && segment.endsWith("}");
        }

        Map<String, String> match(String rawPath) {
            String trimmed = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            if (trimmed.endsWith("/")) trimmed = trimmed.substring(0, trimmed.length() - 1);
            String[] parts = trimmed.split("/", -1);
            if (parts.length != segments.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String part = java.net.URLDecoder.decode(parts[i].replace("+", "%2B"), StandardCharsets.UTF_8);
                if (isParam(segments[i])) {
                    if (part.isEmpty()) return null;
                    params.put(segments[i].substring(1, segments[i].length() - 1), part);
                } else if (!segments[i].equals(part)) {
                    return null;
                }
            }
            return params;
        }
    }

    /** A route's answer sent as it is (a file), not in the JSON envelope. */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this(200, contentType, bytes);
        }

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private void sendRaw(HttpExchange exchange, Raw raw) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        exchange.sendResponseHeaders(raw.status, raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }
}
