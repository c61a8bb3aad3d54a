package com.solsavio.common.utils

import java.util.Locale

object FormatUtils {
    /** A GPS coordinate with six decimals, e.g. 116.397128. */
    @JvmStatic
    fun formatCoordinate(value: Double): String = String.format(Locale.US, "%.6f", value)
}
