/*
 * Appends timestamped text lines to one log file in an app-specific directory and reads the whole
 * file back as a string. Writes only reach the file after init has stored an Application. Each
 * write runs in its own IO coroutine and returns its Job at once. Every write and read resolves
 * the file through getLogFile, which first runs trimLogFile. That call creates a missing file and
 * resets one that is too large, so a new empty file gets a byte order mark on its next write.
 */
package com.solsavio.common.utils

import android.app.Application
import android.content.Context
import android.os.Environment
import android.util.Log

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LogFile {
    private const val LOG_TEMP_FILE_NAME = "app.log"
    /**
     * Measured in KB against the integer result of available()/1024: 5,120,000 bytes gives 5000
     * and is kept, while 5,121,024 bytes gives 5001 and triggers a reset.
     */
    private const val SPACE_LIMIT = 5000
    /**
     * Stays null until init is called; while null, logMessage writes neither to logcat nor to the
     * file.
     */
    internal var context: Application? = null

    fun init(context: Application) {
        this.context = context
    }

    private fun deleteLogFile(context: Context) {
        try {
            getLogFile(context).delete()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun padMillis(n: Int): String {
        // Left-pads to three digits: 7 becomes "007", 45 becomes "045", 123 stays "123".
        return if (n > 99) {
            n.toString()
        } else if (n > 9) {
            "0$n"
        } else {
            "00$n"
        }
    }

    private fun padTwoDigits(n: Int): String {
        // Left-pads to two digits: 5 becomes "05", 12 stays "12".
        return if (n > 9) {
            n.toString()
        } else {
            "0$n"
        }
    }

    fun logMessage(log: String?) {
        // Only the stored Application is used here, so this works from any caller without a
        // Context.
        context?.let { application ->
            Log.i("App_Logger", log.orEmpty())
            logToFile(application, log.toString())
        }
    }

    private fun getTimeOfDay(): String {
        val calendar = Calendar.getInstance()
        val hour = padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))
        val minute = padTwoDigits(calendar.get(Calendar.MINUTE))
        val second = padTwoDigits(calendar.get(Calendar.SECOND))
        val millis = padMillis(calendar.get(Calendar.MILLISECOND))
        return "$hour:$minute:$second.$millis"
    }

    fun getFullTimestamp(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so January (0) becomes "01".
        val month = padTwoDigits(calendar.get(Calendar.MONTH) + 1)
        val day = padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH))
        val hour = padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))
        val minute = padTwoDigits(calendar.get(Calendar.MINUTE))
        val second = padTwoDigits(calendar.get(Calendar.SECOND))
        val millis = padMillis(calendar.get(Calendar.MILLISECOND))
        return "$year.$month.$day $hour:$minute:$second.$millis"
    }

    fun logToFile(
        context: Context,
        content: String,
        isShortTime: Boolean = true,
        isWithTIme: Boolean = true
    ): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            var outputStream: FileOutputStream? = null
            try {
                val logFile = getLogFile(context)
                // Computed before the file is created, so it still records that the file started
                // empty; this gates the one-time BOM below.
                val isEmptyFile = (!logFile.exists() || logFile.length() == 0L)

                if (isEmptyFile) {
                    logFile.createNewFile()
                }

                // Proceeds when the file already had content, or when it started empty and now
                // exists.
                if (!isEmptyFile || logFile.exists()) {
                    // Append mode keeps earlier lines; the stream is closed in finally even after
                    // a failed write.
                    outputStream = FileOutputStream(logFile, true)

                    if (isEmptyFile) {
                        // Write UTF-8 BOM
                        outputStream.write(
                            byteArrayOf(
                                0xEF.toByte(),
                                0xBB.toByte(),
                                0xBF.toByte()
                            )
                        )
                    }

                    // With isWithTIme false the label is empty, so the line starts with " : ".
                    val timeLabel = if (isWithTIme) {
                        if (isShortTime) getTimeOfDay() else getFullTimestamp()
                    } else ""
                    (timeLabel + " : " + content + "\n").toByteArray(charset = Charsets.UTF_8)
                        .also { encoded ->
                            outputStream.write(encoded)
                        }
                    outputStream.flush()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                outputStream?.close()
            }
        }
    }

    /**
     * Trimming runs as a side effect of every lookup; its errors are swallowed so callers still
     * get the path.
     */
    private fun getLogFile(context: Context): File {
        try {
            trimLogFile(context)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return File(getLogDirectory(context) + "/" + LOG_TEMP_FILE_NAME)
    }

    private fun getLogDirectory(context: Context): String {
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        val baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        val logDir = File(baseDir, "简证")
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        return logDir.absolutePath
    }

    private fun getDownloadDirectory(): String {
        val downloadDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "简证"
        )
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        return downloadDir.absolutePath
    }

    /**
     * Reads line by line and re-adds "\n" after each line. On a read error it returns whatever was
     * collected so far, and an empty file yields "".
     */
    suspend fun getLogString(context: Context): String {
        return withContext(Dispatchers.IO) {
            val logFile = getLogFile(context)
            val sb = StringBuilder()
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader(logFile))
                var line: String? = reader.readLine()
                while (line != null) {
                    sb.append(line).append("\n")
                    line = reader.readLine()
                }
                try {
                    reader.close()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } catch (error: Throwable) {
                error.printStackTrace()
                try {
                    reader?.close()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            sb.toString()
        }
    }

    // 日志文件超过 SPACE_LIMIT KB 时清空重建，不存在时新建
    private fun trimLogFile(context: Context) {
        // Builds the same path as getLogFile, but without calling it, which would recurse back
        // into this method.
        val path = File(getLogDirectory(context) + "/" + LOG_TEMP_FILE_NAME)
        if (path.exists()) {
            var inputStream: FileInputStream? = null
            try {
                inputStream = FileInputStream(path)
                if (inputStream.available() / 1024 > SPACE_LIMIT) {
                    path.delete()
                    path.createNewFile()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                inputStream?.close()
            }
        } else {
            // A newly created empty file has length zero, so the next logToFile call writes the
            // BOM first.
            path.createNewFile()
        }
    }
}
