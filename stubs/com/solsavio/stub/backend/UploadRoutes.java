/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * the upload endpoint of the dev and test environments (the app's OssProviderLocal): PUT
 * oss/local/{objectName} (the object name URL-encoded as one segment) with the file's bytes as the
 * body, by a signed-in user. The bytes are kept in the Store under the object name, which is also
 * the answer (the file's URL the app then reports). An empty file is refused.
 */
package com.solsavio.stub.backend;

public class UploadRoutes implements Routes {

    @Override
    public void register(BackendServer server) {
        server.route("PUT", "oss/local/{objectName}", this::upload);
    }

    private Object upload(Request request) throws ApiException {
        request.session();
        byte[] bytes = request.bytes();
        if (bytes.length == 0) throw ApiException.badRequest("文件为空");
        String objectName = request.pathParam("objectName");
        request.store().putUploadedFile(objectName, bytes);
        return objectName;
    }
}
