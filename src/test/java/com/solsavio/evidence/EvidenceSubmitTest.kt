/*
 * Robolectric tests for EvidenceSubmitActivity, NewEvidenceSubmitActivity and
 * AddPicPreviewActivity. capture writes 4096 random bytes to filesDir and wraps them in a
 * FileInfoModel, and open builds the submit screen with it under bundleBean. submit clicks the
 * button and confirms the top dialog. After submission, tests poll the store until fileUrl is set.
 * They then compare the record's fileHash with a local SHA-256, and the bytes fetched from fileUrl
 * with what was captured or zipped.
 */
package com.solsavio.evidence

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solsavio.common.imageloader.album.MediaBean
import com.solsavio.common.liveeventbus.FileInfoModelEvent
import com.solsavio.common.model.FileInfoModel
import com.solsavio.evidence.EvidenceTestHost.setUp
import com.solsavio.evidence.EvidenceTestHost.store
import com.solsavio.evidence.EvidenceTestHost.toast
import com.solsavio.evidence.EvidenceTestHost.idleUntil
import com.solsavio.evidence.activity.AddPicPreviewActivity
import com.solsavio.evidence.activity.EvidenceShowActivity
import com.solsavio.evidence.activity.EvidenceSubmitActivity
import com.solsavio.evidence.activity.NewEvidenceSubmitActivity
import com.solsavio.stub.backend.Store
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.zip.ZipInputStream
import kotlin.random.Random

/** Submitting captured evidence through the submit screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class EvidenceSubmitTest {
    /** The bytes the stand-in serves at the address reported for a record's file. */
    private fun uploaded(record: Store.Evidence): ByteArray? = java.net.URL(record.fileUrl).readBytes()

    private fun capture(name: String, type: String): FileInfoModel {
        val file = File(RuntimeEnvironment.getApplication().filesDir, name)
        // Random content keeps two captures from ever sharing a hash.
        file.writeBytes(Random.nextBytes(4096))
        return FileInfoModel().apply {
            fileType = type
            sourcePath = file.path
            label = "现场"
            address = "测试路1号"
            startTime = 1_700_000_000_000L
            // endTime is 90000 ms after startTime, which matches timerCount 90 seconds.
            endTime = startTime + 90_000L
            timerCount = 90
        }
    }

    private fun sha256(bytes: ByteArray): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun open(model: FileInfoModel) = Robolectric.buildActivity(
        EvidenceSubmitActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EvidenceSubmitActivity::class.java).putExtra("bundleBean", model)
    ).setup()

    /** Submits; on mobile data (Robolectric's network) a video first warns, and the user goes on. */
    private fun submit(activity: EvidenceSubmitActivity) {
        activity.binding.btnSubmit.performClick()
        confirmDialog()
    }

    /** Clicks the confirm button of the dialog on top. */
    private fun confirmDialog() {
        // Takes the latest dialog shown and clicks its confirm view from the common module's ids.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.solsavio.common.R.id.tv_dialog_sure)!!.performClick()
    }

    @Test
    fun videoIsRecordedHashedAndUploaded() {
        val userId = setUp()
        val model = capture("v1.mp4", "2")
        val controller = open(model)
        val activity = controller.get()
        val bytes = File(model.sourcePath!!).readBytes()
        submit(activity)
        // The upload is asynchronous, so the record exists before its fileUrl is set.
        idleUntil { store.evidenceOf(userId).firstOrNull()?.fileUrl != null }
        val record = store.evidenceOf(userId).single()
        assertEquals(sha256(bytes), record.fileHash)
        assertArrayEquals(bytes, uploaded(record))
        assertEquals("2", record.evidenceType)
        assertEquals("现场", record.fileLabel)
        // the tips dialog: confirming it closes the screen with result 10000
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirmDialog()
        assertEquals(10000, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun videoWithScreenshotsIsZipped() {
        val userId = setUp()
        val model = capture("v2.mp4", "2")
        val activity = open(model).get()
        // Adding one screenshot makes the submission a zip, named after the video with .zip.
        activity.onAlbumSelected(listOf(MediaBean().apply { path = "/sdcard/DCIM/a.jpg" }))
        submit(activity)
        idleUntil { store.evidenceOf(userId).firstOrNull()?.fileUrl != null }
        val record = store.evidenceOf(userId).single()
        assertEquals("v2.zip", record.fileName)
        val zip = uploaded(record)!!
        assertEquals(sha256(zip), record.fileHash)
        // The first zip entry is the video under video/, and the source capture is deleted
        // afterwards.
        ZipInputStream(zip.inputStream()).use { assertEquals("video/v2.mp4", it.nextEntry?.name) }
        assertFalse(File(model.sourcePath!!).exists())
    }

    @Test
    fun tooManyScreenshotsAreCapped() {
        setUp()
        val activity = open(capture("v3.mp4", "2")).get()
        // 31 screenshots are offered; only 30 are kept, with a toast and a "+30" count.
        activity.onAlbumSelected((1..31).map { i -> MediaBean().apply { path = "/sdcard/DCIM/s$i.jpg" } })
        assertEquals("达到最大截图数量上限30张", toast())
        assertEquals("+30", activity.binding.tvCount.text.toString())
    }

    @Test
    fun leavingWithoutSubmitDeletesTheCapture() {
        val userId = setUp()
        val model = capture("v4.mp4", "2")
        val controller = open(model)
        // Back asks to leave; confirming it finishes the screen, and destroying it removes the
        // capture without creating a record.
        controller.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null)
        confirmDialog()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        assertFalse(File(model.sourcePath!!).exists())
        assertTrue(store.evidenceOf(userId).isEmpty())
    }

    @Test
    fun photosPostedBeforeTheScreenAreSubmittedIntoOneFolder() {
        val userId = setUp()
        // The LinkedHashMap is keyed by file name, so each record's bytes can be found by its
        // fileName.
        val photos = LinkedHashMap<String, FileInfoModel>()
        for (i in 1..3) capture("p$i.jpg", "1").let { photos[File(it.sourcePath!!).name] = it }
        // The photos are posted before the screen is built, and the screen picks them up when it
        // is created.
        LiveEventBus.get(FileInfoModelEvent::class.java).post(FileInfoModelEvent(photos, emptyList()))
        val info = FileInfoModel().apply { label = "连拍"; address = "测试路1号" }
        val activity = Robolectric.buildActivity(
            NewEvidenceSubmitActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewEvidenceSubmitActivity::class.java).putExtra("bundleBean", info)
        ).setup().get()
        assertEquals("共3张照片", activity.binding.tvCount.text.toString())
        val bytes = photos.mapValues { File(it.value.sourcePath!!).readBytes() }
        activity.binding.btnSubmit.performClick()
        idleUntil { store.evidenceOf(userId).size == 3 && store.evidenceOf(userId).all { it.fileUrl != null } }
        // Ids are sorted as numbers. The first record has no parent, and the other two take the
        // first record's id as parentId.
        val records = store.evidenceOf(userId).sortedBy { it.id.toInt() }
        assertEquals(listOf(null, records[0].id, records[0].id), records.map { it.parentId })
        records.forEach {
            assertEquals(sha256(bytes[it.fileName]!!), it.fileHash)
            assertArrayEquals(bytes[it.fileName], uploaded(it))
        }
    }

    @Test
    fun playAndCurateScreenshots() {
        setUp()
        val model = capture("v5.mp4", "2")
        val activity = open(model).get()
        activity.binding.flPlay.performClick()
        // The play tile opens EvidenceShowActivity with the capture's path as filePath.
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(EvidenceShowActivity::class.java.name, play.component?.className)
        assertEquals(model.sourcePath, play.getStringExtra("filePath"))
        activity.onAlbumSelected((1..3).map { i -> MediaBean().apply { path = "/sdcard/DCIM/c$i.jpg" } })
        activity.binding.flPreview.performClick()
        val preview = shadowOf(activity).nextStartedActivityForResult
        // The preview screen is started for a result with request code 10007.
        assertEquals(10007, preview.requestCode)
        // the preview screen: one picture removed, then confirmed
        val curate = Robolectric.buildActivity(AddPicPreviewActivity::class.java, preview.intent).setup().get()
        // Measuring and laying out the list creates the view holders the delete click needs.
        curate.binding.rvPic.measure(0, 0)
        curate.binding.rvPic.layout(0, 0, 1080, 1920)
        curate.binding.rvPic.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_delete)!!.performClick()
        curate.binding.tvConfirm.performClick()
        val result = shadowOf(curate).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(curate).resultCode)
        // Passing the preview's result back leaves 3 - 1 = 2 screenshots, shown as "+2".
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, result)
        assertEquals("+2", activity.binding.tvCount.text.toString())
    }
}
