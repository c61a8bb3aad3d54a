/*
 * Runs the upload path for production on the primaryDedicated channel against an
 * ObjectStoreStandIn that the companion starts once per class. The same companion sets the
 * environment, channel, endpoint and credential URL before any test and clears them afterwards.
 * The tests read the factory's private fields by reflection to wait until the upload client
 * exists, then upload and poll with awaitTrue, which idles the main looper for up to 20 seconds.
 * One test checks that the stored bytes arrive under their object key, and the other checks that a
 * second listener upload after a failed credential fetch again ends with a failure before
 * completing.
 */
package com.solsavio.common.utils.file.oss

import com.solsavio.common.BaseApplication
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.stub.backend.BackendServer
import com.solsavio.stub.oss.ObjectStoreStandIn
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** J30, Aliyun path: production on a dedicated channel uploads through the OSS SDK. */
@RunWith(RobolectricTestRunner::class)
class AliOssUploadTest {
    companion object {
        private val oss = ObjectStoreStandIn()
        private lateinit var endpoint: String
        /**
         * These are the properties cleared after the class; app.baseUrl is not among them and
         * stays set.
         */
        private val settings = listOf("app.environment", "app.channel", "app.ossEndpoint", "app.ossStsUrl")

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            endpoint = oss.start()
            System.setProperty("app.environment", "prod")
            System.setProperty("app.channel", "primaryDedicated")
            System.setProperty("app.ossEndpoint", endpoint)
            // The credential service is reached at the same endpoint under /sts.
            System.setProperty("app.ossStsUrl", "$endpoint/sts")
            // the app builds its Retrofit proxies once per process: every test uses the shared backend
            System.setProperty("app.baseUrl", BackendServer.shared().baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            settings.forEach { System.clearProperty(it) }
            oss.stop()
        }
    }

    @Test
    fun evidenceFileReachesTheOssStandIn() {
        // A stored user id and token make the upload run as a signed-in user.
        ConfigHelper.putString("keyUserModel", """{"user_id":"u1","token":"t1"}""")
        val app = BaseApplication.instance
        val file = File(app.filesDir, "evidence/Photo/evidence_1.jpg").apply { parentFile!!.mkdirs() }
        // A repeating byte pattern of 300 KB lets assertArrayEquals notice bytes that are missing
        // or out of place.
        val bytes = ByteArray(300 * 1024) { (it % 251).toByte() }
        file.writeBytes(bytes)

        // BaseApplication chose the Aliyun provider and builds its client on a thread
        val provider = field(OssFactory.instance, "fileUploadFactory")!!
        assertTrue(provider is AliOssUploadFactory)
        // The client is built on another thread, so uploading before this field is set would have
        // no client to use.
        awaitTrue { field(provider, "oss") != null }
        OssFactory.instance.uploadFile(file.absolutePath, "att-1", "1")

        // The upload record is marked complete, and the object key is derived from the Photo
        // directory and the file name.
        awaitTrue { OssHelper.findRecord(file.absolutePath)?.isComplete == true }
        assertArrayEquals(bytes, oss.stored("gcun/app/photo/android/evidence_1.jpg"))
    }

    @Test
    fun uploadWithListenerAfterAFailedCredentialFetchReportsTheFailureAgain() {
        // Nothing listens on port 1, so the credential fetch fails; the finally block restores the
        // working URL for the other test.
        System.setProperty("app.ossStsUrl", "http://127.0.0.1:1/sts") // nothing answers there
        try {
            ConfigHelper.putString("keyUserModel", """{"user_id":"u1","token":"t1"}""")
            awaitTrue { field(field(OssFactory.instance, "fileUploadFactory")!!, "oss") != null }
            val file = File(BaseApplication.instance.filesDir, "invoice.jpg").apply { writeBytes(ByteArray(2000) { 3 }) }
            val first = uploadWithListener(file)
            awaitTrue { "complete" in first }
            val second = uploadWithListener(file)
            awaitTrue { "complete" in second }
            // The last two calls must be a failure followed by complete, so the second attempt
            // reports its failure instead of stalling or succeeding.
            assertTrue(second.toString(), second[second.size - 2].startsWith("failure"))
        } finally {
            System.setProperty("app.ossStsUrl", "$endpoint/sts")
        }
    }

    /** Uploads [file] as the certificate and invoice screens do; the calls the listener hears. */
    private fun uploadWithListener(file: File): MutableList<String> {
        val calls = mutableListOf<String>()
        OssFactory.instance.uploadWithListener(file.absolutePath, OssHelper.createRecordDir(file.absolutePath), object : OssFactory.UploadListener {
            override fun onStart() { calls += "start" }
            override fun onProgress(progress: Int) { calls += "progress $progress" }
            override fun onSuccess(objectKey: String) { calls += "success $objectKey" }
            override fun onFailure(result: String) { calls += "failure $result" }
            override fun onComplete() { calls += "complete" }
        }, true)
        // The list is filled asynchronously after this returns, so callers poll it for "complete".
        return calls
    }

    /**
     * Reads a private field, which may belong only to the target's own class because
     * getDeclaredField does not search superclasses.
     */
    private fun field(target: Any, name: String): Any? =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target)

    private fun awaitTrue(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
