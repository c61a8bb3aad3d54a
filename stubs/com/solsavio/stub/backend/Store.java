/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * everything the stand-in keeps, in memory, shared by all areas' routes. Its public methods are
 * also the Java API tests use to seed data and to read what only the server knows (the SMS codes
 * it "sent", the codes drawn in its captcha pictures) or to act as an outside party (markPaid).
 */
package com.solsavio.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** SMS purposes (sendType of the sign-in, registration and reset requests). */
    public static final String SMS_LOGIN = "0";
    public static final String SMS_REGISTER = "1";
    public static final String SMS_RESET = "2";

    private final SecureRandom random = new SecureRandom();
    private Clock clock = Clock.systemDefaultZone();

    // settings
    private int smsValiditySeconds = 300;
    private int smsResendSeconds = 60;
    private int captchaValiditySeconds = 300;
    private boolean imageCodeRequired = false;
    private boolean calcCodeRequired = false;

    // data
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final List<SentSms> sentSms = new ArrayList<>();
    private final Map<String, Challenge> imageCodes = new LinkedHashMap<>();
    private final List<Challenge> calcChallenges = new ArrayList<>();
    private final Map<String, Map<String, JsonObject>> dict = new LinkedHashMap<>();
    private final List<Notary> notaries = new ArrayList<>();
    private final Map<String, JsonObject> appVersions = new LinkedHashMap<>();
    private final Map<String, Evidence> evidence = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Attestation> attestations = new LinkedHashMap<>();
    private final List<Retrieval> retrievals = new ArrayList<>();
    private long attestationSeq;
    /** Files received by the upload endpoint of the dev/test environments, by object name. */
    private final Map<String, byte[]> uploadedFiles = new LinkedHashMap<>();
    /** The object store the STS answer names (endpoint and bucket), null until set. */
    private String objectStoreEndpoint;
    private String objectStoreBucket;
    private JsonObject storageConfig;
    /** Template documents the settings name (frontPlatformInfo.basicInfo), by file name. */
    private final Map<String, byte[]> templates = new LinkedHashMap<>();
    /** The stand-in's own address once started: the templates' addresses in the settings are on it. */
    private String baseUrl;
    private int defaultNotaryId;
    private long userSeq;
    private long evidenceSeq;
    private long orderSeq;
    private final List<Message> messages = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final Map<Account, PhoneChange> phoneChanges = new LinkedHashMap<>();
    private final Map<String, FaceCheck> faceChecks = new LinkedHashMap<>();
    private long messageSeq;

    public Store() {
        reset();
    }

    // ------------------------------------------------------------------ types

    /** A phone number that can sign in, with its password and the identities it can act as. */
    public static final class Account {
        public String phone;
        String salt;
        String passwordHash;
        public final List<Identity> identities = new ArrayList<>();

        Account(String phone) {
            this.phone = phone;
        }
    }

    /** One identity (user_id): the person's own ("0") or an enterprise sub-account ("1"). */
    public static final class Identity {
        public final String userId;
        public final Account account;
        public String role;
        public String userType;
        public String name;
        public String enterpriseName;
        public double balance;
        public int realStatus;
        public int kolStatus;
        /** For a sub-account: the phone of the enterprise's main account. */
        public String parentPhone;
        /** The last certification sent (personal "type" 0 or enterprise 1, its fields) and why it was rejected. */
        public final Map<String, String> certification = new LinkedHashMap<>();
        public String rejectReason;
        /** The personal certification's status, kept while an enterprise one is reviewed. */
        public int personalRealStatus;

        Identity(String userId, Account account) {
            this.userId = userId;
            this.account = account;
        }
    }

    /** A signed-in token and whom it stands for. */
    public static final class Session {
        public final String token;
        public final Identity identity;

        Session(String token, Identity identity) {
            this.token = token;
            this.identity = identity;
        }
    }

    /** An SMS the stand-in "sent" (nothing leaves the process). */
    public static final class SentSms {
        public final String phone;
        public final String purpose;
        public final String code;
        public final Instant sentAt;
        boolean used;

        SentSms(String phone, String purpose, String code, Instant sentAt) {
            this.phone = phone;
            this.purpose = purpose;
            this.code = code;
            this.sentAt = sentAt;
        }

        public boolean used() {
            return used;
        }
    }

    /** A picture code or calculation answer waiting to be used. */
    static final class Challenge {
        final String answer;
        final Instant expiresAt;

        Challenge(String answer, Instant expiresAt) {
            this.answer = answer;
            this.expiresAt = expiresAt;
        }
    }

    public static final class Notary {
        public final int id;
        public final String name;

        Notary(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** One scene-evidence record. */
    public static final class Evidence {
        public String id;
        public String attestationId;
        public String userId;
        public String evidenceType;
        public String fileName;
        public String fileSize;
        public String fileLabel;
        public String fileHash;
        public String evidenceTimeLen;
        public String evidenceStartTime;
        public String evidenceEndTime;
        public String evidenceLocation;
        public String evidenceDeviceName;
        public String evidenceDeviceModel;
        public String evidenceDeviceSystemVersion;
        public String evidenceDeviceProcessor;
        public String evidenceDeviceKernelVersion;
        public String evidenceGpsLongitude;
        public String evidenceGpsLatitude;
        public String operateSystem;
        public String mappingId;
        public String evidenceDeviceId;
        public String dirType;
        public String parentId;
        public LocalDateTime submitTime;
        public LocalDateTime storageExpireTime;
        /** "0" awaiting payment, "" paid. */
        public String payStatus = "0";
        /** "2" until the file is reported uploaded, then "1". */
        public String evidenceStatus = "2";
        public String fileUrl;
        public String uploadError;
    }

    /** A recharge order. */
    public static final class Order {
        public String orderNo;
        public String userId;
        public String type = "1";
        public double amount;
        public String payType;
        public String channel;
        /** "WAIT_PAY" until markPaid, then "SUCCESS". */
        public String status = "WAIT_PAY";
        /** For an evidence order ("2", paid from the balance): the record it is for; applied once used. */
        public String attestationId;
        public boolean applied;
        public LocalDateTime createTime;
    }

    // ------------------------------------------------------------------ settings and time

    /** Empties everything and puts back the seed data (dict, notaries, storage config, versions). */
    public synchronized void reset() {
        accounts.clear();
        sessions.clear();
        sentSms.clear();
        imageCodes.clear();
        calcChallenges.clear();
        dict.clear();
        notaries.clear();
        appVersions.clear();
        evidence.clear();
        orders.clear();
        kols.clear();
        messages.clear();
        feedback.clear();
        phoneChanges.clear();
        faceChecks.clear();
        messageSeq = 0;
        attestations.clear();
        retrievals.clear();
        attestationSeq = 0;
        uploadedFiles.clear();
        objectStoreEndpoint = null;
        objectStoreBucket = null;
        userSeq = 10000;
        evidenceSeq = 0;
        orderSeq = 0;
        smsValiditySeconds = 300;
        smsResendSeconds = 60;
        captchaValiditySeconds = 300;
        imageCodeRequired = false;
        calcCodeRequired = false;
        seed();
    }

    private void seed() {
        putDictValue("shimakaze", "system", "applicationName", "shimakaze");
        putDictGroup("shimakaze", "frontPlatformInfo", JsonParser.parseString("{"
                + "\"basicInfo\":{\"appName\":\"简证\",\"telephone\":\"400-000-0000\",\"workTime\":\"工作日 9:00-18:00\"},"
                + "\"price\":{\"appPhotographPrice\":\"2\",\"appVideoPrice\":\"5\",\"appAudioPrice\":\"3\",\"appScreenPrice\":\"5\",\"attPrice\":\"10\"},"
                + "\"imgList\":{\"appBanner\":{\"imgUrl\":\"https://files.example/banner/app-banner.png\"}}"
                + "}").getAsJsonObject());
        putDictGroup("shimakaze", "pay", JsonParser.parseString(
                "{\"alipay\":{\"status\":\"1\"},\"wechat\":{\"status\":\"1\"}}").getAsJsonObject());
        putDictGroup("shimakaze", "notary", JsonParser.parseString(
                "{\"consultationPhone\":\"010-00000000\",\"officeTime\":\"周一至周五 9:00-17:00\"}").getAsJsonObject());
        storageConfig = JsonParser.parseString(
                "{\"storageYears\":3,\"remindMonths\":6,\"renewYears\":1,\"renewPrice\":10,\"retrievalPrice\":20}")
                .getAsJsonObject();
        templates.put("corporate-certificate.rtf", rtf("法人身份证明"));
        templates.put("enterprise-letter.rtf", rtf("授权委托书"));
        putTemplateAddresses();
        addNotary(1, "示例公证处");
        addNotary(2, "第二示例公证处");
        defaultNotaryId = 1;
        appVersions.put("1", JsonParser.parseString("{\"versionName\":\"1.0.0\",\"versionCode\":1,"
                + "\"downloadUrl\":\"https://files.example/app/latest.apk\",\"content\":\"\",\"forceUpdate\":false}")
                .getAsJsonObject());
    }

    /** Where the stand-in answers (BackendServer.start); the settings then name its templates. */
    synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        putTemplateAddresses();
    }

    /** basicInfo.corporateCertificate and .enterpriseLetter: the templates' addresses, as the app reads them. */
    private void putTemplateAddresses() {
        Map<String, JsonObject> groups = dict.get("shimakaze");
        JsonObject info = groups == null ? null : groups.get("frontPlatformInfo");
        if (baseUrl == null || info == null || !info.has("basicInfo")) return;
        String[][] names = {{"corporateCertificate", "corporate-certificate.rtf"}, {"enterpriseLetter", "enterprise-letter.rtf"}};
        for (String[] name : names) {
            JsonObject image = new JsonObject();
            image.addProperty("imgUrl", baseUrl + "template/" + name[1]);
            info.getAsJsonObject("basicInfo").add(name[0], image);
        }
    }

    /** A template document by file name, or null. */
    public synchronized byte[] template(String fileName) {
        return templates.get(fileName);
    }

    /** A small placeholder document (RTF, which word processors open): its title and a line to fill in. */
    private static byte[] rtf(String title) {
        StringBuilder text = new StringBuilder("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 SimSun;}}\\f0\\fs32 ");
        for (char c : title.toCharArray()) text.append(c < 128 ? String.valueOf(c) : "\\u" + (int) c + "?");
        return text.append("\\par\\fs24 ____________________\\par}").toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** The clock every date comes from (submit times, expiry, code validity); tests may fix it. */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    public synchronized Clock clock() {
        return clock;
    }

    synchronized Instant now() {
        return clock.instant();
    }

    synchronized LocalDateTime localNow() {
        return LocalDateTime.now(clock);
    }

    synchronized LocalDate today() {
        return LocalDate.now(clock);
    }

    public synchronized void setSmsValiditySeconds(int seconds) {
        smsValiditySeconds = seconds;
    }

    /** Minimum gap between two SMS to one phone for one purpose (60 s by default; 0 for none). */
    public synchronized void setSmsResendIntervalSeconds(int seconds) {
        smsResendSeconds = seconds;
    }

    public synchronized void setCaptchaValiditySeconds(int seconds) {
        captchaValiditySeconds = seconds;
    }

    /** When on, sign-in, registration and reset need the phone's picture code (imgCode). */
    public synchronized void setImageCodeRequired(boolean required) {
        imageCodeRequired = required;
    }

    public synchronized boolean imageCodeRequired() {
        return imageCodeRequired;
    }

    /** When on, sending an SMS code needs the calculation picture's answer (code). */
    public synchronized void setCalcCodeRequired(boolean required) {
        calcCodeRequired = required;
    }

    public synchronized boolean calcCodeRequired() {
        return calcCodeRequired;
    }

    // ------------------------------------------------------------------ secrets

    synchronized String randomDigits(int count) {
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    synchronized int randomInt(int bound) {
        return random.nextInt(bound);
    }

    private String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        return HexFormat.of().formatHex(buffer);
    }

    /** SHA-256 over salt + password, in hex. */
    static String hashPassword(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt.getBytes(StandardCharsets.UTF_8));
            digest.update(password.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(Account account, String password) {
        account.salt = randomHex(16);
        account.passwordHash = hashPassword(account.salt, password);
    }

    // ------------------------------------------------------------------ accounts

    public synchronized Account account(String phone) {
        return phone == null ? null : accounts.get(phone);
    }

    public synchronized boolean hasAccount(String phone) {
        return accounts.containsKey(phone);
    }

    /**
     * Creates a phone account with its own (personal) identity and returns that identity's
     * user_id. The password is what the app sends, i.e. the text CryptoUtil.encrypt made of what
     * the user typed.
     */
    public synchronized String addUser(String phone, String password) {
        if (accounts.containsKey(phone)) {
            throw new IllegalArgumentException("phone already registered: " + phone);
        }
        Account account = new Account(phone);
        setPassword(account, password);
        Identity own = newIdentity(account);
        own.role = "0";
        own.userType = "0";
        own.name = phone;
        accounts.put(phone, account);
        return own.userId;
    }

    /** Adds an enterprise sub-account identity to a phone account; returns its user_id. */
    public synchronized String addEnterpriseIdentity(String phone, String enterpriseName, String parentPhone) {
        Account account = accounts.get(phone);
        if (account == null) {
            throw new IllegalArgumentException("no account for " + phone);
        }
        Identity identity = newIdentity(account);
        identity.role = "1";
        identity.userType = "1";
        identity.name = enterpriseName;
        identity.enterpriseName = enterpriseName;
        identity.parentPhone = parentPhone;
        return identity.userId;
    }

    private Identity newIdentity(Account account) {
        Identity identity = new Identity(String.valueOf(++userSeq), account);
        account.identities.add(identity);
        return identity;
    }

    public synchronized Identity identity(String userId) {
        for (Account account : accounts.values()) {
            for (Identity identity : account.identities) {
                if (identity.userId.equals(userId)) return identity;
            }
        }
        return null;
    }

    /** The review of the identity's pending certification: passed (3) or rejected (2) with a reason. */
    public synchronized void review(String userId, boolean passed, String reason) {
        Identity identity = identity(userId);
        identity.realStatus = passed ? 3 : 2;
        identity.rejectReason = passed ? null : reason;
        if (passed && "0".equals(identity.certification.get("type"))) identity.personalRealStatus = 3;
    }

    public synchronized boolean checkPassword(String phone, String password) {
        Account account = accounts.get(phone);
        if (account == null || password == null) return false;
        byte[] expected = account.passwordHash.getBytes(StandardCharsets.UTF_8);
        byte[] actual = hashPassword(account.salt, password).getBytes(StandardCharsets.UTF_8);
        return MessageDigest.isEqual(expected, actual);
    }

    /** Sets a new password (new salt) and ends every session of the phone. */
    public synchronized void changePassword(String phone, String password) {
        Account account = accounts.get(phone);
        if (account == null) {
            throw new IllegalArgumentException("no account for " + phone);
        }
        setPassword(account, password);
        sessions.values().removeIf(session -> session.identity.account == account);
    }

    public synchronized double balance(String userId) {
        Identity identity = identity(userId);
        return identity == null ? 0 : identity.balance;
    }

    /** Takes an amount of points from a user's balance, or refuses when the balance is short. */
    synchronized void charge(String userId, double amount) throws ApiException {
        double balance = balance(userId);
        if (balance < amount) throw ApiException.refused("余额不足");
        setBalance(userId, balance - amount);
    }

    public synchronized void setBalance(String userId, double balance) {
        Identity identity = identity(userId);
        if (identity == null) throw new IllegalArgumentException("no user " + userId);
        identity.balance = balance;
    }

    // ------------------------------------------------------------------ sessions

    /** Signs an identity in: a new token for it. */
    public synchronized Session openSession(String userId) {
        Identity identity = identity(userId);
        if (identity == null) throw new IllegalArgumentException("no user " + userId);
        Session session = new Session(randomHex(32), identity);
        sessions.put(session.token, session);
        return session;
    }

    public synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    // ------------------------------------------------------------------ SMS

    /**
     * "Sends" a new 6-digit code to a phone for a purpose (SMS_LOGIN, SMS_REGISTER, SMS_RESET or
     * an area's own) and returns it; refused within the resend interval.
     */
    synchronized String sendSms(String phone, String purpose) throws ApiException {
        Instant now = now();
        for (int i = sentSms.size() - 1; i >= 0; i--) {
            SentSms earlier = sentSms.get(i);
            if (earlier.phone.equals(phone) && earlier.purpose.equals(purpose)) {
                if (earlier.sentAt.plusSeconds(smsResendSeconds).isAfter(now)) {
                    throw ApiException.refused("验证码发送过于频繁，请稍后再试");
                }
                break;
            }
        }
        SentSms sms = new SentSms(phone, purpose, randomDigits(6), now);
        sentSms.add(sms);
        return sms.code;
    }

    /** Uses up the newest unused code of a phone and purpose, or refuses. */
    synchronized void useSms(String phone, String purpose, String code) throws ApiException {
        SentSms latest = latestUsable(phone, purpose);
        if (latest == null) {
            throw ApiException.refused("验证码已失效，请重新获取");
        }
        if (!latest.code.equals(code)) {
            throw ApiException.refused("验证码错误");
        }
        latest.used = true;
    }

    /** Whether code is a live, unused code sent to the phone (any purpose); nothing is used up. */
    synchronized boolean smsMatches(String phone, String code) {
        Instant now = now();
        for (SentSms sms : sentSms) {
            if (sms.phone.equals(phone) && !sms.used && sms.code.equals(code)
                    && sms.sentAt.plusSeconds(smsValiditySeconds).isAfter(now)) {
                return true;
            }
        }
        return false;
    }

    private SentSms latestUsable(String phone, String purpose) {
        Instant now = now();
        for (int i = sentSms.size() - 1; i >= 0; i--) {
            SentSms sms = sentSms.get(i);
            if (sms.phone.equals(phone) && sms.purpose.equals(purpose)) {
                if (sms.used || !sms.sentAt.plusSeconds(smsValiditySeconds).isAfter(now)) return null;
                return sms;
            }
        }
        return null;
    }

    /** The newest code "sent" to a phone (any purpose), or null: what the user would read. */
    public synchronized String lastSmsCode(String phone) {
        for (int i = sentSms.size() - 1; i >= 0; i--) {
            if (sentSms.get(i).phone.equals(phone)) return sentSms.get(i).code;
        }
        return null;
    }

    /** The newest code "sent" to a phone for one purpose, or null. */
    public synchronized String lastSmsCode(String phone, String purpose) {
        for (int i = sentSms.size() - 1; i >= 0; i--) {
            SentSms sms = sentSms.get(i);
            if (sms.phone.equals(phone) && sms.purpose.equals(purpose)) return sms.code;
        }
        return null;
    }

    /** Every SMS "sent" so far, oldest first. */
    public synchronized List<SentSms> sentSms() {
        return Collections.unmodifiableList(new ArrayList<>(sentSms));
    }

    // ------------------------------------------------------------------ captchas

    /** A new 4-digit picture code for a phone (replaces the previous one); returns the code. */
    synchronized String newImageCode(String phone) {
        String code = randomDigits(4);
        imageCodes.put(phone, new Challenge(code, now().plusSeconds(captchaValiditySeconds)));
        return code;
    }

    /** Uses up the phone's picture code, or refuses. */
    synchronized void useImageCode(String phone, String code) throws ApiException {
        Challenge challenge = imageCodes.get(phone);
        if (challenge == null || !challenge.expiresAt.isAfter(now())) {
            imageCodes.remove(phone);
            throw ApiException.refused("图形验证码已失效，请刷新后重试");
        }
        if (!challenge.answer.equalsIgnoreCase(code == null ? "" : code.trim())) {
            throw ApiException.refused("图形验证码错误");
        }
        imageCodes.remove(phone);
    }

    /** The code drawn in the phone's current picture, or null. */
    public synchronized String imageCode(String phone) {
        Challenge challenge = imageCodes.get(phone);
        return challenge == null ? null : challenge.answer;
    }

    /** Keeps the answer of a calculation picture just drawn. */
    synchronized void addCalcChallenge(String answer) {
        calcChallenges.add(new Challenge(answer, now().plusSeconds(captchaValiditySeconds)));
    }

    /** Uses up a live calculation answer equal to answer, or refuses. */
    synchronized void useCalcAnswer(String answer) throws ApiException {
        Instant now = now();
        calcChallenges.removeIf(challenge -> !challenge.expiresAt.isAfter(now));
        for (int i = calcChallenges.size() - 1; i >= 0; i--) {
            if (calcChallenges.get(i).answer.equals(answer == null ? "" : answer.trim())) {
                calcChallenges.remove(i);
                return;
            }
        }
        throw ApiException.refused("图形计算结果错误");
    }

    /** The answer of the newest calculation picture, or null. */
    public synchronized String calcAnswer() {
        return calcChallenges.isEmpty() ? null : calcChallenges.get(calcChallenges.size() - 1).answer;
    }

    // ------------------------------------------------------------------ messages and feedback

    /** One message in an identity's inbox. */
    public static final class Message {
        public final long id;
        public final String userId;
        public final String title;
        public final String content;
        public final LocalDateTime createTime;
        public boolean read;

        Message(long id, String userId, String title, String content, LocalDateTime createTime) {
            this.id = id;
            this.userId = userId;
            this.title = title;
            this.content = content;
            this.createTime = createTime;
        }
    }

    /** A feedback the app sent. */
    public static final class Feedback {
        public final String userId;
        public final String content;
        public final String contact;

        Feedback(String userId, String content, String contact) {
            this.userId = userId;
            this.content = content;
            this.contact = contact;
        }
    }

    /** Puts a new unread message into an identity's inbox; returns its id. */
    public synchronized long addMessage(String userId, String title, String content) {
        Message message = new Message(++messageSeq, userId, title, content, localNow());
        messages.add(message);
        return message.id;
    }

    /** An identity's messages, newest first. */
    public synchronized List<Message> messagesOf(String userId) {
        List<Message> result = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).userId.equals(userId)) result.add(messages.get(i));
        }
        return result;
    }

    synchronized void deleteMessages(String userId, List<Long> ids, boolean all) {
        messages.removeIf(message -> message.userId.equals(userId) && (all || ids.contains(message.id)));
    }

    synchronized void addFeedback(String userId, String content, String contact) {
        feedback.add(new Feedback(userId, content, contact));
    }

    /** Every feedback so far, oldest first. */
    public synchronized List<Feedback> feedback() {
        return Collections.unmodifiableList(new ArrayList<>(feedback));
    }

    // ------------------------------------------------------------------ change of phone

    /** How far an account's change of phone has come. */
    static final class PhoneChange {
        boolean oldPhoneVerified;
        String newPhone;
    }

    /** A face check started for an account; passed only by a test's own call. */
    static final class FaceCheck {
        final Account account;
        boolean passed;
        String ticket;

        FaceCheck(Account account) {
            this.account = account;
        }
    }

    synchronized PhoneChange phoneChange(Account account) {
        return phoneChanges.computeIfAbsent(account, key -> new PhoneChange());
    }

    synchronized void endPhoneChange(Account account) {
        phoneChanges.remove(account);
    }

    /** Moves an account to a new phone number (its sessions stay). */
    synchronized void changePhone(Account account, String newPhone) {
        accounts.remove(account.phone);
        account.phone = newPhone;
        accounts.put(newPhone, account);
    }

    /** Sets a password without ending the account's sessions (after a change of phone). */
    synchronized void setAccountPassword(Account account, String password) {
        setPassword(account, password);
    }

    synchronized String startFaceCheck(Account account) {
        String certifyId = randomHex(8);
        faceChecks.put(certifyId, new FaceCheck(account));
        return certifyId;
    }

    synchronized FaceCheck faceCheck(String certifyId) {
        return certifyId == null ? null : faceChecks.get(certifyId);
    }

    /** The test's own call: the face check of certifyId passed. */
    public synchronized void passFaceCheck(String certifyId) {
        FaceCheck check = faceChecks.get(certifyId);
        if (check == null) throw new IllegalArgumentException("no face check " + certifyId);
        check.passed = true;
    }

    /** The newest face check started, or null. */
    public synchronized String lastFaceCheck() {
        String last = null;
        for (String certifyId : faceChecks.keySet()) last = certifyId;
        return last;
    }

    synchronized String faceTicket(FaceCheck check) {
        if (check.ticket == null) check.ticket = randomHex(16);
        return check.ticket;
    }

    synchronized boolean faceTicketValid(Account account, String ticket) {
        for (FaceCheck check : faceChecks.values()) {
            if (check.account == account && check.ticket != null && check.ticket.equals(ticket)) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ dict

    /** Sets a whole group (type2) of an application's (type1) dict. */
    public synchronized void putDictGroup(String type1, String type2, JsonObject group) {
        dict.computeIfAbsent(type1, key -> new LinkedHashMap<>()).put(type2, group.deepCopy());
    }

    /** Sets one key of a group. */
    public synchronized void putDictValue(String type1, String type2, String key, String value) {
        dict.computeIfAbsent(type1, k -> new LinkedHashMap<>())
                .computeIfAbsent(type2, k -> new JsonObject())
                .addProperty(key, value);
    }

    public synchronized boolean hasDict(String type1) {
        return dict.containsKey(type1);
    }

    /** A copy of a group, or null. */
    public synchronized JsonObject dictGroup(String type1, String type2) {
        Map<String, JsonObject> groups = dict.get(type1);
        JsonObject group = groups == null ? null : groups.get(type2);
        return group == null ? null : group.deepCopy();
    }

    /** The names of an application's groups. */
    public synchronized List<String> dictGroups(String type1) {
        Map<String, JsonObject> groups = dict.get(type1);
        return groups == null ? new ArrayList<>() : new ArrayList<>(groups.keySet());
    }

    public synchronized void removeDictGroup(String type1, String type2) {
        Map<String, JsonObject> groups = dict.get(type1);
        if (groups != null) groups.remove(type2);
    }

    // ------------------------------------------------------------------ config, notaries, versions

    public synchronized JsonObject storageConfig() {
        return storageConfig.deepCopy();
    }

    /** Replaces the storage config (storageYears, remindMonths, renewYears, renewPrice, retrievalPrice). */
    public synchronized void setStorageConfig(JsonObject config) {
        storageConfig = config.deepCopy();
    }

    synchronized int storageInt(String name, int defaultValue) {
        JsonElement element = storageConfig.get(name);
        return element == null || element.isJsonNull() ? defaultValue : element.getAsInt();
    }

    public synchronized void addNotary(int id, String name) {
        notaries.removeIf(notary -> notary.id == id);
        notaries.add(new Notary(id, name));
    }

    public synchronized void clearNotaries() {
        notaries.clear();
    }

    public synchronized List<Notary> notaries() {
        return new ArrayList<>(notaries);
    }

    public synchronized Notary notary(int id) {
        for (Notary notary : notaries) {
            if (notary.id == id) return notary;
        }
        return null;
    }

    /** The notary this deployment belongs to (GET shimakaze/notary/name). */
    public synchronized void setDefaultNotary(int id) {
        defaultNotaryId = id;
    }

    public synchronized Notary defaultNotary() {
        return notary(defaultNotaryId);
    }

    public synchronized void putAppVersion(String operateSystem, JsonObject version) {
        appVersions.put(operateSystem, version.deepCopy());
    }

    public synchronized JsonObject appVersion(String operateSystem) {
        JsonObject version = appVersions.get(operateSystem);
        return version == null ? null : version.deepCopy();
    }

    // ------------------------------------------------------------------ evidence

    /** Stores a new record for a user: numbered, submitted now, stored for storageYears. */
    synchronized Evidence addEvidence(Evidence record) {
        LocalDateTime now = localNow();
        evidenceSeq++;
        record.id = String.valueOf(evidenceSeq);
        record.attestationId = "BQ" + DAY.format(now) + String.format("%06d", evidenceSeq);
        if (record.submitTime == null) record.submitTime = now;
        if (record.storageExpireTime == null) {
            record.storageExpireTime = record.submitTime.plusYears(storageInt("storageYears", 3));
        }
        evidence.put(record.attestationId, record);
        return record;
    }

    /**
     * Seeds a record of a user submitted at a given time (expiring storageYears later); returns
     * its attestationId.
     */
    public synchronized String addEvidence(String userId, String evidenceType, String fileName, LocalDateTime submitTime) {
        Evidence record = new Evidence();
        record.userId = userId;
        record.evidenceType = evidenceType;
        record.fileName = fileName;
        record.submitTime = submitTime;
        return addEvidence(record).attestationId;
    }

    /** Moves a record's end of storage. */
    public synchronized void setStorageExpireTime(String attestationId, LocalDateTime expireTime) {
        Evidence record = evidence.get(attestationId);
        if (record == null) throw new IllegalArgumentException("no record " + attestationId);
        record.storageExpireTime = expireTime;
    }

    /** A record by attestationId or by id, or null. */
    public synchronized Evidence evidence(String idOrAttestationId) {
        Evidence record = evidence.get(idOrAttestationId);
        if (record != null) return record;
        for (Evidence candidate : evidence.values()) {
            if (candidate.id.equals(idOrAttestationId)) return candidate;
        }
        return null;
    }

    public synchronized List<Evidence> evidenceOf(String userId) {
        List<Evidence> result = new ArrayList<>();
        for (Evidence record : evidence.values()) {
            if (record.userId.equals(userId)) result.add(record);
        }
        return result;
    }

    /** 0 stored, 1 expiring (within remindMonths), 2 expired. */
    public synchronized int storageStatus(Evidence record) {
        LocalDateTime now = localNow();
        if (!record.storageExpireTime.isAfter(now)) return 2;
        if (!record.storageExpireTime.toLocalDate().isAfter(today().plusMonths(storageInt("remindMonths", 6)))) return 1;
        return 0;
    }

    // ------------------------------------------------------------------ KOL

    /** A KOL's application, invitation code, the people invited, commissions and withdrawals. */
    public static final class Kol {
        public String name;
        public String legalCertUrl;
        public String inviteCode;
        public double commission;
        public double withdrawn;
        public final List<Map<String, Object>> invitations = new ArrayList<>();
        public final List<Map<String, Object>> commissions = new ArrayList<>();
        public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    private final Map<String, Kol> kols = new LinkedHashMap<>();

    public synchronized Kol kol(String userId) {
        return kols.computeIfAbsent(userId, id -> {
            Kol kol = new Kol();
            kol.inviteCode = "K" + id;
            return kol;
        });
    }

    /** What a sign-up with the KOL's code does: one more person invited and a commission earned. */
    public synchronized void addInvitation(String userId, String userName, String phone, double commission) {
        Kol kol = kol(userId);
        String time = TIME.format(LocalDateTime.now());
        Map<String, Object> invitation = new LinkedHashMap<>();
        invitation.put("userName", userName);
        invitation.put("phoneNumber", phone);
        invitation.put("registerTime", time);
        kol.invitations.add(0, invitation);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", "C" + (kol.commissions.size() + 1));
        entry.put("userName", userName);
        entry.put("phoneNumber", phone);
        entry.put("amount", commission);
        entry.put("createTime", time);
        kol.commissions.add(0, entry);
        kol.commission += commission;
    }

    // ------------------------------------------------------------------ orders

    public synchronized Order addOrder(Order order) {
        LocalDateTime now = localNow();
        orderSeq++;
        order.orderNo = "RO" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(now) + String.format("%04d", orderSeq);
        order.createTime = now;
        orders.put(order.orderNo, order);
        return order;
    }

    public synchronized Order order(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized List<Order> ordersOf(String userId) {
        List<Order> result = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId.equals(userId)) result.add(order);
        }
        Collections.reverse(result);
        return result;
    }

    /**
     * What the payment provider's confirmation does: the order becomes SUCCESS and its amount is
     * added to the user's balance. Returns false when it was already paid.
     */
    public synchronized boolean markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null) throw new IllegalArgumentException("no order " + orderNo);
        if ("SUCCESS".equals(order.status)) return false;
        order.status = "SUCCESS";
        Identity identity = identity(order.userId);
        if (identity != null && "1".equals(order.type)) identity.balance += order.amount;
        return true;
    }

    // ------------------------------------------------------------------ chain and online attestations

    /** A chain attestation (one file or a bare hash) or an online one (web page, shop, short video). */
    public static final class Attestation {
        public String id;
        /** The attestation number the lists show and the detail is asked by. */
        public String no;
        public String userId;
        /** "0" file, "8" hash; "1"/"5"/"6" online. */
        public String attestationType;
        /** Online kind: "0" web page, "1" shop, "2" short video; null for chain records. */
        public String evidenceKind;
        public String fileName;
        public String fileLabel;
        public String attUrl;
        public String sha256;
        public String blockchainHash;
        public String evidenceExtCode;
        public long fileSize;
        /** The attested file's bytes, put in its zip. */
        public byte[] content;
        public LocalDateTime submitTime;
        public LocalDateTime storageExpireTime;
        /** The order paying for it: listed once that order is paid; null when there is nothing to pay. */
        public String orderNo;
    }

    /** A request to retrieve an expired record by e-mail. */
    public static final class Retrieval {
        public final String attestationId;
        public final String email;

        Retrieval(String attestationId, String email) {
            this.attestationId = attestationId;
            this.email = email;
        }
    }

    /** Seeds (or the chain routes add) a record of a user, submitted now; returns it to be filled in. */
    public synchronized Attestation addAttestation(String userId, String attestationType, String fileName) {
        LocalDateTime now = localNow();
        attestationSeq++;
        Attestation record = new Attestation();
        record.id = String.valueOf(attestationSeq);
        record.no = "AT" + DAY.format(now) + String.format("%06d", attestationSeq);
        record.userId = userId;
        record.attestationType = attestationType;
        record.fileName = fileName;
        record.fileLabel = "";
        record.evidenceExtCode = String.format("%04d", random.nextInt(10000));
        record.blockchainHash = sha256Hex(record.no + now);
        record.submitTime = now;
        record.storageExpireTime = now.plusYears(storageInt("storageYears", 3));
        attestations.put(record.no, record);
        return record;
    }

    /** A record by its number or id, or null. */
    public synchronized Attestation attestation(String noOrId) {
        Attestation record = attestations.get(noOrId);
        if (record != null) return record;
        for (Attestation candidate : attestations.values()) {
            if (candidate.id.equals(noOrId)) return candidate;
        }
        return null;
    }

    /** A user's records whose order is paid (or that cost nothing), newest first. */
    public synchronized List<Attestation> attestationsOf(String userId) {
        List<Attestation> result = new ArrayList<>();
        for (Attestation record : attestations.values()) {
            Order order = record.orderNo == null ? null : orders.get(record.orderNo);
            if (record.userId.equals(userId) && (order == null || "SUCCESS".equals(order.status))) result.add(record);
        }
        Collections.reverse(result);
        return result;
    }

    /** 0 stored, 1 expiring (within remindMonths), 2 expired. */
    public synchronized int storageStatus(LocalDateTime storageExpireTime) {
        if (!storageExpireTime.isAfter(localNow())) return 2;
        if (!storageExpireTime.toLocalDate().isAfter(today().plusMonths(storageInt("remindMonths", 6)))) return 1;
        return 0;
    }

    /** An evidence order (paid from the points balance) of a user for a record; unpaid until markPaid. */
    synchronized Order addEvidenceOrder(String userId, String attestationId, double amount) {
        Order order = new Order();
        order.userId = userId;
        order.type = "2";
        order.payType = "2";
        order.amount = amount;
        order.attestationId = attestationId;
        return addOrder(order);
    }

    synchronized void addRetrieval(String attestationId, String email) {
        retrievals.add(new Retrieval(attestationId, email));
    }

    public synchronized List<Retrieval> retrievals() {
        return new ArrayList<>(retrievals);
    }

    static String sha256Hex(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ uploaded files

    public synchronized void putUploadedFile(String objectName, byte[] bytes) {
        uploadedFiles.put(objectName, bytes);
    }

    /** The bytes received under that object name, or null. */
    public synchronized byte[] uploadedFile(String objectName) {
        return uploadedFiles.get(objectName);
    }

    public synchronized void setObjectStore(String endpoint, String bucket) {
        objectStoreEndpoint = endpoint;
        objectStoreBucket = bucket;
    }

    public synchronized String objectStoreEndpoint() {
        return objectStoreEndpoint;
    }

    public synchronized String objectStoreBucket() {
        return objectStoreBucket;
    }
}
