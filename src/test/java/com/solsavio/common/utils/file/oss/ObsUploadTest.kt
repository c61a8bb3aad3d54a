/*
 * Runs the production upload outside the dedicated channels, where OssFactory uses
 * OssProviderBackup. The single test points the backend store at the test's object store and
 * bucket, signs in a user with a real session and adds a recording. It then waits for the
 * signed-out credential fetch from start-up to end, restarts the factory so it fetches credentials
 * again, and uploads. The test passes when the store records the object key and the object store
 * holds the same bytes under the bucket and key.
 */
package com.solsavio.common.utils.file.oss

import com.solsavio.common.BaseApplication
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.stub.backend.BackendServer
import com.solsavio.stub.oss.ObjectStoreStandIn
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.LocalDateTime

/** Production outside the dedicated channels uploads through OssProviderBackup (HuaWei OBS SDK). */
@RunWith(RobolectricTestRunner::class)
class ObsUploadTest {
    companion object {
        private val obs = ObjectStoreStandIn()

        @BeforeClass
        @JvmStatic
        fun production() {
            System.setProperty("app.environment", "prod")
            System.setProperty("app.baseUrl", BackendServer.shared().baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun clear() {
            // Only the environment is cleared; app.baseUrl stays pointed at the shared server.
            System.clearProperty("app.environment")
            obs.stop()
        }
    }

    @Test
    fun evidenceFileReachesTheObjectStoreAndItsKeyIsReported() {
        val store = BackendServer.shared().store()
        store.reset()
        // obs.start returns the endpoint that the backend hands out together with the bucket name.
        store.setObjectStore(obs.start(), "backup-bucket")
        val userId = store.addUser("13800000002", "secret2")
        // The stored user model carries a token from a session opened in the store, so the backend
        // accepts the upload's requests.
        ConfigHelper.putString("keyUserModel", """{"user_id":"$userId","token":"${store.openSession(userId).token}"}""")
        val attestationId = store.addEvidence(userId, "3", "evidence_3.m4a", LocalDateTime.now())
        val bytes = ByteArray(120_000) { (it % 249).toByte() }
        val file = File(BaseApplication.instance.filesDir, "evidence/Recording/evidence_3.m4a").apply {
            parentFile!!.mkdirs()
            writeBytes(bytes)
        }

        val provider = OssFactory.instance.javaClass.getDeclaredField("fileUploadFactory").apply { isAccessible = true }
            .get(OssFactory.instance) as OssProviderBackup
        // the start-up's own fetch (signed out) must be over, or this one is skipped while it runs
        val launching = FileUploadFactory::class.java.getDeclaredField("launch").apply { isAccessible = true }
        // Waits on FileUploadFactory's private launch flag, which is read from the superclass
        // because the provider's own class does not declare it.
        awaitTrue { !launching.getBoolean(provider) }
        OssFactory.instance.shutdown() // signed in now: fetch the credentials again, as MainActivity does
        awaitTrue { provider.javaClass.getDeclaredField("obs").apply { isAccessible = true }.get(provider) != null }
        OssFactory.instance.uploadFile(file.absolutePath, attestationId, "3")

        awaitTrue { store.evidence(attestationId).fileUrl != null }
        // The Recording directory maps to the app/record/android/ prefix, and the object is stored
        // under the bucket followed by that key.
        assertEquals("app/record/android/evidence_3.m4a", store.evidence(attestationId).fileUrl)
        assertArrayEquals(bytes, obs.stored("backup-bucket/app/record/android/evidence_3.m4a"))
    }

    private fun awaitTrue(condition: () -> Boolean) {
        // Allows 20 seconds, idling the main looper between checks so callbacks posted to it can
        // run.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
