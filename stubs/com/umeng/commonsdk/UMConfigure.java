// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common 9.8.9): the served class fails JVM
// bytecode verification under Robolectric ("Expecting a stackmap frame at branch target" in
// submitPolicyGrantResult), so the members the app calls are kept here and only remember what they
// were given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean policyGranted;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }
}
