/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * the account endpoints of sign-in and registration — SMS codes (kept, never sent), picture and
 * calculation captchas, register, sign in by password or SMS code, reset password, identities
 * and switching between them, user info and certification state (in AuthModel's names: the
 * certified name, the job as the label the app offered, the sex as the ID number encodes it).
 */
package com.solsavio.stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AccountRoutes implements Routes {

    /** The occupations the personal certification offers, by the index the app sends as job. */
    private static final String[] JOBS = {"律师", "公证员", "企业法务", "知识产权从业者", "其他"};

    @Override
    public void register(BackendServer server) {
        server.route("POST", "swallow-user/sms/code", this::sendSmsCode);
        server.route("POST", "swallow-user/sms/code/verify", this::verifySmsCode);
        server.route("GET", "swallow-user/captcha/image", this::imageCaptcha);
        server.route("GET", "swallow-user/captcha/calc", this::calcCaptcha);
        server.route("POST", "swallow-user/register", this::register);
        server.route("POST", "swallow-user/kol/apply", this::kolApply);
        server.route("GET", "swallow-user/kol/invite-code", this::inviteCode);
        server.route("GET", "swallow-user/kol/invitation/list", request -> kolPage(request, request.store().kol(request.session().identity.userId).invitations));
        server.route("GET", "swallow-user/kol/commission/detail", this::commissionDetail);
        server.route("GET", "swallow-user/kol/commission/list", request -> kolPage(request, request.store().kol(request.session().identity.userId).commissions));
        server.route("POST", "swallow-user/kol/withdrawal", this::withdraw);
        server.route("GET", "swallow-user/kol/withdrawal/list", request -> kolPage(request, request.store().kol(request.session().identity.userId).withdrawals));
        server.route("POST", "swallow-user/login", request -> login(request, false));
        server.route("POST", "swallow-user/login/img-code", request -> login(request, true));
        server.route("PUT", "swallow-user/password/reset", this::resetPassword);
        server.route("GET", "swallow-user/user/roles", this::roles);
        server.route("GET", "swallow-user/user/switch/{userId}", this::switchIdentity);
        server.route("GET", "swallow-user/user/info", this::userInfo);
        server.route("GET", "swallow-user/auth/info", this::authInfo);
        server.route("GET", "swallow-user/user/main", this::mainInfo);
        // the account tab: messages, feedback, the change of phone
        server.route("GET", "swallow-user/news/unread/count", this::unreadCount);
        server.route("POST", "swallow-user/news/list", this::messageList);
        server.route("PUT", "swallow-user/news/read", this::messageRead);
        server.route("POST", "swallow-user/news/delete", this::messageDelete);
        server.route("POST", "swallow-user/feedback", this::feedback);
        server.route("POST", "swallow-user/phone/old/sms", this::oldPhoneSms);
        server.route("POST", "swallow-user/phone/old/verify", this::verifyOldPhone);
        server.route("POST", "swallow-user/phone/new/sms", this::newPhoneSms);
        server.route("PUT", "swallow-user/phone/new/bind", this::bindNewPhone);
        server.route("PUT", "swallow-user/password", this::setPassword);
        server.route("POST", "swallow-user/personal/ali/face/init", this::faceInit);
        server.route("POST", "swallow-user/personal/ali/face/result", this::faceResult);
        // certification: personal by ID-card photos, enterprise, giving the enterprise one up
        server.route("POST", "swallow-user/personal/auth", this::realNameAuth);
        server.route("PUT", "swallow-user/enterprise/auth/give-up", this::giveUpEnterpriseAuth);
    }

    static String phone(Request request, String field) throws ApiException {
        String phone = request.required(field, "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw ApiException.badRequest("请输入正确的11位手机号");
        return phone;
    }

    private static void checkNotary(Request request) throws ApiException {
        String notaryId = request.field("notaryId");
        if (notaryId == null) return;
        try {
            if (request.store().notary(Integer.parseInt(notaryId)) != null) return;
        } catch (NumberFormatException ignored) {
            // falls through to the error
        }
        throw ApiException.refused("公证处不存在");
    }

    /** The phone's picture code, when sent or required (always, for the img-code sign-in). */
    private static void checkImageCode(Request request, String phone, boolean required) throws ApiException {
        String imgCode = request.field("imgCode");
        if (imgCode == null) {
            if (required || request.store().imageCodeRequired()) throw ApiException.badRequest("请输入图形验证码");
            return;
        }
        request.store().useImageCode(phone, imgCode);
    }

    /** {phone, sendType, notaryId?, code?}: a new code for the phone, kept by the store. */
    private Object sendSmsCode(Request request) throws ApiException {
        Store store = request.store();
        String phone = phone(request, "phone");
        String sendType = request.required("sendType", "缺少参数sendType");
        checkNotary(request);
        String calc = request.field("code");
        if (calc != null) {
            store.useCalcAnswer(calc);
        } else if (store.calcCodeRequired()) {
            throw ApiException.badRequest("请输入图形中的计算结果");
        }
        switch (sendType) {
            case Store.SMS_REGISTER:
                if (store.hasAccount(phone)) throw ApiException.refused("该手机号已注册");
                break;
            case Store.SMS_LOGIN:
            case Store.SMS_RESET:
                if (!store.hasAccount(phone)) throw ApiException.refused("该手机号未注册");
                break;
            default:
                throw ApiException.badRequest("sendType不正确");
        }
        store.sendSms(phone, sendType);
        return null;
    }

    /** {code, phoneNumber}: whether the code is a live code of that phone (not used up). */
    private Object verifySmsCode(Request request) throws ApiException {
        String phone = phone(request, "phoneNumber");
        String code = request.required("code", "请输入验证码");
        if (!request.store().smsMatches(phone, code)) throw ApiException.refused("验证码错误或已失效");
        return null;
    }

    /** ?phone=: a new 4-digit picture code for the phone, as Base64 PNG. */
    private Object imageCaptcha(Request request) throws ApiException {
        String phone = request.query("phone");
        if (phone == null) throw ApiException.badRequest("请输入手机号");
        if (!phone.matches("1\\d{10}")) throw ApiException.badRequest("请输入正确的11位手机号");
        String code = request.store().newImageCode(phone);
        return Captcha.render(code, new Random());
    }

    /** A calculation picture ("a+b=?" or "a-b=?"); its answer is kept for the SMS request. */
    private Object calcCaptcha(Request request) {
        Store store = request.store();
        int a = 1 + store.randomInt(9);
        int b = 1 + store.randomInt(9);
        boolean plus = store.randomInt(2) == 0 || a < b;
        String text = a + (plus ? "+" : "-") + b + "=?";
        store.addCalcChallenge(String.valueOf(plus ? a + b : a - b));
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", Captcha.render(text, new Random()));
        return answer;
    }

    /** {phone, vcode, password, imgCode?, notaryId?}: a new account with its own identity. */
    private Object register(Request request) throws ApiException {
        Store store = request.store();
        String phone = phone(request, "phone");
        String vcode = request.required("vcode", "请输入验证码");
        String password = request.required("password", "请输入密码");
        checkNotary(request);
        synchronized (store) {
            if (store.hasAccount(phone)) throw ApiException.refused("该手机号已注册");
            checkImageCode(request, phone, false);
            store.useSms(phone, Store.SMS_REGISTER, vcode);
            store.addUser(phone, password);
        }
        return null;
    }

    /** {phone, password | vcode, imgCode?, notaryId?}: a session for the phone's own identity. */
    private Object login(Request request, boolean imageCodeRequired) throws ApiException {
        Store store = request.store();
        String phone = phone(request, "phone");
        String password = request.field("password");
        String vcode = request.field("vcode");
        if (password == null && vcode == null) throw ApiException.badRequest("请输入密码或验证码");
        checkNotary(request);
        Store.Session session;
        synchronized (store) {
            checkImageCode(request, phone, imageCodeRequired);
            Store.Account account = store.account(phone);
            if (password != null) {
                if (account == null || !store.checkPassword(phone, password)) {
                    throw ApiException.refused("账号或密码错误");
                }
            } else {
                if (account == null) throw ApiException.refused("该手机号未注册");
                store.useSms(phone, Store.SMS_LOGIN, vcode);
            }
            session = store.openSession(account.identities.get(0).userId);
        }
        return userJson(session);
    }

    /** {phone, password, vcode, imgCode?, notaryId?}: a new password; the phone's sessions end. */
    private Object resetPassword(Request request) throws ApiException {
        Store store = request.store();
        String phone = phone(request, "phone");
        String password = request.required("password", "请输入新密码");
        String vcode = request.required("vcode", "请输入验证码");
        checkNotary(request);
        synchronized (store) {
            if (!store.hasAccount(phone)) throw ApiException.refused("该手机号未注册");
            checkImageCode(request, phone, false);
            store.useSms(phone, Store.SMS_RESET, vcode);
            store.changePassword(phone, password);
        }
        return null;
    }

    private Object roles(Request request) throws ApiException {
        Store.Session session = request.session();
        List<Map<String, Object>> roles = new ArrayList<>();
        synchronized (request.store()) {
            for (Store.Identity identity : session.identity.account.identities) {
                Map<String, Object> role = new LinkedHashMap<>();
                role.put("user_id", identity.userId);
                role.put("role", identity.role);
                role.put("name", identity.name);
                roles.add(role);
            }
        }
        return roles;
    }

    /** Switches to another identity of the same phone: a new session for it. */
    private Object switchIdentity(Request request) throws ApiException {
        Store.Session session = request.session();
        String userId = request.pathParam("userId");
        Store.Identity target = request.store().identity(userId);
        if (target == null || target.account != session.identity.account) {
            throw ApiException.notFound("身份不存在");
        }
        return userJson(request.store().openSession(userId));
    }

    private Object userInfo(Request request) throws ApiException {
        Store.Identity identity = request.session().identity;
        Map<String, Object> info = new LinkedHashMap<>();
        synchronized (request.store()) {
            info.put("userId", identity.userId);
            info.put("phoneNumber", identity.account.phone);
            info.put("userName", identity.name);
            info.put("userType", identity.userType);
            info.put("role", identity.role);
            info.put("balance", formatAmount(identity.balance));
            info.put("realStatus", identity.realStatus);
            info.put("kolStatus", identity.kolStatus);
        }
        return info;
    }

    private Object authInfo(Request request) throws ApiException {
        Store.Identity identity = request.session().identity;
        Map<String, Object> auth = new LinkedHashMap<>();
        synchronized (request.store()) {
            auth.put("userType", identity.userType);
            auth.put("userName", identity.name);
            auth.put("realStatus", identity.realStatus);
            auth.put("personalRealStatus", "1".equals(identity.role) ? 0
                    : "1".equals(identity.certification.get("type")) ? identity.personalRealStatus : identity.realStatus);
            auth.put("kolStatus", identity.kolStatus);
            auth.put("enterpriseName", identity.enterpriseName);
            auth.put("rejectReson", identity.rejectReason);
            auth.put("realType", !identity.certification.isEmpty());
            Map<String, String> sent = new LinkedHashMap<>(identity.certification);
            String type = sent.remove("type");
            String name = sent.remove("name");
            String idCard = sent.remove("idCard");
            String job = sent.remove("job");
            String industry = sent.remove("industry");
            auth.putAll(sent);
            if (type != null) {
                auth.put("typeResult", "1".equals(type) ? "企业认证" : "个人实名认证");
                auth.put("userName", "1".equals(type) ? sent.get("enterpriseName") : name);
            }
            if (idCard != null) {
                auth.put("idcard", idCard);
                auth.put("sexResult", sex(idCard));
            }
            if (job != null) auth.put("jobResult", JOBS[Integer.parseInt(job)]);
            auth.put("industryResult", industry);
        }
        return auth;
    }

    /** The sex an ID number encodes: its 17th digit (the 15th of an old 15-digit one), odd for a man. */
    private static String sex(String idCard) {
        int at = idCard.length() == 15 ? 14 : 16;
        if (idCard.length() <= at || !Character.isDigit(idCard.charAt(at))) return null;
        return (idCard.charAt(at) - '0') % 2 == 1 ? "男" : "女";
    }

    /** Personal ({type 0, name, idCard, job, three photos}) or enterprise (type 1) certification: under review. */
    private Object realNameAuth(Request request) throws ApiException {
        Store.Identity identity = request.session().identity;
        boolean enterprise = "1".equals(request.required("type", "缺少参数type"));
        String[] fields = enterprise
                ? new String[] {"enterpriseName", "enterpriseCode", "enterpriseAddress", "industry", "enterpriseLicense", "enterpriseLetter"}
                : new String[] {"name", "idCard", "job", "frontPhoto", "backPhoto", "handPhoto"};
        Map<String, String> sent = new LinkedHashMap<>();
        sent.put("type", enterprise ? "1" : "0");
        for (String field : fields) sent.put(field, request.required(field, "缺少参数" + field));
        if (!enterprise && !sent.get("job").matches("[0-4]")) throw ApiException.badRequest("请选择职业");
        for (String field : new String[] {"cardAddress", "corporateCertificate"}) {
            if (request.field(field) != null) sent.put(field, request.field(field));
        }
        synchronized (request.store()) {
            if (identity.realStatus == 1) throw ApiException.refused("认证审核中");
            identity.certification.clear();
            identity.certification.putAll(sent);
            if (enterprise) identity.userType = "1";
            identity.realStatus = 1;
            identity.rejectReason = null;
            Map<String, Object> cert = new LinkedHashMap<>();
            cert.put("id", identity.userId);
            cert.put("realStatus", 1);
            return cert;
        }
    }

    /** Withdraws a rejected enterprise certification: the identity is personal again, with its personal status. */
    private Object giveUpEnterpriseAuth(Request request) throws ApiException {
        Store.Identity identity = request.session().identity;
        synchronized (request.store()) {
            if (!"1".equals(identity.certification.get("type")) || identity.realStatus != 2) {
                throw ApiException.refused("没有可放弃的企业认证");
            }
            identity.certification.clear();
            identity.userType = "0";
            identity.realStatus = identity.personalRealStatus;
            identity.rejectReason = null;
        }
        return null;
    }

    /** For a sub-account: the enterprise's main account. */
    private Object mainInfo(Request request) throws ApiException {
        Store.Identity identity = request.session().identity;
        if (!"1".equals(identity.role)) throw ApiException.refused("当前身份不是子账号");
        Map<String, Object> main = new LinkedHashMap<>();
        main.put("parentPhone", identity.parentPhone);
        main.put("enterpriseName", identity.enterpriseName);
        return main;
    }

    static Map<String, Object> userJson(Store.Session session) {
        Store.Identity identity = session.identity;
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", identity.userId);
        user.put("token", session.token);
        user.put("phoneNumber", identity.account.phone);
        user.put("userName", identity.name);
        user.put("role", identity.role);
        user.put("guest", false);
        return user;
    }

    static String formatAmount(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format("%.2f", amount);
    }

    // ------------------------------------------------------------------ messages and feedback

    static final String SMS_OLD_PHONE = "PHONE_OLD";
    static final String SMS_NEW_PHONE = "PHONE_NEW";

    private Object unreadCount(Request request) throws ApiException {
        String userId = request.session().identity.userId;
        int unread = 0;
        for (Store.Message message : request.store().messagesOf(userId)) {
            if (!message.read) unread++;
        }
        return unread;
    }

    /** {pageNum, pageSize}: one page of the inbox, newest first. */
    private Object messageList(Request request) throws ApiException {
        String userId = request.session().identity.userId;
        int page = Math.max(1, request.intField("pageNum", 1));
        int size = Math.max(1, request.intField("pageSize", 10));
        List<Store.Message> all = request.store().messagesOf(userId);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Store.Message message = all.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", message.id);
            row.put("title", message.title);
            row.put("content", message.content);
            row.put("createTime", Store.TIME.format(message.createTime));
            row.put("readStatus", message.read ? "1" : "0");
            rows.add(row);
        }
        Map<String, Object> pageModel = new LinkedHashMap<>();
        pageModel.put("total", all.size());
        pageModel.put("list", rows);
        return pageModel;
    }

    /** ?newsId=: marks one of the caller's messages read. */
    private Object messageRead(Request request) throws ApiException {
        String userId = request.session().identity.userId;
        String newsId = request.query("newsId");
        synchronized (request.store()) {
            for (Store.Message message : request.store().messagesOf(userId)) {
                if (String.valueOf(message.id).equals(newsId)) {
                    message.read = true;
                    return null;
                }
            }
        }
        throw ApiException.notFound("消息不存在");
    }

    /** {ids, isAll}: deletes the caller's messages listed, or all of them. */
    private Object messageDelete(Request request) throws ApiException {
        String userId = request.session().identity.userId;
        boolean all = "true".equals(request.field("isAll"));
        List<Long> ids = new ArrayList<>();
        for (String id : request.listField("ids")) {
            try {
                ids.add(Long.parseLong(id));
            } catch (NumberFormatException e) {
                throw ApiException.badRequest("ids不正确");
            }
        }
        if (!all && ids.isEmpty()) throw ApiException.badRequest("请选择要删除的消息");
        request.store().deleteMessages(userId, ids, all);
        return null;
    }

    /** {content, contact}: kept for the service team. */
    private Object feedback(Request request) throws ApiException {
        String userId = request.session().identity.userId;
        String content = request.required("content", "请输入反馈内容");
        request.store().addFeedback(userId, content, request.field("contact"));
        return null;
    }

    // ------------------------------------------------------------------ change of phone

    /** {code}: the current phone's picture code answered; a code is sent to the current phone. */
    private Object oldPhoneSms(Request request) throws ApiException {
        Store store = request.store();
        Store.Account account = request.session().identity.account;
        synchronized (store) {
            store.useImageCode(account.phone, request.required("code", "请输入图形验证码"));
            store.sendSms(account.phone, SMS_OLD_PHONE);
        }
        return null;
    }

    /** {oldPhoneSmsCode}: the current phone is proven; a new number may be bound. */
    private Object verifyOldPhone(Request request) throws ApiException {
        Store store = request.store();
        Store.Account account = request.session().identity.account;
        synchronized (store) {
            store.useSms(account.phone, SMS_OLD_PHONE, request.required("oldPhoneSmsCode", "请输入验证码"));
            store.phoneChange(account).oldPhoneVerified = true;
        }
        return null;
    }

    /**
     * {newPhoneNumber, verifyType}: with OLD_PHONE_SMS the current phone must be proven and the new
     * one's picture code answered (code); with FACE a passed face check's ticket (faceTicket). A code
     * is then sent to the new phone.
     */
    private Object newPhoneSms(Request request) throws ApiException {
        Store store = request.store();
        Store.Account account = request.session().identity.account;
        String newPhone = phone(request, "newPhoneNumber");
        String verifyType = request.required("verifyType", "缺少参数verifyType");
        synchronized (store) {
            if (store.hasAccount(newPhone)) throw ApiException.refused("该手机号已注册");
            if ("FACE".equals(verifyType)) {
                if (!store.faceTicketValid(account, request.field("faceTicket"))) {
                    throw ApiException.refused("人脸认证已失效，请重新认证");
                }
            } else if ("OLD_PHONE_SMS".equals(verifyType)) {
                if (!store.phoneChange(account).oldPhoneVerified) throw ApiException.refused("请先验证原手机号");
                store.useImageCode(newPhone, request.required("code", "请输入图形验证码"));
            } else {
                throw ApiException.badRequest("verifyType不正确");
            }
            store.sendSms(newPhone, SMS_NEW_PHONE);
            store.phoneChange(account).newPhone = newPhone;
        }
        return null;
    }

    /** {smsCode}: the new phone's code; the account moves to the new number. */
    private Object bindNewPhone(Request request) throws ApiException {
        Store store = request.store();
        Store.Account account = request.session().identity.account;
        String code = request.required("smsCode", "请输入验证码");
        synchronized (store) {
            String newPhone = store.phoneChange(account).newPhone;
            if (newPhone == null) throw ApiException.refused("请先获取新手机号验证码");
            if (store.hasAccount(newPhone)) throw ApiException.refused("该手机号已注册");
            store.useSms(newPhone, SMS_NEW_PHONE, code);
            store.changePhone(account, newPhone);
            store.endPhoneChange(account);
        }
        return null;
    }

    /** {password, confirmPassword}: a new password for the signed-in account. */
    private Object setPassword(Request request) throws ApiException {
        Store.Account account = request.session().identity.account;
        String password = request.required("password", "请输入密码");
        if (!password.equals(request.field("confirmPassword"))) throw ApiException.badRequest("两次输入的密码不一致");
        request.store().setAccountPassword(account, password);
        return null;
    }

    /** Starts a face check: its certifyId and the page the SDK opens. */
    private Object faceInit(Request request) throws ApiException {
        Store.Account account = request.session().identity.account;
        String certifyId = request.store().startFaceCheck(account);
        Map<String, Object> init = new LinkedHashMap<>();
        init.put("certifyId", certifyId);
        init.put("shortUrl", "https://verify.example/face/" + certifyId);
        return init;
    }

    /** {certifyId}: the ticket of a passed face check of the caller's account. */
    private Object faceResult(Request request) throws ApiException {
        Store store = request.store();
        Store.Account account = request.session().identity.account;
        synchronized (store) {
            Store.FaceCheck check = store.faceCheck(request.required("certifyId", "缺少参数certifyId"));
            if (check == null || check.account != account) throw ApiException.notFound("认证记录不存在");
            if (!check.passed) throw ApiException.refused("人脸认证未通过");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("faceTicket", store.faceTicket(check));
            return result;
        }
    }

    // ------------------------------------------------------------------ KOL

    /** {name, legalCertUrl}: the application waits for review (kolStatus 1). */
    private Object kolApply(Request request) throws ApiException {
        Store.Session session = request.session();
        String name = request.required("name", "请输入您的称谓");
        String cert = request.required("legalCertUrl", "请上传证书");
        synchronized (request.store()) {
            Store.Kol kol = request.store().kol(session.identity.userId);
            kol.name = name;
            kol.legalCertUrl = cert;
            session.identity.kolStatus = 1;
        }
        return null;
    }

    private Object inviteCode(Request request) throws ApiException {
        Store.Session session = request.session();
        if (session.identity.kolStatus != 2) throw ApiException.badRequest("您还不是KOL");
        return request.store().kol(session.identity.userId).inviteCode;
    }

    private Object commissionDetail(Request request) throws ApiException {
        Store.Kol kol = request.store().kol(request.session().identity.userId);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("commissionAmount", kol.commission);
        answer.put("commissionWithdrawalAmount", kol.withdrawn);
        return answer;
    }

    /** {amount, bankName, bank, bankCode, bankExtras, invoiceUrls}: no more than is left to withdraw. */
    private Object withdraw(Request request) throws ApiException {
        Store.Session session = request.session();
        double amount;
        try {
            amount = Double.parseDouble(request.required("amount", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("提现金额不正确");
        }
        request.required("bankName", "请输入开户名");
        request.required("bankCode", "请输入银行卡号");
        synchronized (request.store()) {
            Store.Kol kol = request.store().kol(session.identity.userId);
            if (amount <= 0) throw ApiException.badRequest("提现金额不正确");
            if (amount > kol.commission - kol.withdrawn + 1e-9) throw ApiException.badRequest("提现金额超出可提现佣金");
            kol.withdrawn += amount;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", "W" + (kol.withdrawals.size() + 1));
            row.put("amount", amount);
            row.put("status", "0");
            row.put("createTime", Store.TIME.format(java.time.LocalDateTime.now()));
            kol.withdrawals.add(0, row);
        }
        return null;
    }

    /** A page of a KOL list (query current, size). */
    private static Object kolPage(Request request, java.util.List<Map<String, Object>> rows) throws ApiException {
        request.session();
        int current = Math.max(1, parse(request.query("current"), 1));
        int size = Math.max(1, parse(request.query("size"), 10));
        synchronized (request.store()) {
            return PayRoutes.page(rows, current, size);
        }
    }

    private static int parse(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
