/*
 * Shared through instance. start always stops the previous client first, so at most one client
 * runs and only the latest callback is wired to a client.
 */
package com.solsavio.map.utils

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient

/** One AMap location request at a time: a fix (null when none could be had), then stop. */
class LocationFactory private constructor() {
    private var client: AMapLocationClient? = null

    fun start(context: Context, callback: (AMapLocation?) -> Unit) {
        stop()
        // applicationContext keeps the client from holding on to an activity.
        val locationClient = AMapLocationClient(context.applicationContext)
        // A location with a non-zero errorCode reaches the callback as null, the same as no
        // location at all.
        locationClient.setLocationListener { location ->
            callback(if (location != null && location.errorCode == 0) location else null)
        }
        client = locationClient
        locationClient.startLocation()
    }

    fun stop() {
        client?.stopLocation()
        client?.onDestroy()
        client = null
    }

    companion object {
        @JvmStatic
        val instance: LocationFactory by lazy { LocationFactory() }
    }
}
