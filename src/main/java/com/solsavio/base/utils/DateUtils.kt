package com.solsavio.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** Formats a time in milliseconds with a SimpleDateFormat pattern, in the device's time zone. */
    @JvmStatic
    fun format(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** Seconds as "mm:ss" (or "HH:mm:ss" from an hour on); below zero reads as zero. */
    @JvmStatic
    fun formatSecond(seconds: Long): String {
        val s = seconds.coerceAtLeast(0)
        return if (s >= 3600) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60)
        }
    }
    /** A time text in one pattern rewritten in another; the text as it is when it does not parse. */
    @JvmStatic
    fun convert(from: String, to: String, text: String): String =
        runCatching { SimpleDateFormat(to, Locale.getDefault()).format(SimpleDateFormat(from, Locale.getDefault()).parse(text)!!) }
            .getOrDefault(text)

    /** A length in seconds as HH:mm:ss, e.g. 3725 gives 01:02:05. */
    @JvmStatic
    fun formatDuration(seconds: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
