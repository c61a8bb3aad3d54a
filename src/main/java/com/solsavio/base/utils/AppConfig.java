package com.solsavio.base.utils;

import com.solsavio.common.utils.helper.AccountHelper;

/**
 * Build settings of the app (environment, flavour, channel, backend address). Each is read from a
 * system property "app.<name>" so that a run or a test can point the app at another backend or
 * environment; the defaults are those of the production build.
 */
public final class AppConfig {
    private AppConfig() {
    }

    private static String setting(String name, String defaultValue) {
        return System.getProperty("app." + name, defaultValue);
    }

    private static boolean flag(String name, boolean defaultValue) {
        return Boolean.parseBoolean(setting(name, String.valueOf(defaultValue)));
    }

    /** Backend base URL, ending in "/". */
    public static String getBaseUrl() {
        return setting("baseUrl", "https://api.example/");
    }

    /** One of dev, test, local, staging, prod. */
    public static String getEnvironment() {
        return setting("environment", "prod");
    }

    public static boolean isDevEnvironment() { return "dev".equals(getEnvironment()); }

    public static boolean isTestEnvironment() { return "test".equals(getEnvironment()); }

    public static boolean isLocalEnvironment() { return "local".equals(getEnvironment()); }

    public static boolean isStagingEnvironment() { return "staging".equals(getEnvironment()); }

    /** Product flavour: baoquan or oes. */
    public static boolean isOesFlavor() { return "oes".equals(setting("flavor", "baoquan")); }

    public static boolean isBaoquanFlavor() { return "baoquan".equals(setting("flavor", "baoquan")); }

    /** A standalone build has its own fixed splash and the menu badge. */
    public static boolean isStandalone() { return flag("standalone", false); }

    /** The order page's 交易取消 tab ("app.enabled"). */
    public static boolean isEnabled() { return flag("enabled", true); }

    public static boolean isDefaultChannel() { return "default".equals(setting("channel", "default")); }

    /** Aliyun OSS endpoint ("app.ossEndpoint"); null: the channel's own. */
    public static String getOssEndpoint() { return System.getProperty("app.ossEndpoint"); }

    /** Address of the OSS STS credentials ("app.ossStsUrl"); null: the channel's own. */
    public static String getOssStsUrl() { return System.getProperty("app.ossStsUrl"); }

    public static boolean isLogin() { return AccountHelper.isLogin(); }
    /** SaaS build: the user picks a notary office before signing in, registering or resetting. */
    public static boolean isNotarySelectable() { return flag("notarySelectable", false); }

    /** A picture code keyed by the phone number is shown and sent as "imgCode" with the form. */
    public static boolean isImageCodeRequired() { return flag("imageCodeRequired", false); }

    /** An arithmetic picture is shown; its answer goes as "code" with the SMS request. */
    public static boolean isPicCodeRequired() { return flag("picCodeRequired", false); }

    /** An enterprise (OEM) build: contact dialogs instead of self-service, no pending-order count. */
    public static boolean isEnterprise() { return flag("enterprise", false); }

    /** After sign-in go straight to the main screen, without the identity choice. */
    public static boolean isSkipIdentity() { return flag("skipIdentity", false); }

    /** Fees are charged in yuan rather than points. */
    public static boolean isCashPayment() { return flag("cashPayment", false); }

    /** Most screenshots a recording of this type ("2" video, "4" screen) may carry. */
    public static int getMaxCount(String type) {
        return Integer.parseInt(setting("maxCount." + type, "20"));
    }

    /** The Gx build: a personal certificate can be upgraded to an enterprise one. */
    public static boolean isGxVersion() { return flag("gx", false); }

    /** The ID-card address may be left out of the personal certification. */
    public static boolean isCardAddressOptional() { return flag("cardAddressOptional", false); }

    /** Simple mode: the enterprise certification asks no legal-person certificate. */
    public static boolean isSimpleMode() { return flag("simpleMode", false); }

    /** Quick mode: a photo of TakePictureActivity is submitted at once and shown as a thumbnail. */
    public static boolean isQuickMode() { return flag("quickMode", false); }
}
