package com.alibaba.android.arouter.launcher;

import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;

/**
 * The test host's part: loads the route list kept in SP_AROUTER_CACHE (as an install leaves it)
 * into ARouter, which the application has started before the test wrote that list.
 */
public class TestRouter {
    public static void reload(Context context) throws Exception {
        LogisticsCenter.init(context, DefaultPoolExecutor.getInstance());
        _ARouter.afterInit();
    }
}
