/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * the upload endpoints.
 *  - PUT oss/local/{objectName}: the upload of the dev and test environments (the app's
 *    OssProviderLocal), the object name URL-encoded as one segment, the file's bytes as the body,
 *    by a signed-in user. The bytes are kept in the Store under the object name; the answer is the
 *    address the stand-in serves them back at (the file's URL the app then reports). An empty file
 *    is refused.
 *  - GET oss/local/{objectName}/{fileName}: that address: the object name as one segment, then the
 *    file's own name (the app saves a download under the address's last segment).
 *  - GET swallow/sts/huaweiyun/oss: temporary HuaWei OBS credentials for a signed-in user, with the
 *    bucket and the endpoint the Store names (setObjectStore; e.g. an ObjectStoreStandIn's).
 */
package com.solsavio.stub.backend;

import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

public class UploadRoutes implements Routes {

    @Override
    public void register(BackendServer server) {
        server.route("PUT", "oss/local/{objectName}", this::upload);
        server.route("GET", "oss/local/{objectName}/{fileName}", this::download);
        server.route("GET", "swallow/sts/huaweiyun/oss", this::huaweiSts);
    }

    private Object upload(Request request) throws ApiException {
        request.session();
        byte[] bytes = request.bytes();
        if (bytes.length == 0) throw ApiException.badRequest("文件为空");
        String objectName = request.pathParam("objectName");
        request.store().putUploadedFile(objectName, bytes);
        return address(request, objectName);
    }

    /** The bytes kept under the object name; anyone holding the address may read them. */
    private Object download(Request request) {
        byte[] bytes = request.store().uploadedFile(request.pathParam("objectName"));
        if (bytes == null) {
            return new BackendServer.Raw(404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        }
        String type = URLConnection.guessContentTypeFromName(request.pathParam("fileName"));
        return new BackendServer.Raw(type == null ? "application/octet-stream" : type, bytes);
    }

    /** The address the stand-in serves a kept file at, as the app reached the stand-in. */
    static String address(Request request, String objectName) {
        return EvidenceRoutes.base(request) + "oss/local/" + encode(objectName) + "/"
                + encode(objectName.substring(objectName.lastIndexOf('/') + 1));
    }

    /** The object name in an address made by address(), or null for any other address. */
    static String objectName(String address) {
        int at = address == null ? -1 : address.indexOf("/oss/local/");
        if (at < 0) return null;
        String rest = address.substring(at + "/oss/local/".length());
        return rest.indexOf('/') < 0 ? null : URLDecoder.decode(rest.substring(0, rest.indexOf('/')), StandardCharsets.UTF_8);
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private Object huaweiSts(Request request) throws ApiException {
        request.session();
        Store store = request.store();
        if (store.objectStoreEndpoint() == null) throw ApiException.notFound("未配置对象存储");
        Map<String, Object> sts = new LinkedHashMap<>();
        sts.put("accessKeyId", "STS.standin");
        sts.put("accessKeySecret", "standin-secret");
        sts.put("securityToken", "standin-token");
        sts.put("expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sts", sts);
        answer.put("bucketName", store.objectStoreBucket());
        answer.put("endpoint", store.objectStoreEndpoint());
        return answer;
    }
}
