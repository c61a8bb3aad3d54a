package com.solsavio.common.utils

import java.util.Locale

object FormatUtils {
    /** A GPS coordinate with six decimals, e.g. 116.397128. */
    @JvmStatic
    fun formatCoordinate(value: Double): String = String.format(Locale.US, "%.6f", value)

    /** An amount with two decimals, e.g. 70.00. */
    @JvmStatic
    fun formatAmount(value: Double): String = String.format(Locale.US, "%.2f", value)

    /** a − b without binary rounding noise (100.1 − 30.05 gives 70.05). */
    @JvmStatic
    fun subtract(a: Double, b: Double): Double = java.math.BigDecimal.valueOf(a).subtract(java.math.BigDecimal.valueOf(b)).toDouble()
}
