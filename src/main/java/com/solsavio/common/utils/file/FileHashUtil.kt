package com.solsavio.common.utils.file

import java.io.File
import java.security.MessageDigest

/** SHA-256 of a whole file, lowercase hex. */
object FileHashUtil {
    @JvmStatic
    fun getHash(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
