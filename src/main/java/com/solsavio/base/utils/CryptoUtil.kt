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
}
