package com.solsavio.base.utils

import java.security.MessageDigest

object CryptoUtil {
    /** The password as sent: its SHA-256 in hex, so the plain text never leaves the phone. */
    @JvmStatic
    fun encrypt(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** 13812345678 → 138****5678; shorter numbers are shown as they are. */
    @JvmStatic
    fun maskPhone(phone: String): String =
        if (phone.length < 11) phone else phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)

    /** 1536 → "1.50KB": bytes in B, KB, MB or GB with two decimals. */
    @JvmStatic
    fun formatFileSize(bytes: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB")
        var size = bytes.toDouble()
        var unit = 0
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        return if (unit == 0) "${bytes}B" else String.format(java.util.Locale.US, "%.2f%s", size, units[unit])
    }
}
