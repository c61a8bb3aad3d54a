package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's client (the SDK cannot run here). startLocation reports,
 * on the main thread, the fix the run set with setRunLocation, or an error fix (code 12, no
 * location) when none is set.
 */
public class AMapLocationClient {
    private static AMapLocation runLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /** The fix every client reports from now on; null for none. */
    public static void setRunLocation(AMapLocation location) {
        runLocation = location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started || listener == null) return;
            AMapLocation fix = runLocation;
            if (fix == null) {
                fix = new AMapLocation("");
                fix.setErrorCode(12);
            }
            listener.onLocationChanged(fix);
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
