package com.solsavio.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** Formats a time in milliseconds with a SimpleDateFormat pattern, in the device's time zone. */
    @JvmStatic
    fun format(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
