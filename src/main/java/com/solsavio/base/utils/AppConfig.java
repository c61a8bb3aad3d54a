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

    public static boolean isDefaultChannel() { return "default".equals(setting("channel", "default")); }

    /** Aliyun OSS endpoint ("app.ossEndpoint"); null: the channel's own. */
    public static String getOssEndpoint() { return System.getProperty("app.ossEndpoint"); }

    /** Address of the OSS STS credentials ("app.ossStsUrl"); null: the channel's own. */
    public static String getOssStsUrl() { return System.getProperty("app.ossStsUrl"); }

    public static boolean isLogin() { return AccountHelper.isLogin(); }
}
