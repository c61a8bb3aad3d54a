/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * the endpoints of CommonApi — dict, evidence storage config, attestation site create/update,
 * notaries, app version, and the template documents the settings name (GET template/{name}: the
 * legal-person certificate and the attorney letter), and the help clips of the help centre (GET
 * static/help/video{1-4}.mp4: one placeholder for all four kinds, help-video.mp4 beside this file,
 * three seconds of one solid colour). (The STS endpoints are not served yet.)
 */
package com.solsavio.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CommonRoutes implements Routes {
    private static final Pattern SHA256 = Pattern.compile("[0-9a-fA-F]{64}");

    @Override
    public void register(BackendServer server) {
        server.route("GET", "shimakaze/dict", this::queryDict);
        server.route("POST", "shimakaze/dict/list", this::dictList);
        server.route("GET", "shimakaze/evidence/config/renewal", request -> request.store().storageConfig());
        server.route("POST", "swallow/attestation/site", this::createAttestationSite);
        server.route("PUT", "swallow/attestation/site/info/{attestationId}", this::updateAttestationSiteInfo);
        server.route("GET", "shimakaze/notary/list", this::notaryList);
        server.route("GET", "shimakaze/notary/name", this::notaryName);
        server.route("GET", "swallow/app/version/new", this::appVersion);
        server.route("GET", "template/{name}", this::template);
        server.route("GET", "static/help/{name}", this::helpVideo);
    }

    /**
     * type1 (application) and type2 (group), plus key: the value of that key as text. Without
     * key: the groups named in type2 (or type2List), comma-separated, or all groups.
     */
    private Object queryDict(Request request) throws ApiException {
        Store store = request.store();
        String type1 = request.query("type1");
        if (type1 == null) throw ApiException.badRequest("缺少参数type1");
        if (!store.hasDict(type1)) throw ApiException.notFound("未找到应用配置：" + type1);
        String key = request.query("key");
        String type2 = request.query("type2");
        if (key != null) {
            if (type2 == null) throw ApiException.badRequest("缺少参数type2");
            JsonObject group = store.dictGroup(type1, type2);
            JsonElement value = group == null ? null : group.get(key);
            if (value == null || value.isJsonNull()) throw ApiException.notFound("未找到配置项：" + type2 + "." + key);
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        List<String> names = splitNames(type2 != null ? type2 : request.query("type2List"));
        return groups(store, type1, names.isEmpty() ? store.dictGroups(type1) : names);
    }

    /** Body {type1, type2List: [..]}: those groups of the application (absent ones left out). */
    private Object dictList(Request request) throws ApiException {
        Store store = request.store();
        String type1 = request.required("type1", "缺少参数type1");
        if (!store.hasDict(type1)) throw ApiException.notFound("未找到应用配置：" + type1);
        List<String> names = request.listField("type2List");
        return groups(store, type1, names.isEmpty() ? store.dictGroups(type1) : names);
    }

    private static JsonObject groups(Store store, String type1, List<String> names) {
        JsonObject result = new JsonObject();
        for (String name : names) {
            JsonObject group = store.dictGroup(type1, name);
            if (group != null) result.add(name, group);
        }
        return result;
    }

    private static List<String> splitNames(String value) {
        List<String> names = new ArrayList<>();
        if (value == null) return names;
        for (String part : value.replace("[", "").replace("]", "").split(",")) {
            String name = part.trim().replace("\"", "");
            if (!name.isEmpty()) names.add(name);
        }
        return names;
    }

    /** A new scene-evidence record of the caller: {id, attestationId}. */
    private Object createAttestationSite(Request request) throws ApiException {
        Store.Session session = request.session();
        String evidenceType = request.required("evidenceType", "缺少证据类型");
        if (!List.of("1", "2", "3", "4").contains(evidenceType)) throw ApiException.badRequest("证据类型不正确");
        String fileName = request.required("fileName", "缺少文件名");
        String fileHash = request.required("fileHash", "缺少文件哈希");
        if (!SHA256.matcher(fileHash).matches()) throw ApiException.badRequest("文件哈希应为64位十六进制");
        String mappingId = request.required("mappingId", "缺少mappingId");
        for (Store.Evidence existing : request.store().evidenceOf(session.identity.userId)) {
            if (mappingId.equals(existing.mappingId)) throw ApiException.refused("该证据已提交");
        }
        String fileSize = request.field("fileSize");
        if (fileSize != null && !fileSize.matches("\\d+")) throw ApiException.badRequest("文件大小不正确");

        Store.Evidence record = new Store.Evidence();
        record.userId = session.identity.userId;
        record.evidenceType = evidenceType;
        record.fileName = fileName;
        record.fileHash = fileHash.toLowerCase();
        record.mappingId = mappingId;
        record.fileSize = fileSize;
        record.fileLabel = request.field("fileLabel");
        record.evidenceTimeLen = request.field("evidenceTimeLen");
        record.evidenceStartTime = request.field("evidenceStartTime");
        record.evidenceEndTime = request.field("evidenceEndTime");
        record.evidenceLocation = request.field("evidenceLocation");
        record.evidenceDeviceName = request.field("evidenceDeviceName");
        record.evidenceDeviceModel = request.field("evidenceDeviceModel");
        record.evidenceDeviceSystemVersion = request.field("evidenceDeviceSystemVersion");
        record.evidenceDeviceProcessor = request.field("evidenceDeviceProcessor");
        record.evidenceDeviceKernelVersion = request.field("evidenceDeviceKernelVersion");
        record.evidenceGpsLongitude = request.field("evidenceGpsLongitude");
        record.evidenceGpsLatitude = request.field("evidenceGpsLatitude");
        record.operateSystem = request.field("operateSystem");
        record.evidenceDeviceId = request.field("evidenceDeviceId");
        record.dirType = request.field("dirType");
        record.parentId = request.field("parentId");
        if (record.parentId != null) {
            Store.Evidence parent = request.store().evidence(record.parentId);
            if (parent == null || !parent.userId.equals(record.userId)) throw ApiException.notFound("目录不存在");
        }
        request.store().addEvidence(record);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("id", record.id);
        answer.put("attestationId", record.attestationId);
        return answer;
    }

    /**
     * What the uploader reports about a record of the caller: {fileUrl} (uploaded),
     * {errorMessage} (upload failed) and/or {fileLabel}.
     */
    private Object updateAttestationSiteInfo(Request request) throws ApiException {
        Store.Session session = request.session();
        Store.Evidence record = request.store().evidence(request.pathParam("attestationId"));
        if (record == null || !record.userId.equals(session.identity.userId)) {
            throw ApiException.notFound("证据不存在");
        }
        JsonObject body = request.json();
        if (!body.has("fileUrl") && !body.has("errorMessage") && !body.has("fileLabel")) {
            throw ApiException.badRequest("没有可更新的内容");
        }
        synchronized (request.store()) {
            String fileUrl = request.field("fileUrl");
            if (fileUrl != null) {
                record.fileUrl = fileUrl;
                record.uploadError = null;
                record.evidenceStatus = "1";
            }
            String error = request.field("errorMessage");
            if (error != null && fileUrl == null) {
                record.uploadError = error;
                record.evidenceStatus = "2";
            }
            if (body.has("fileLabel")) {
                record.fileLabel = request.field("fileLabel");
            }
        }
        return null;
    }

    private Object notaryList(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Notary notary : request.store().notaries()) {
            list.add(notaryJson(notary));
        }
        return list;
    }

    private Object notaryName(Request request) throws ApiException {
        Store.Notary notary = request.store().defaultNotary();
        if (notary == null) throw ApiException.notFound("未配置公证处");
        return notaryJson(notary);
    }

    static Map<String, Object> notaryJson(Store.Notary notary) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", notary.id);
        json.put("name", notary.name);
        return json;
    }

    /** A template document, as a file (not in the envelope). */
    private Object template(Request request) {
        byte[] document = request.store().template(request.pathParam("name"));
        if (document == null) {
            return new BackendServer.Raw(404, "text/plain; charset=utf-8", "模板不存在".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return new BackendServer.Raw("application/rtf", document);
    }

    /** A help clip: the one placeholder MP4 for each of the four kinds. */
    private Object helpVideo(Request request) {
        if (!request.pathParam("name").matches("video[1-4]\\.mp4")) {
            return new BackendServer.Raw(404, "text/plain; charset=utf-8", "视频不存在".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream clip = CommonRoutes.class.getResourceAsStream("help-video.mp4")) {
            return new BackendServer.Raw("video/mp4", clip.readAllBytes());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private Object appVersion(Request request) throws ApiException {
        String os = request.query("operateSystem");
        if (os == null) throw ApiException.badRequest("缺少参数operateSystem");
        JsonObject version = request.store().appVersion(os);
        if (version == null) throw ApiException.notFound("暂无版本信息");
        return version;
    }
}
