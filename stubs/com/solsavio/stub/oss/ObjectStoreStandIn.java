/*
 * Stand-in for the cloud object stores the upload providers talk to (Aliyun OSS through its Android
 * SDK, HuaWei OBS through its SDK), for tests and local runs only: a small HTTP server on
 * 127.0.0.1 that answers the calls an SDK makes for a resumable (multipart) upload in path style
 * ("/<bucket>/<key>"): InitiateMultipartUpload (POST ?uploads), UploadPart (PUT ?partNumber&uploadId),
 * ListParts (GET ?uploadId), CompleteMultipartUpload (POST ?uploadId), AbortMultipartUpload
 * (DELETE ?uploadId), plus the plain PutObject, and at GET /sts the STS answer the app's Aliyun
 * provider parses. Signatures are not checked. Completed objects are kept in memory.
 *
 *   ObjectStoreStandIn store = new ObjectStoreStandIn();
 *   String endpoint = store.start();                 // "http://127.0.0.1:<port>"
 *   System.setProperty("app.ossEndpoint", endpoint);
 *   System.setProperty("app.ossStsUrl", endpoint + "/sts");
 *   byte[] bytes = store.stored("<bucket>/<key>");
 */
package com.solsavio.stub.oss;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ObjectStoreStandIn {
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** uploadId -> parts by number. */
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    private ServerSocket server;
    private ExecutorService executor;

    /**
     * Starts on a free port and returns the endpoint, "http://127.0.0.1:<port>". (A plain socket
     * server: the SDKs read some response headers by their exact spelling, e.g. "Content-Type",
     * which the JDK's HttpServer would rewrite as "Content-type".)
     */
    public synchronized String start() {
        try {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the object store stand-in's port", e);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-object-store");
            thread.setDaemon(true);
            return thread;
        });
        ServerSocket listening = server;
        executor.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    executor.execute(() -> connection(socket));
                } catch (IOException closed) {
                    return;
                }
            }
        });
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    public synchronized void stop() {
        if (server == null) return;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
        server = null;
    }

    /** The stored bytes of "<bucket>/<key>", or null. */
    public byte[] stored(String bucketAndKey) {
        return objects.get(bucketAndKey);
    }

    public Map<String, byte[]> objects() {
        return objects;
    }

    /** One HTTP/1.1 connection: requests one after another until the client closes it. */
    private void connection(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = line(in);
                if (requestLine == null || requestLine.isEmpty()) return;
                String[] parts = requestLine.split(" ");
                Map<String, String> headers = new LinkedHashMap<>();
                for (String header = line(in); header != null && !header.isEmpty(); header = line(in)) {
                    int colon = header.indexOf(':');
                    headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                }
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                Exchange exchange = new Exchange(out);
                serve(exchange, parts[0].toUpperCase(Locale.ROOT), URI.create(parts[1]), body);
                out.flush();
            }
        } catch (IOException | RuntimeException ignored) {
            // the client went away
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b == -1) return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    /** Where one answer goes. */
    private static final class Exchange {
        final OutputStream out;
        String contentType;

        Exchange(OutputStream out) {
            this.out = out;
        }
    }

    private void serve(Exchange exchange, String method, URI uri, byte[] body) throws IOException {
        String path = URLDecoder.decode(uri.getRawPath(), StandardCharsets.UTF_8).substring(1);
        Map<String, String> query = query(uri.getRawQuery());
        if (path.equals("sts")) {
            sendJson(exchange, sts());
            return;
        }
        int slash = path.indexOf('/');
        String bucket = slash < 0 ? path : path.substring(0, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        String uploadId = query.get("uploadId");
        if (key.isEmpty()) {
            // bucket-level probes (e.g. an SDK's protocol negotiation): the bucket exists
            send(exchange, 200, "", new byte[0]);
        } else if (method.equals("POST") && query.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            uploads.put(id, new TreeMap<>());
            sendXml(exchange, "<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + xml(key)
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        } else if (method.equals("PUT") && uploadId != null) {
            TreeMap<Integer, byte[]> parts = uploads.get(uploadId);
            if (parts == null) {
                noSuchUpload(exchange);
                return;
            }
            synchronized (parts) {
                // Any integer is taken as a part number here, zero and negatives included, whereas
                // the real services accept only 1 to 10000.
                parts.put(Integer.parseInt(query.get("partNumber")), body);
            }
            send(exchange, 200, etag(body), new byte[0]);
        } else if (method.equals("GET") && uploadId != null) {
            TreeMap<Integer, byte[]> parts = uploads.get(uploadId);
            if (parts == null) {
                noSuchUpload(exchange);
                return;
            }
            StringBuilder xml = new StringBuilder("<ListPartsResult><Bucket>" + bucket + "</Bucket><Key>" + xml(key)
                    + "</Key><UploadId>" + uploadId + "</UploadId><IsTruncated>false</IsTruncated>");
            synchronized (parts) {
                for (Map.Entry<Integer, byte[]> part : parts.entrySet()) {
                    // Each part's LastModified is the time of this listing, not the time of its
                    // upload as in the real ListParts.
                    xml.append("<Part><PartNumber>").append(part.getKey()).append("</PartNumber><ETag>")
                            .append(etag(part.getValue())).append("</ETag><Size>").append(part.getValue().length)
                            .append("</Size><LastModified>").append(Instant.now()).append("</LastModified></Part>");
                }
            }
            sendXml(exchange, xml.append("</ListPartsResult>").toString());
        } else if (method.equals("POST") && uploadId != null) {
            // Unlike the real CompleteMultipartUpload, which builds the object from only the parts
            // listed in the request's XML body, this branch ignores the body and joins every part
            // kept for the upload ID in ascending part number (the TreeMap's order). For example,
            // parts sent as 2 then 1 give part 1's bytes followed by part 2's.
            TreeMap<Integer, byte[]> parts = uploads.remove(uploadId);
            if (parts == null) {
                noSuchUpload(exchange);
                return;
            }
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            for (byte[] part : parts.values()) whole.write(part);
            objects.put(bucket + "/" + key, whole.toByteArray());
            sendXml(exchange, "<CompleteMultipartUploadResult><Location>/" + bucket + "/" + xml(key)
                    + "</Location><Bucket>" + bucket + "</Bucket><Key>" + xml(key) + "</Key><ETag>"
                    + etag(whole.toByteArray()) + "</ETag></CompleteMultipartUploadResult>");
        } else if (method.equals("DELETE") && uploadId != null) {
            // Any upload ID gets 204 here, even one never issued or already completed; the real
            // service answers an unknown ID with 404 NoSuchUpload, as noSuchUpload() does for the
            // other multipart calls.
            uploads.remove(uploadId);
            send(exchange, 204, "", null);
        } else if (method.equals("PUT")) {
            objects.put(bucket + "/" + key, body);
            send(exchange, 200, etag(body), new byte[0]);
        } else {
            // Any other request, GetObject and HeadObject among them, gets 200 with an empty body.
            // Stored bytes come back only through stored() and objects(), not over HTTP as the
            // real service would serve them.
            send(exchange, 200, "", new byte[0]);
        }
    }

    /** Temporary credentials valid for an hour, in both the flat form and AliOssModel's {sts: {..}}. */
    private static String sts() {
        String credentials = "\"accessKeyId\":\"STS.standin\",\"accessKeySecret\":\"standin-secret\","
                + "\"securityToken\":\"standin-token\",\"expiration\":\""
                + Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS) + "\"";
        return "{\"statusCode\":\"000000\",\"errorMessage\":null,\"data\":{" + credentials + ",\"sts\":{" + credentials + "}}}";
    }

    private void noSuchUpload(Exchange exchange) throws IOException {
        send(exchange, 404, "", "<Error><Code>NoSuchUpload</Code><Message>The specified upload does not exist.</Message></Error>"
                .getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new TreeMap<>();
        if (raw == null || raw.isEmpty()) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            result.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    private static String etag(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02X", b));
            return hex.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void sendXml(Exchange exchange, String xml) throws IOException {
        exchange.contentType = "application/xml";
        send(exchange, 200, "", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8));
    }

    private void sendJson(Exchange exchange, String json) throws IOException {
        exchange.contentType = "application/json; charset=utf-8";
        send(exchange, 200, "", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(Exchange exchange, int status, String etag, byte[] body) throws IOException {
        String requestId = UUID.randomUUID().toString();
        StringBuilder head = new StringBuilder("HTTP/1.1 " + status + (status < 300 ? " OK" : " Error") + "\r\n")
                .append("x-oss-request-id: ").append(requestId).append("\r\n")
                .append("x-obs-request-id: ").append(requestId).append("\r\n")
                .append("Date: ").append(java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                        .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC))).append("\r\n");
        if (!etag.isEmpty()) head.append("ETag: ").append(etag).append("\r\n");
        if (exchange.contentType != null) head.append("Content-Type: ").append(exchange.contentType).append("\r\n");
        byte[] content = body == null ? new byte[0] : body;
        head.append("Content-Length: ").append(content.length).append("\r\n\r\n");
        exchange.out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        exchange.out.write(content);
    }
}
