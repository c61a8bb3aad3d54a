/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * the payment endpoints. Served so far: recharge orders (they stay unpaid until a test, acting as
 * the payment provider, calls Store.markPaid(orderNo)), the order list, the pending count and the
 * balance; paying scene evidence from the balance, one record or several (a record stays unpaid
 * until the app's pay call for it).
 */
package com.solsavio.stub.backend;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PayRoutes implements Routes {

    @Override
    public void register(BackendServer server) {
        server.route("POST", "swallow/order/recharge", this::createRechargeOrder);
        server.route("POST", "swallow/order/list", this::orderList);
        server.route("POST", "swallow/order/pay", this::payOrder);
        server.route("GET", "swallow/order/pending/count", this::pendingCount);
        server.route("GET", "swallow/account/balance", this::balance);
        server.route("POST", "swallow/pay/attestation/{attestationId}", this::payAttestation);
        server.route("POST", "swallow/pay/attestations", this::payAttestations);
    }

    /** {amount, channel, payType ("0" Alipay, "1" WeChat), phoneNumber, thirdPartSchema?}. */
    private Object createRechargeOrder(Request request) throws ApiException {
        Store.Session session = request.session();
        String amountText = request.required("amount", "请输入金额");
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.trim());
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("金额不正确");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) throw ApiException.badRequest("请输入有效金额");
        String payType = request.required("payType", "缺少支付方式");
        if (!payType.equals("0") && !payType.equals("1")) throw ApiException.badRequest("不支持的支付方式");

        Store.Order order = new Store.Order();
        order.userId = session.identity.userId;
        order.amount = amount.doubleValue();
        order.payType = payType;
        order.channel = request.field("channel");
        request.store().addOrder(order);

        Map<String, Object> info = new LinkedHashMap<>();
        if ("0".equals(payType)) {
            String back = request.field("thirdPartSchema");
            info.put("schemeUrl", "alipays://platformapi/startapp?appId=20000067&orderNo=" + order.orderNo
                    + (back == null ? "" : "&returnUrl=" + URLEncoder.encode(back, StandardCharsets.UTF_8)));
        } else {
            info.put("userName", "gh_stub_pay");
            info.put("path", "pages/pay/index?orderNo=" + order.orderNo);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("orderNo", order.orderNo);
        answer.put("orderInfo", info);
        return answer;
    }

    /** {orderNo, payType}: a pending order handed to the pay app again, answered as on creation. */
    private Object payOrder(Request request) throws ApiException {
        Store.Session session = request.session();
        Store.Order order = request.store().order(request.required("orderNo", "缺少订单号"));
        if (order == null || !order.userId.equals(session.identity.userId)) throw ApiException.badRequest("订单不存在");
        if (!"WAIT_PAY".equals(order.status)) throw ApiException.badRequest("订单不是待支付状态");
        Map<String, Object> info = new LinkedHashMap<>();
        if ("0".equals(request.field("payType"))) {
            info.put("schemeUrl", "alipays://platformapi/startapp?appId=20000067&orderNo=" + order.orderNo);
        } else {
            info.put("userName", "gh_stub_pay");
            info.put("path", "pages/pay/index?orderNo=" + order.orderNo);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("orderNo", order.orderNo);
        answer.put("orderInfo", info);
        return answer;
    }

    /** {type ("1" recharge), current, limit, orderStatus?}: the caller's orders, newest first. */
    private Object orderList(Request request) throws ApiException {
        Store.Session session = request.session();
        String type = request.field("type");
        String status = request.field("orderStatus");
        int current = Math.max(1, request.intField("current", 1));
        int limit = Math.max(1, request.intField("limit", 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (request.store()) {
            for (Store.Order order : request.store().ordersOf(session.identity.userId)) {
                if (type != null && !type.equals(order.type)) continue;
                if (status != null && !status.equals(order.status)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderId", order.orderNo);
                row.put("orderStatus", order.status);
                row.put("payType", order.payType);
                row.put("amount", order.amount);
                row.put("createTime", Store.TIME.format(order.createTime));
                rows.add(row);
            }
        }
        return page(rows, current, limit);
    }

    private Object pendingCount(Request request) throws ApiException {
        Store.Session session = request.session();
        long count = 0;
        for (Store.Order order : request.store().ordersOf(session.identity.userId)) {
            if ("WAIT_PAY".equals(order.status)) count++;
        }
        return count;
    }

    private Object balance(Request request) throws ApiException {
        Store.Session session = request.session();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("balance", request.store().balance(session.identity.userId));
        return answer;
    }

    private Object payAttestation(Request request) throws ApiException {
        pay(request, List.of(request.pathParam("attestationId")));
        return null;
    }

    /** Body {list: [attestationId...]}: all of them paid, or none when the balance is short. */
    private Object payAttestations(Request request) throws ApiException {
        List<String> ids = new ArrayList<>();
        if (request.json().has("list")) {
            request.json().getAsJsonArray("list").forEach(id -> ids.add(id.getAsString()));
        }
        if (ids.isEmpty()) throw ApiException.badRequest("请选择要支付的证据");
        pay(request, ids);
        return null;
    }

    /** Marks the caller's unpaid records paid and takes their price (per photo, per started minute) from the balance. */
    private static void pay(Request request, List<String> ids) throws ApiException {
        Store store = request.store();
        String userId = request.session().identity.userId;
        synchronized (store) {
            List<Store.Evidence> records = new ArrayList<>();
            double total = 0;
            for (String id : ids) {
                Store.Evidence record = store.evidence(id);
                if (record == null || !record.userId.equals(userId)) throw ApiException.notFound("证据不存在");
                if (!"0".equals(record.payStatus)) throw ApiException.refused("该证据已支付");
                records.add(record);
                total += price(store, record);
            }
            store.charge(userId, total);
            for (Store.Evidence record : records) record.payStatus = "";
        }
    }

    private static double price(Store store, Store.Evidence record) {
        com.google.gson.JsonObject info = store.dictGroup("shimakaze", "frontPlatformInfo");
        com.google.gson.JsonObject price = info == null ? null : info.getAsJsonObject("price");
        String key = "1".equals(record.evidenceType) ? "appPhotographPrice" : "2".equals(record.evidenceType) ? "appVideoPrice"
                : "3".equals(record.evidenceType) ? "appAudioPrice" : "appScreenPrice";
        double unit = price == null || !price.has(key) ? 0 : price.get(key).getAsDouble();
        if ("1".equals(record.evidenceType)) return unit;
        long seconds = record.evidenceTimeLen == null ? 0 : Long.parseLong(record.evidenceTimeLen);
        return unit * Math.max(1, (seconds + 59) / 60);
    }

    /** One page {total, list} of rows (pages count from 1). */
    static Map<String, Object> page(List<?> rows, int current, int limit) {
        int from = Math.min(rows.size(), (current - 1) * limit);
        int to = Math.min(rows.size(), from + limit);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", rows.size());
        page.put("list", new ArrayList<>(rows.subList(from, to)));
        return page;
    }
}
