// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common 9.8.9): the SDK's UMConfigure fails
// JVM bytecode verification under Robolectric, so the SDK is not on the class path; the member the
// app calls is kept here and only remembers the mode.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
