/*
 * Writes two lines to the app log without timestamps, checks the file's exact text, then pads the
 * file beyond the size limit and checks that the next write starts the file over. With isWithTIme
 * false each line keeps only the " : " prefix, and the file begins with a byte-order mark; join
 * waits for each write to end.
 */
package com.solsavio.common.utils

import android.os.Environment
import com.solsavio.common.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** J5: the app log appends lines and starts over once it is above 5000 KB. */
@RunWith(RobolectricTestRunner::class)
class LogFileTest {

    @Test
    fun appendsAndResetsAboveItsSizeLimit() {
        val app = BaseApplication.instance
        runBlocking {
            LogFile.logToFile(app, "first", isWithTIme = false).join()
            LogFile.logToFile(app, "second", isWithTIme = false).join()
        }
        val log = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "简证/app.log")
        assertEquals("\uFEFF : first\n : second\n", log.readText())

        // Appending 5001 KB of zeros puts the file above the 5000 KB limit, so the next write
        // starts a new file.
        log.appendBytes(ByteArray(5001 * 1024))
        runBlocking { LogFile.logToFile(app, "third", isWithTIme = false).join() }
        assertEquals("\uFEFF : third\n", log.readText())
    }
}
