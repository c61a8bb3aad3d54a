package com.solsavio.evidence

import android.os.Looper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.stub.backend.BackendServer
import com.solsavio.stub.backend.Store
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.security.MessageDigest

/** The stand-in backend, a signed-in user and waiting for answers, shared by the evidence tests. */
object EvidenceTestSupport {
    val server: BackendServer = BackendServer.shared()
    val store: Store get() = server.store()

    /** A fresh store and a signed-in user; returns the user's id. */
    fun signIn(): String {
        System.setProperty("app.baseUrl", server.baseUrl())
        store.reset()
        val userId = store.addUser("13800000009", "secret")
        val token = store.openSession(userId).token
        ConfigHelper.putString("keyUserModel", """{"token":"$token","user_id":"$userId"}""")
        return userId
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun sha256(file: File): String =
        MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
}
