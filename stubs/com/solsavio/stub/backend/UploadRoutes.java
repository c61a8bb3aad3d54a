/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * the upload endpoints.
 *  - PUT oss/local/{objectName}: the upload of the dev and test environments (the app's
 *    OssProviderLocal), the object name URL-encoded as one segment, the file's bytes as the body,
 *    by a signed-in user. The bytes are kept in the Store under the object name, which is also the
 *    answer (the file's URL the app then reports). An empty file is refused.
 *  - GET swallow/sts/huaweiyun/oss: temporary HuaWei OBS credentials for a signed-in user, with the
 *    bucket and the endpoint the Store names (setObjectStore; e.g. an ObjectStoreStandIn's).
 */
package com.solsavio.stub.backend;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

public class UploadRoutes implements Routes {

    @Override
    public void register(BackendServer server) {
        server.route("PUT", "oss/local/{objectName}", this::upload);
        server.route("GET", "swallow/sts/huaweiyun/oss", this::huaweiSts);
    }

    private Object upload(Request request) throws ApiException {
        request.session();
        byte[] bytes = request.bytes();
        if (bytes.length == 0) throw ApiException.badRequest("文件为空");
        String objectName = request.pathParam("objectName");
        request.store().putUploadedFile(objectName, bytes);
        return objectName;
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
