// Stand-in for the album/camera library's DisplayMetricsUtils (that library is not served by the
// registries here): only getScreenHeight, which the filter popups size themselves by.
package com.zhongjh.common.utils;

import android.content.Context;

public class DisplayMetricsUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
