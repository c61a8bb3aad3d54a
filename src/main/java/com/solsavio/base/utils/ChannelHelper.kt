package com.solsavio.base.utils

/**
 * The distribution channel the build is for, from the setting "app.channel" (default "default"):
 * "beijing", "primaryDedicated" and "secondaryDedicated" run on the dedicated servers, "swallow"
 * on the swallow backend.
 */
object ChannelHelper {
    private fun channel(): String = System.getProperty("app.channel", "default")

    @JvmStatic
    fun isBeijingChannel(): Boolean = channel() == "beijing"

    @JvmStatic
    fun isPrimaryDedicatedChannel(): Boolean = channel() == "primaryDedicated"

    @JvmStatic
    fun isSecondaryDedicatedChannel(): Boolean = channel() == "secondaryDedicated"

    @JvmStatic
    fun isSwallowChannel(): Boolean = channel() == "swallow"
}
