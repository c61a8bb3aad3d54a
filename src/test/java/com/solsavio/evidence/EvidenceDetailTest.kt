/*
 * Robolectric tests for the evidence detail, access detail, certificate, picture, zip, renewal and
 * retrieval screens. Helpers seed the store and then fetch the model through EvidenceSubscribe
 * with blockingFirst. Each screen is therefore launched with a Serializable model under
 * bundleBean, as returned by that API call. Tests click through the screen and poll with idleUntil
 * or waitForToast until the store, a toast or the next started Intent shows the result. Downloads
 * are checked through the file that the opened Intent points at.
 */
package com.solsavio.evidence

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.solsavio.common.bus.RxBus
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.evidence.EvidenceTestHost.idleUntil
import com.solsavio.evidence.EvidenceTestHost.launch
import com.solsavio.evidence.EvidenceTestHost.server
import com.solsavio.evidence.EvidenceTestHost.started
import com.solsavio.evidence.EvidenceTestHost.store
import com.solsavio.evidence.EvidenceTestHost.waitForToast
import com.solsavio.evidence.activity.AccessDetailActivity
import com.solsavio.evidence.activity.AudioVisualActivity
import com.solsavio.evidence.activity.CertificateActivity
import com.solsavio.evidence.activity.EvidenceDetailActivity
import com.solsavio.evidence.activity.EvidencePicActivity
import com.solsavio.evidence.activity.EvidenceZipShowActivity
import com.solsavio.evidence.activity.StorageRenewalActivity
import com.solsavio.evidence.activity.StorageRetrievalActivity
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.ChainModel
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.LocalDateTime

/** Evidence detail, pictures, certificate, files, renewal and retrieval against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class EvidenceDetailTest {
    private lateinit var userId: String

    @Before
    fun setUp() {
        userId = EvidenceTestHost.setUp()
    }

    /**
     * Every detail screen here reads its model from the bundleBean extra.
     */
    private fun bundle(model: java.io.Serializable) = Bundle().apply { putSerializable("bundleBean", model) }

    private fun sceneDetail(type: String, name: String): EvidenceDetailModel {
        val id = store.addEvidence(userId, type, name, LocalDateTime.now())
        // blockingFirst waits for the first response; a null data fails the test at once.
        return EvidenceSubscribe.getEvidenceDetail(id).blockingFirst().data!!
    }

    private fun accessDetail(type: String, name: String): AccessDetailModel {
        // Content and fileSize are set on the record before the access detail is fetched, with
        // haveHtml false and the record's no as ano.
        val record = store.addAttestation(userId, type, name).apply { content = "bytes of $name".toByteArray(); fileSize = 13 }
        return EvidenceSubscribe.getAccessDetail(mapOf("ano" to record.no, "haveHtml" to false, "type" to type)).blockingFirst().data!!
    }

    private fun editLabel(label: String) {
        // The label dialog's view is an EditText; its positive button saves the text.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(label)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun sceneDetailShowsAndEditsLabelTwice() {
        val model = sceneDetail("2", "现场.mp4")
        val activity = launch(EvidenceDetailActivity::class.java, bundle(model))
        assertEquals(model.attestationId, activity.binding.tvBaoquan.text.toString())
        assertEquals("现场.mp4", activity.binding.tvName.text.toString())
        activity.binding.ivEdit.performClick()
        editLabel("第一次")
        idleUntil { store.evidence(model.attestationId).fileLabel == "第一次" }
        // Editing a second time checks that a later edit also reaches both the store and the
        // on-screen label.
        activity.binding.ivEdit.performClick()
        editLabel("第二次")
        idleUntil { activity.binding.tvLabel.text.toString() == "第二次" }
        assertEquals("第二次", store.evidence(model.attestationId).fileLabel)
    }

    @Test
    fun certificatePdfIsSavedAndOpened() {
        val model = sceneDetail("1", "现场.jpg")
        val activity = launch(EvidenceDetailActivity::class.java, bundle(model))
        activity.binding.llDownload.performClick()
        var open: Intent? = null
        // The download finishes asynchronously, so the test waits for an ACTION_VIEW Intent, which
        // must be typed application/pdf.
        idleUntil { open = started(activity); open?.action == Intent.ACTION_VIEW }
        assertEquals("application/pdf", open!!.type)
        val pdf = EvidenceTestHost.openedFile(open!!)
        assertTrue(pdf.readText().startsWith("%PDF"))
        // The saved certificate is named after the evidence with a .pdf extension, and its text
        // starts with the PDF signature.
        assertTrue(pdf.name == "现场.pdf")
    }

    @Test
    fun failedDownloadLeavesNoFile() {
        // pdfOssUrl points at a path under swallow/ on the server, for which the download is
        // expected to fail with the retry toast.
        val model = accessDetail("0", "合同.pdf").apply { pdfOssUrl = server.baseUrl() + "swallow/attestation/certificate/nobody.pdf" }
        val activity = launch(AccessDetailActivity::class.java, bundle(model))
        activity.binding.llDownload.performClick()
        waitForToast("操作失败，请重试")
        // The location a saved certificate would take, under the user's folder in external files;
        // it must not exist after the failure.
        assertFalse(File(activity.getExternalFilesDir(null), "证据文件/$userId/保存的证书/nobody.pdf").exists())
    }

    @Test
    fun accessDetailLabelTwiceAndZip() {
        val model = accessDetail("0", "合同.pdf")
        val activity = launch(AccessDetailActivity::class.java, bundle(model))
        assertEquals("文件存证", activity.binding.tvEvidenceType.text.toString())
        activity.binding.ivEdit.performClick()
        editLabel("甲")
        idleUntil { store.attestation(model.no).fileLabel == "甲" }
        activity.binding.ivEdit.performClick()
        editLabel("乙")
        idleUntil { store.attestation(model.no).fileLabel == "乙" }
        // llLoad downloads the record's files as a zip and opens it; the opened file must not be
        // empty.
        activity.binding.llLoad.performClick()
        var open: Intent? = null
        idleUntil { open = started(activity); open?.type == "application/zip" }
        assertTrue(EvidenceTestHost.openedFile(open!!).length() > 0)
    }

    @Test
    fun audioVisualDownloadsTheZip() {
        val model = accessDetail("5", "店铺首页")
        val activity = launch(AudioVisualActivity::class.java, bundle(model))
        activity.binding.llZip.performClick()
        var open: Intent? = null
        idleUntil { open = started(activity); open?.type == "application/zip" }
        // The zip downloaded from the audio-visual screen is named after the record's no.
        assertTrue(EvidenceTestHost.openedFile(open!!).name == "${model.no}.zip")
    }

    @Test
    fun zipShowGridOpensPictureByName() {
        // Two picture URLs in different folders; the opened picture is named by the last path
        // segment only.
        val pics = arrayListOf(server.baseUrl() + "files/a/one.jpg", server.baseUrl() + "files/b/two.jpg")
        val activity = launch(EvidenceZipShowActivity::class.java, Bundle().apply {
            putString("filePath", server.baseUrl() + "files/v.mp4"); putStringArrayList("filePaths", pics)
        })
        // Idling the main looper lets the grid bind its rows before one is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val grid = activity.findViewById<com.solsavio.common.widget.xrecyclerview.XRecyclerView>(R.id.xrv_online)!!
        EvidenceTestHost.row(grid.recyclerView, 1).performClick()
        val next = started(activity)!!
        assertEquals(EvidencePicActivity::class.java.name, next.component!!.className)
        assertEquals("two.jpg", (next.getSerializableExtra("bundleBean") as EvidenceDetailModel).fileName)
    }

    @Test
    fun renewalIsAppliedOncePaid() {
        val model = sceneDetail("3", "录音.wav")
        val expiry = store.evidence(model.attestationId).storageExpireTime
        // The storage config is fetched and stored first, since the renewal price line is built
        // from it.
        ConfigHelper.setStorageConfig(CommonSubscribe.getEvidenceStorageConfig().blockingFirst().data)
        val activity = launch(StorageRenewalActivity::class.java, bundle(model).apply { putInt("evidenceType", 0) })
        assertEquals("10 积分 / 1 年", activity.binding.tvPrice.text.toString())
        activity.binding.btnSubmit.performClick()
        // The first submit only creates an unpaid order, so the expiry must stay as it was.
        waitForToast("续期订单待支付")
        assertEquals(expiry, store.evidence(model.attestationId).storageExpireTime)
        // Once the order is marked paid, the second submit applies the renewal and posts a detail
        // update on RxBus.
        store.markPaid(store.ordersOf(userId).single().orderNo)
        var updated = false
        val watch = RxBus.instance.subscribe { if (it.action == "com.solsavio.evidence.APP_EVIDENCE_DETAIL_UPDATE") updated = true }
        activity.binding.btnSubmit.performClick()
        waitForToast("续期成功")
        idleUntil { updated }
        watch.dispose()
        // A one-year renewal moves the expiry forward by exactly one year.
        assertEquals(expiry.plusYears(1), store.evidence(model.attestationId).storageExpireTime)
    }

    @Test
    fun retrievalByEmail() {
        val record = store.addAttestation(userId, "0", "旧合同.pdf").apply { storageExpireTime = LocalDateTime.now().minusDays(1) }
        // The row passed in is a ChainModel with storageStatus 2, opened with evidenceType 1.
        val row = ChainModel().apply { attestationId = record.no; fileName = record.fileName; storageStatus = 2 }
        val activity = launch(StorageRetrievalActivity::class.java, bundle(row).apply { putInt("evidenceType", 1) })
        // A malformed address is refused with a toast before any request; a valid one is stored as
        // the only retrieval.
        activity.binding.etEmail.setText("not-mail")
        activity.binding.btnSubmit.performClick()
        waitForToast("请输入正确的邮箱")
        activity.binding.etEmail.setText("me@example.com")
        activity.binding.btnSubmit.performClick()
        idleUntil { activity.isFinishing }
        assertEquals("me@example.com", store.retrievals().single().email)
    }

    @Test
    fun certificateSavesToAlbum() {
        val model = sceneDetail("1", "现场.jpg")
        val activity = launch(CertificateActivity::class.java, Bundle().apply {
            putString("filePath", model.photoUrl); putString("webUrl", model.qrUrl)
        })
        // The certificate image is saved under the user's folder in external files, which is
        // polled until it holds a file.
        val saved = File(activity.getExternalFilesDir(null), "证据文件/$userId/保存的图片")
        idleUntil { saved.list()?.isNotEmpty() == true }
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) } // its answer reaches the screen
        val album = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Registers an output stream for each of the first four ids under the MediaStore image
        // URI, so saving to the album has somewhere to write.
        for (id in 0..3) shadowOf(activity.contentResolver).registerOutputStreamSupplier(
            android.net.Uri.withAppendedPath(album, "$id")) { java.io.ByteArrayOutputStream() }
        activity.binding.tvDownload.performClick()
        waitForToast("已保存到相册")
    }

    @Test
    fun sharedPictureGetsItsQrCode() {
        // The picture screen gets fileUrl equal to photoUrl and a mappingId, opened in share mode;
        // it must draw a QR code and show the share text.
        val model = sceneDetail("1", "现场.jpg").apply { fileUrl = photoUrl; mappingId = "m-1" }
        val activity = launch(EvidencePicActivity::class.java, bundle(model).apply { putBoolean("isShare", true) })
        idleUntil { activity.binding.ivQrcode.drawable != null }
        assertEquals(android.view.View.VISIBLE, activity.binding.tvShare.visibility)
    }
}
