package com.solsavio.common.utils

import java.util.Locale

object FormatUtils {
    /** A coordinate with six decimals. */
    @JvmStatic
    fun format(value: Double): String = String.format(Locale.US, "%.6f", value)
}
