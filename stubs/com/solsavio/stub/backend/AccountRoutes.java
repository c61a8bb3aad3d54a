/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * the account endpoints of sign-in and registration — SMS codes (kept, never sent), picture and
 * calculation captchas, register, sign in by password or SMS code, reset password, identities
 * and switching between them, user info and certification state.
 */
package com.solsavio.stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AccountRoutes implements Routes {

    @Override
    public void register(BackendServer server) {
        server.route("POST", "swallow-user/sms/code", this::sendSmsCode);
        server.route("POST", "swallow-user/sms/code/verify", this::verifySmsCode);
        server.route("GET", "swallow-user/captcha/image", this::imageCaptcha);
        server.route("GET", "swallow-user/captcha/calc", this::calcCaptcha);
        server.route("POST", "swallow-user/register", this::register);
        server.route("POST", "swallow-user/login", request -> login(request, false));
        server.route("POST", "swallow-user/login/img-code", request -> login(request, true));
        server.route("PUT", "swallow-user/password/reset", this::resetPassword);
        server.route("GET", "swallow-user/user/roles", this::roles);
        server.route("GET", "swallow-user/user/switch/{userId}", this::switchIdentity);
        server.route("GET", "swallow-user/user/info", this::userInfo);
        server.route("GET", "swallow-user/auth/info", this::authInfo);
        server.route("GET", "swallow-user/user/main", this::mainInfo);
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
            auth.put("personalRealStatus", "1".equals(identity.userType) ? 0 : identity.realStatus);
            auth.put("kolStatus", identity.kolStatus);
            auth.put("enterpriseName", identity.enterpriseName);
        }
        return auth;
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
}
