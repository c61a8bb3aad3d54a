/*
 * Robolectric tests that drive OssFactory uploads against the shared BackendServer, whose store is
 * reset and seeded with a signed-in user and one evidence record before each test. The class setup
 * points app.environment at "test" and app.baseUrl at that server. signIn also writes the session
 * into ConfigHelper and subscribes to RxBus, so progress and update events collect in events. Each
 * test starts an upload, which finishes asynchronously, and polls with awaitTrue until the outcome
 * is visible. It then checks the stored bytes, the reported URL, the local upload record or the
 * order of listener calls.
 */
package com.solsavio.common.utils.file.oss

import android.os.Environment
import com.solsavio.common.BaseApplication
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.Tuple2
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.stub.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.LocalDateTime

/** J30: uploads in the test environment go through OssProviderLocal to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OssUploadTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun testEnvironment() {
            // Both properties are set once, before the first test of the class; clear removes only
            // app.environment, so app.baseUrl stays set afterwards.
            System.setProperty("app.environment", "test")
            System.setProperty("app.baseUrl", BackendServer.shared().baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun clear() {
            System.clearProperty("app.environment")
        }
    }

    /**
     * The store is shared by every test, which is why signIn resets it before seeding.
     */
    private val store = BackendServer.shared().store()
    /**
     * JUnit makes a new instance per test, so this list only holds events seen after this test's
     * own subscription in signIn.
     */
    private val events = mutableListOf<RxEvent>()
    private lateinit var userId: String
    private lateinit var attestationId: String

    @Before
    fun signIn() {
        store.reset()
        userId = store.addUser("13800000001", "secret1")
        val token = store.openSession(userId).token
        // The user model JSON carries the new user's id and session token, so code reading
        // keyUserModel acts as this user.
        ConfigHelper.putString("keyUserModel", """{"user_id":"$userId","token":"$token"}""")
        // Evidence type "2" is named evidence_2.mp4, the same name evidenceFile writes, so the
        // upload can be matched to this record.
        attestationId = store.addEvidence(userId, "2", "evidence_2.mp4", LocalDateTime.now())
        RxBus.instance.subscribe { events.add(it) }
    }

    /**
     * Writes the bytes to filesDir/evidence/Video/evidence_2.mp4, creating the folders first and
     * replacing any earlier content.
     */
    private fun evidenceFile(bytes: ByteArray): File =
        File(BaseApplication.instance.filesDir, "evidence/Video/evidence_2.mp4").apply {
            parentFile!!.mkdirs()
            writeBytes(bytes)
        }

    @Test
    fun uploadedFileReachesTheBackendAndItsUrlIsReported() {
        // 200 KiB = 204800 bytes whose values cycle 0..252, so a truncated or shifted copy fails
        // assertArrayEquals.
        val bytes = ByteArray(200 * 1024) { (it % 253).toByte() }
        val file = evidenceFile(bytes)

        OssFactory.instance.uploadFile(file.absolutePath, attestationId, "2")

        awaitTrue { store.evidence(attestationId).fileUrl != null }
        // The expected URL is the base URL, then "oss/local/", then the object key
        // app/video/android/evidence_2.mp4 with each "/" encoded as %2F, then "/" and the file
        // name.
        assertEquals(BackendServer.shared().baseUrl() + "oss/local/app%2Fvideo%2Fandroid%2Fevidence_2.mp4/evidence_2.mp4",
            store.evidence(attestationId).fileUrl)
        assertArrayEquals(bytes, store.uploadedFile("app/video/android/evidence_2.mp4"))
        // Each progress event carries a Tuple2 of attestation id and percent; the last one must
        // report 100 for this record.
        val progress = events.filter { it.action == "com.solsavio.evidence.APP_EVIDENCE_EXTRAS_PROGRESS" }
            .map { (it.value as Tuple2<*, *>).let { t -> t.a to t.b } }
        assertEquals(attestationId to 100, progress.last())
        assertTrue(events.any { it.action == "com.solsavio.evidence.APP_EVIDENCE_EXTRAS_UPDATE" })
    }

    @Test
    fun failedUploadKeepsItsRecordAndBacksTheFileUp() {
        val file = evidenceFile(ByteArray(0)) // the backend refuses an empty file

        OssFactory.instance.uploadFile(file.absolutePath, attestationId, "2")

        val backup = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "证据备份/录像/简证_2.mp4")
        awaitTrue { backup.exists() && store.evidence(attestationId).uploadError != null }
        // The upload record is looked up by source path and must exist; it stays neither complete
        // nor submitted after the failure.
        val record = OssHelper.findRecord(file.absolutePath)!!
        assertFalse(record.isComplete)
        assertFalse(record.isSubmit)
    }

    @Test
    fun uploadWithListenerReportsEachStage() {
        val file = File(BaseApplication.instance.filesDir, "id_card.jpg").apply { writeBytes(ByteArray(50_000) { 7 }) }
        val calls = mutableListOf<String>()
        OssFactory.instance.uploadWithListener(file.absolutePath, "${file.parent}/id_card_record", object : OssFactory.UploadListener {
            override fun onStart() { calls += "start" }
            override fun onProgress(progress: Int) { calls += "progress $progress" }
            override fun onSuccess(objectKey: String) { calls += "success $objectKey" }
            override fun onFailure(result: String) { calls += "failure $result" }
            override fun onComplete() { calls += "complete" }
        })

        awaitTrue { "complete" in calls }
        assertEquals("start", calls.first())
        // The expected tail of calls is "progress 100", "success <key>", "complete", so the last
        // progress entry sits third from the end.
        assertEquals("progress 100", calls[calls.size - 3])
        val objectKey = calls[calls.size - 2].removePrefix("success ")
        // The object key must start with app/file/android/ plus the user id and "_", and end with
        // "_id_card.jpg"; the full call list is the failure message.
        assertTrue(calls.toString(), objectKey.startsWith("app/file/android/${userId}_") && objectKey.endsWith("_id_card.jpg"))
        assertArrayEquals(file.readBytes(), store.uploadedFile(objectKey))
    }

    /**
     * Polls for up to 20 s. Each round pumps the main looper so posted callbacks run, then sleeps
     * 20 ms for background work. A final idle flushes callbacks posted just as the condition
     * turned true.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }
}
