/*
 * Answers connectivity questions about the active network, using the application context's
 * ConnectivityManager.
 */
package com.solsavio.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.solsavio.common.BaseApplication

object NetWorkUtil {
    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        // A missing service, no active network, or no capabilities each give false.
        val manager = BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // The INTERNET capability means the network claims internet access, not that a request
        // will succeed.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** True when the active network is a mobile (cellular) one. */
    @JvmStatic
    fun isMobileConnected(): Boolean {
        val manager = BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Checks only the transport, so a cellular network without internet access still gives
        // true.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
