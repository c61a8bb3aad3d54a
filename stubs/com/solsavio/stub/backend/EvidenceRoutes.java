/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * the evidence endpoints of EvidenceApi: the expiry summary; chain and online attestations (lists,
 * detail, labels, submit: paid from the points balance for payChannel "2", otherwise an unpaid order;
 * update), scene-evidence detail (a recording uploaded as a zip with its screenshots: the addresses
 * of its video and pictures), certificates (PDF and picture, their addresses ending in the record
 * number and extension), zips, storage renewal (unpaid until a test pays) and retrieval.
 */
package com.solsavio.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import java.util.LinkedHashMap;
import java.util.Map;

public class EvidenceRoutes implements Routes {

    @Override
    public void register(BackendServer server) {
        registerAttestations(server);
        server.route("GET", "swallow/attestation/expire/summary", this::expireSummary);
    }

    /**
     * Of the caller's records: how many reach the end of their storage today (deleted tonight), and
     * how many end after today but within the reminder window (remindMonths, half a year).
     */
    private Object expireSummary(Request request) throws ApiException {
        Store store = request.store();
        String userId = request.session().identity.userId;
        int today = 0;
        int window = 0;
        synchronized (store) {
            LocalDate day = store.today();
            LocalDate windowEnd = day.plusMonths(store.storageInt("remindMonths", 6));
            for (Store.Evidence record : store.evidenceOf(userId)) {
                LocalDate expires = record.storageExpireTime.toLocalDate();
                if (expires.isEqual(day)) {
                    today++;
                } else if (expires.isAfter(day) && !expires.isAfter(windowEnd)) {
                    window++;
                }
            }
        }
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("todayExpireCount", today);
        summary.put("threeMonthExpireCount", window);
        return summary;
    }

    // ------------------------------------------------------------------ chain, online, detail, files

    private void registerAttestations(BackendServer server) {
        server.route("GET", "swallow/attestation/chain/list", this::chainList);
        server.route("GET", "swallow/attestation/access/detail", this::accessDetail);
        server.route("POST", "swallow/attestation/chain/file", this::chainFiles);
        server.route("POST", "swallow/attestation/chain/hash", this::chainHash);
        server.route("PUT", "swallow/attestation/chain/label/{id}", request -> setLabel(request, "fileLabel"));
        server.route("PUT", "swallow/attestation/online/label/{id}", request -> setLabel(request, "evidenceLabel"));
        server.route("POST", "swallow/attestation/online/list", this::onlineList);
        server.route("POST", "swallow/attestation/online/update", this::onlineUpdate);
        server.route("GET", "swallow/attestation/zip/address/{ano}", this::zipAddress);
        server.route("GET", "swallow/attestation/zip/{ano}", this::zip);
        server.route("GET", "swallow/attestation/site/{attestationId}", this::siteDetail);
        server.route("POST", "swallow/attestation/site/list", this::siteList);
        server.route("GET", "swallow/attestation/certificate/{file}", this::certificateFile);
        server.route("POST", "swallow/attestation/storage/renew", this::renew);
        server.route("POST", "swallow/attestation/storage/retrieve", this::retrieve);
    }

    /** The stand-in's own address as the app reached it, for the links it hands out. */
    static String base(Request request) {
        return "http://" + request.header("Host") + "/";
    }

    /** Query pageNum, pageSize, attestationType?, storageStatus?, keyword? (name or label). */
    private Object chainList(Request request) throws ApiException {
        Store store = request.store();
        String userId = request.session().identity.userId;
        String type = request.field("attestationType");
        String status = request.field("storageStatus");
        String keyword = request.field("keyword");
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (Store.Attestation record : store.attestationsOf(userId)) {
                if (!"0".equals(record.attestationType) && !"8".equals(record.attestationType)) continue;
                if (type != null && !type.equals(record.attestationType)) continue;
                int storage = store.storageStatus(record.storageExpireTime);
                if (status != null && !status.equals(String.valueOf(storage))) continue;
                if (keyword != null && !record.fileName.contains(keyword) && !record.fileLabel.contains(keyword)) continue;
                rows.add(row(store, record));
            }
        }
        return PayRoutes.page(rows, Math.max(1, request.intField("pageNum", 1)), Math.max(1, request.intField("pageSize", 10)));
    }

    private static Map<String, Object> row(Store store, Store.Attestation record) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("attestationId", record.no);
        row.put("attestationType", record.attestationType);
        row.put("fileName", record.fileName);
        row.put("fileLabel", record.fileLabel);
        row.put("attUrl", record.attUrl);
        row.put("evidenceKind", record.evidenceKind);
        row.put("submitTime", Store.TIME.format(record.submitTime));
        row.put("storageStatus", store.storageStatus(record.storageExpireTime));
        row.put("storageExpireTime", Store.TIME.format(record.storageExpireTime));
        return row;
    }

    private static Store.Attestation own(Request request, String noOrId) throws ApiException {
        Store.Attestation record = request.store().attestation(noOrId == null ? "" : noOrId);
        if (record == null || !record.userId.equals(request.session().identity.userId)) {
            throw ApiException.notFound("存证不存在");
        }
        return record;
    }

    /** Query ano, haveHtml, type: the detail screen's fields, with the certificate's addresses. */
    private Object accessDetail(Request request) throws ApiException {
        Store.Attestation record = own(request, request.field("ano"));
        Store store = request.store();
        Map<String, Object> detail = row(store, record);
        detail.remove("attestationId");
        detail.put("id", record.id);
        detail.put("no", record.no);
        detail.put("attestationTypeCN", typeName(record.attestationType));
        detail.put("file_size", record.fileSize);
        detail.put("sha256", record.sha256);
        detail.put("blockchain_hash", record.blockchainHash);
        detail.put("photoOssUrl", base(request) + "swallow/attestation/certificate/" + record.no + ".png");
        detail.put("pdfOssUrl", base(request) + "swallow/attestation/certificate/" + record.no + ".pdf");
        detail.put("qrUrl", base(request) + "verify/" + record.no);
        detail.put("evidenceExtCode", record.evidenceExtCode);
        return detail;
    }

    private static String typeName(String attestationType) {
        switch (attestationType) {
            case "0": return "文件存证";
            case "8": return "hash存证";
            case "1": return "网页取证";
            case "5": return "电商取证";
            default: return "短视频取证";
        }
    }

    /** The price of one chain record (points), from the dict's price group. */
    private static double attPrice(Store store) {
        JsonObject prices = store.dictGroup("shimakaze", "frontPlatformInfo").getAsJsonObject("price");
        return Double.parseDouble(prices.get("attPrice").getAsString());
    }

    /** {label, fileHashList: [{albumPath, index, objectKey, hash, fileSize}], payChannel}. */
    private Object chainFiles(Request request) throws ApiException {
        Store store = request.store();
        String userId = request.session().identity.userId;
        String label = request.required("label", "请输入文件标签");
        JsonElement list = request.json().get("fileHashList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw ApiException.badRequest("请上传存证文件");
        }
        synchronized (store) {
            Store.Order order = chainOrder(request, userId, attPrice(store) * list.getAsJsonArray().size());
            for (JsonElement item : list.getAsJsonArray()) {
                JsonObject file = item.getAsJsonObject();
                String path = file.get("albumPath").getAsString();
                Store.Attestation record = store.addAttestation(userId, "0", path.substring(path.lastIndexOf('/') + 1));
                record.fileLabel = label;
                record.sha256 = file.get("hash").getAsString();
                record.fileSize = Long.parseLong(file.get("fileSize").getAsString());
                record.content = store.uploadedFile(file.get("objectKey").getAsString());
                record.orderNo = order.orderNo;
            }
            return orderAnswer(order);
        }
    }

    /** {label, fileHash: {hash: name}, payChannel}. */
    private Object chainHash(Request request) throws ApiException {
        Store store = request.store();
        String userId = request.session().identity.userId;
        String label = request.required("label", "请输入文件标签");
        JsonElement hashes = request.json().get("fileHash");
        if (hashes == null || !hashes.isJsonObject() || hashes.getAsJsonObject().size() != 1) {
            throw ApiException.badRequest("请输入文件哈希");
        }
        Map.Entry<String, JsonElement> entry = hashes.getAsJsonObject().entrySet().iterator().next();
        if (!entry.getKey().matches("[a-z0-9]{64}")) throw ApiException.badRequest("请输入有效的文件哈希");
        synchronized (store) {
            Store.Order order = chainOrder(request, userId, attPrice(store));
            Store.Attestation record = store.addAttestation(userId, "8", entry.getValue().getAsString());
            record.fileLabel = label;
            record.sha256 = entry.getKey();
            record.orderNo = order.orderNo;
            return orderAnswer(order);
        }
    }

    /**
     * The order paying for chain records: with payChannel "2" (points) the amount is taken from the
     * balance at once (refused when it is short) and the order is paid; otherwise it stays unpaid.
     */
    private static Store.Order chainOrder(Request request, String userId, double amount) throws ApiException {
        boolean points = "2".equals(request.field("payChannel"));
        if (points) request.store().charge(userId, amount);
        Store.Order order = request.store().addEvidenceOrder(userId, null, amount);
        if (points) order.status = "SUCCESS";
        return order;
    }

    private static Map<String, Object> orderAnswer(Store.Order order) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("orderId", order.orderNo);
        answer.put("orderStatus", order.status);
        answer.put("amount", order.amount);
        answer.put("attestationId", order.attestationId);
        return answer;
    }

    private Object setLabel(Request request, String field) throws ApiException {
        Store.Attestation record = own(request, request.pathParam("id"));
        String label = request.required(field, "请输入标签");
        synchronized (request.store()) {
            record.fileLabel = label;
        }
        return null;
    }

    /** {evidenceKind, keyword?, pageNum, pageSize}: the caller's online records of one kind. */
    private Object onlineList(Request request) throws ApiException {
        Store store = request.store();
        String userId = request.session().identity.userId;
        String kind = request.required("evidenceKind", "缺少取证类型");
        String keyword = request.field("keyword");
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (Store.Attestation record : store.attestationsOf(userId)) {
                if (!kind.equals(record.evidenceKind)) continue;
                if (keyword != null && !record.fileName.contains(keyword) && !record.fileLabel.contains(keyword)) continue;
                rows.add(row(store, record));
            }
        }
        return PayRoutes.page(rows, Math.max(1, request.intField("pageNum", 1)), Math.max(1, request.intField("pageSize", 10)));
    }

    /** {attNo}: attests the page again now (new time and hashes). */
    private Object onlineUpdate(Request request) throws ApiException {
        Store.Attestation record = own(request, request.required("attNo", "缺少存证编号"));
        Store store = request.store();
        synchronized (store) {
            record.submitTime = store.localNow();
            record.sha256 = Store.sha256Hex(record.attUrl + record.submitTime);
            record.blockchainHash = Store.sha256Hex(record.no + record.submitTime);
        }
        return null;
    }

    /** Where the zip of a record's files is (query type, evidenceExtCode). */
    private Object zipAddress(Request request) throws ApiException {
        Store.Attestation record = own(request, request.pathParam("ano"));
        Map<String, Object> zip = new LinkedHashMap<>();
        zip.put("ano", record.no);
        zip.put("completeFileOss", base(request) + "swallow/attestation/zip/" + record.no
                + "?type=" + record.attestationType + "&evidenceExtCode=" + record.evidenceExtCode);
        return List.of(zip);
    }

    /** The zip itself: the attested file, or the hash, or the page address; needs the extraction code. */
    private Object zip(Request request) throws ApiException {
        Store.Attestation record = own(request, request.pathParam("ano"));
        if (!record.evidenceExtCode.equals(request.field("evidenceExtCode"))) throw ApiException.refused("提取码错误");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (record.content != null) {
                zip.putNextEntry(new ZipEntry(record.fileName));
                zip.write(record.content);
            }
            zip.putNextEntry(new ZipEntry("存证信息.txt"));
            zip.write(certificateLines(record.no, record.fileName, record.sha256, record.blockchainHash, record.submitTime)
                    .replace("\n", "\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new BackendServer.Raw("application/zip", bytes.toByteArray());
    }

    /** A scene-evidence record as its detail screen shows it. */
    private Object siteDetail(Request request) throws ApiException {
        Store store = request.store();
        Store.Evidence record = store.evidence(request.pathParam("attestationId"));
        if (record == null || !record.userId.equals(request.session().identity.userId)) {
            throw ApiException.notFound("证据不存在");
        }
        synchronized (store) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("attestationId", record.attestationId);
            detail.put("mappingId", record.mappingId);
            detail.put("evidenceType", record.evidenceType);
            detail.put("fileName", record.fileName);
            detail.put("fileLabel", record.fileLabel);
            detail.put("fileUrl", record.fileUrl);
            detail.put("fileHash", record.fileHash);
            detail.put("fileSize", record.fileSize);
            detail.put("submitTime", Store.TIME.format(record.submitTime));
            detail.put("evidenceStartTime", record.evidenceStartTime);
            detail.put("evidenceEndTime", record.evidenceEndTime);
            detail.put("evidenceTimeLen", record.evidenceTimeLen);
            detail.put("evidenceLocation", record.evidenceLocation);
            detail.put("evidenceGpsLongitude", record.evidenceGpsLongitude);
            detail.put("evidenceGpsLatitude", record.evidenceGpsLatitude);
            detail.put("evidenceDeviceName", record.evidenceDeviceName);
            detail.put("evidenceDeviceModel", record.evidenceDeviceModel);
            detail.put("evidenceDeviceSystemVersion", record.evidenceDeviceSystemVersion);
            detail.put("evidenceDeviceKernelVersion", record.evidenceDeviceKernelVersion);
            detail.put("evidenceDeviceProcessor", record.evidenceDeviceProcessor);
            detail.put("storageStatus", store.storageStatus(record));
            detail.put("storageExpireTime", Store.TIME.format(record.storageExpireTime));
            detail.put("chainHash", Store.sha256Hex(record.attestationId));
            detail.put("photoUrl", base(request) + "swallow/attestation/certificate/" + record.attestationId + ".png");
            detail.put("pdfUrl", base(request) + "swallow/attestation/certificate/" + record.attestationId + ".pdf");
            detail.put("qrUrl", base(request) + "verify/" + record.attestationId);
            detail.put("evidenceExtUrl", base(request) + "share/" + record.attestationId);
            detail.put("evidenceExtCode", record.attestationId.substring(record.attestationId.length() - 4));
            putZipParts(request, record, detail);
            return detail;
        }
    }

    /**
     * A recording submitted with its screenshots is one uploaded zip ("video/..." and "image/..."
     * entries): each entry is kept as a file of its own, and the detail names the video's address
     * (videoUrl) and the pictures' (imageUrls).
     */
    private static void putZipParts(Request request, Store.Evidence record, Map<String, Object> detail) {
        String objectName = UploadRoutes.objectName(record.fileUrl);
        byte[] zip = objectName == null || !record.fileName.endsWith(".zip") ? null : request.store().uploadedFile(objectName);
        if (zip == null) return;
        List<String> images = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                String part = objectName + "/" + entry.getName();
                request.store().putUploadedFile(part, in.readAllBytes());
                if (entry.getName().startsWith("video/")) detail.put("videoUrl", UploadRoutes.address(request, part));
                if (entry.getName().startsWith("image/")) images.add(UploadRoutes.address(request, part));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        detail.put("imageUrls", images);
    }

    /**
     * The caller's scene-evidence records, newest first, one page: {current, limit, type ("1"
     * uploaded, "2" not uploaded), evidenceType?, filterEvidenceType? (1-4; 5 file and 6 hash are
     * chain records, none here), storageStatus? (1 normal, 2 expiring, 3 expired), parentId? (the
     * records of that folder: the first photo and those filed under it; without it, a folder shows
     * as its first photo with sum/waitPayNum), keyword? (label or name), labelOrLocation?}.
     */
    private Object siteList(Request request) throws ApiException {
        Store store = request.store();
        String userId = request.session().identity.userId;
        String type = request.field("type");
        String evidenceType = request.field("evidenceType");
        String filterType = request.field("filterEvidenceType");
        String status = request.field("storageStatus");
        String parentId = request.field("parentId");
        String keyword = request.field("keyword");
        String labelOrLocation = request.field("labelOrLocation");
        int current = request.intField("current", 1);
        int limit = request.intField("limit", 10);
        synchronized (store) {
            List<Store.Evidence> all = store.evidenceOf(userId);
            List<Store.Evidence> rows = new ArrayList<>();
            for (Store.Evidence record : all) {
                if ("1".equals(type) && !"1".equals(record.evidenceStatus)) continue;
                if ("2".equals(type) && !"2".equals(record.evidenceStatus)) continue;
                if (evidenceType != null && !evidenceType.isEmpty() && !evidenceType.equals(record.evidenceType)) continue;
                if (filterType != null && !filterType.equals(record.evidenceType)) continue;
                if (status != null && !String.valueOf(store.storageStatus(record) + 1).equals(status)) continue;
                if (parentId != null ? !(parentId.equals(record.parentId) || parentId.equals(record.id)
                        || parentId.equals(record.attestationId)) : "1".equals(type) && record.parentId != null) continue;
                if (keyword != null && !contains(record.fileLabel, keyword) && !contains(record.fileName, keyword)) continue;
                if (labelOrLocation != null && !contains(record.fileLabel, labelOrLocation)
                        && !contains(record.evidenceLocation, labelOrLocation)) continue;
                rows.add(record);
            }
            rows.sort((a, b) -> Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id)));
            List<JsonObject> page = new ArrayList<>();
            for (int i = (current - 1) * limit; i < rows.size() && i < current * limit; i++) {
                Store.Evidence record = rows.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("id", record.id);
                row.addProperty("attestationId", record.attestationId);
                row.addProperty("evidenceType", record.evidenceType);
                row.addProperty("fileName", record.fileName);
                row.addProperty("fileLabel", record.fileLabel);
                row.addProperty("evidenceLocation", record.evidenceLocation);
                row.addProperty("submitTime", Store.TIME.format(record.submitTime));
                row.addProperty("payStatus", record.payStatus);
                row.addProperty("evidenceStatus", record.evidenceStatus);
                row.addProperty("evidenceDeviceId", record.evidenceDeviceId);
                row.addProperty("isZip", record.fileName != null && record.fileName.endsWith(".zip"));
                row.addProperty("storageStatus", store.storageStatus(record));
                row.addProperty("storageExpireTime", Store.TIME.format(record.storageExpireTime));
                if (parentId == null) {
                    int sum = 0;
                    int unpaid = 0;
                    for (Store.Evidence child : all) {
                        if (!record.id.equals(child.parentId)) continue;
                        sum++;
                        if ("0".equals(child.payStatus)) unpaid++;
                    }
                    if (sum > 0) {
                        row.addProperty("sum", String.valueOf(sum));
                        row.addProperty("waitPayNum", String.valueOf(unpaid + ("0".equals(record.payStatus) ? 1 : 0)));
                    }
                }
                page.add(row);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("total", rows.size());
            answer.put("list", page);
            return answer;
        }
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    private static String certificateLines(String no, String name, String hash, String chainHash, LocalDateTime time) {
        return "No. " + no + "\nFile: " + name + "\nSHA-256: " + hash + "\nChain: " + chainHash
                + "\nTime: " + Store.TIME.format(time) + "\n";
    }

    private static final BackendServer.Raw NOT_FOUND =
            new BackendServer.Raw(404, "text/plain; charset=utf-8", "证书不存在".getBytes(StandardCharsets.UTF_8));

    /** A certificate by its file name: the record's number with .pdf or .png. */
    private Object certificateFile(Request request) throws ApiException {
        String file = request.pathParam("file");
        return file.endsWith(".pdf") ? certificatePdf(request) : file.endsWith(".png") ? certificatePng(request) : NOT_FOUND;
    }

    /** The certificate lines of a chain/online record or of a scene-evidence record, or null. */
    private static String certificate(Request request) throws ApiException {
        Store store = request.store();
        String file = request.pathParam("file");
        String id = file.substring(0, file.lastIndexOf('.'));
        String userId = request.session().identity.userId;
        Store.Attestation record = store.attestation(id);
        if (record != null && record.userId.equals(userId)) {
            return certificateLines(record.no, record.fileName, record.sha256, record.blockchainHash, record.submitTime);
        }
        Store.Evidence evidence = store.evidence(id);
        if (evidence != null && evidence.userId.equals(userId)) {
            return certificateLines(evidence.attestationId, evidence.fileName, evidence.fileHash,
                    Store.sha256Hex(evidence.attestationId), evidence.submitTime);
        }
        return null;
    }

    /** A one-page PDF with the certificate's lines (the stand-in's own small PDF writer). */
    private Object certificatePdf(Request request) throws ApiException {
        String lines = certificate(request);
        if (lines == null) return NOT_FOUND;
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines.split("\n")) {
            String ascii = line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append(" (").append(ascii).append(") ' ");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new BackendServer.Raw("application/pdf", pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    /** The certificate's preview picture: a white page with its lines. */
    private Object certificatePng(Request request) throws ApiException {
        String text = certificate(request);
        if (text == null) return NOT_FOUND;
        String[] lines = text.split("\n");
        BufferedImage image = new BufferedImage(600, 40 + 24 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 20, 40 + 24 * i);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new BackendServer.Raw("image/png", bytes.toByteArray());
    }

    /**
     * {attestationId, evidenceType (0 scene evidence, 1 chain/online)}: a renewal order of
     * renewPrice points; once a test has paid it, the next call applies it (renewYears more).
     */
    private Object renew(Request request) throws ApiException {
        Store store = request.store();
        String userId = request.session().identity.userId;
        String id = request.required("attestationId", "缺少存证编号");
        synchronized (store) {
            Store.Evidence evidence = "0".equals(request.field("evidenceType")) ? store.evidence(id) : null;
            Store.Attestation record = evidence == null ? store.attestation(id) : null;
            if ((evidence == null || !evidence.userId.equals(userId)) && (record == null || !record.userId.equals(userId))) {
                throw ApiException.notFound("存证不存在");
            }
            Store.Order pending = null;
            for (Store.Order order : store.ordersOf(userId)) {
                if (!id.equals(order.attestationId) || order.applied) continue;
                if ("SUCCESS".equals(order.status)) {
                    order.applied = true;
                    int years = store.storageInt("renewYears", 1);
                    if (evidence != null) evidence.storageExpireTime = evidence.storageExpireTime.plusYears(years);
                    else record.storageExpireTime = record.storageExpireTime.plusYears(years);
                    return orderAnswer(order);
                }
                pending = order;
            }
            if (pending == null) pending = store.addEvidenceOrder(userId, id, store.storageInt("renewPrice", 0));
            return orderAnswer(pending);
        }
    }

    /** {attestationId, evidenceType, email}: an expired record's files to be sent by e-mail. */
    private Object retrieve(Request request) throws ApiException {
        Store store = request.store();
        String userId = request.session().identity.userId;
        String id = request.required("attestationId", "缺少存证编号");
        String email = request.required("email", "请输入邮箱");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiException.badRequest("请输入正确的邮箱");
        synchronized (store) {
            Store.Evidence evidence = "0".equals(request.field("evidenceType")) ? store.evidence(id) : null;
            Store.Attestation record = evidence == null ? store.attestation(id) : null;
            LocalDateTime expire = evidence != null && evidence.userId.equals(userId) ? evidence.storageExpireTime
                    : record != null && record.userId.equals(userId) ? record.storageExpireTime : null;
            if (expire == null) throw ApiException.notFound("存证不存在");
            if (store.storageStatus(expire) != 2) throw ApiException.refused("存证未过期，无需恢复");
            store.addRetrieval(id, email);
        }
        return null;
    }
}
