// Stand-in for the album/camera library's AutoSizeUtils (that library is not served by the
// registries here): only mm2px, which the screens call for margins, as the screen's millimetres.
package com.zhongjh.albumcamerarecorder.album.utils;

import android.content.Context;
import android.util.TypedValue;

public class AutoSizeUtils {
    public static int mm2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
