/*
 * Checks, screen by screen, that what the backend Store holds or receives is what the screens
 * show: certification details, a saved picture, certificate PDFs, zip contents, template files and
 * point payments. Each test starts from EvidenceTestHost.setUp, drives real activities through
 * Robolectric and polls with idleUntil while answers arrive. Some tests read private fields or a
 * Kotlin lazy delegate by reflection, to feed in photos or to learn when a screen has loaded.
 * Reviews are done by calling store.review between submitting a form and reopening the
 * certification screen.
 */
package com.solsavio.evidence

import account.presenter.RealNameAuthPresenter
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solsavio.account.R as AccountR
import com.solsavio.account.CertificationTest
import com.solsavio.account.activity.AttorneyActivity
import com.solsavio.account.activity.CompanyActivity
import com.solsavio.account.activity.CompanySubmitActivity
import com.solsavio.account.activity.LegalLicenseActivity
import com.solsavio.account.activity.PersonActivity
import com.solsavio.account.activity.PersonSubmitActivity
import com.solsavio.account.fragment.AccountFragment
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.liveeventbus.FileInfoModelEvent
import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.evidence.EvidenceTestHost.idleUntil
import com.solsavio.evidence.EvidenceTestHost.launch
import com.solsavio.evidence.EvidenceTestHost.started
import com.solsavio.evidence.EvidenceTestHost.store
import com.solsavio.evidence.EvidenceTestHost.waitForToast
import com.solsavio.evidence.activity.AccessDetailActivity
import com.solsavio.evidence.activity.ChainSubmitActivity
import com.solsavio.evidence.activity.EvidenceDetailActivity
import com.solsavio.evidence.activity.EvidencePicActivity
import com.solsavio.evidence.activity.EvidenceZipShowActivity
import com.solsavio.evidence.activity.NewEvidenceSubmitActivity
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.time.LocalDateTime
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random

/** What the backend stand-in answers, seen on the screens that read it (certification, files, payments). */
@RunWith(RobolectricTestRunner::class)
class StandInAnswersTest {
    private lateinit var userId: String
    /**
     * A getter, so each use reads the current test's application instead of one kept from an
     * earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        userId = EvidenceTestHost.setUp()
    }

    /**
     * Fetches the evidence detail synchronously with blockingFirst and wraps its data under
     * bundleBean, the extra the detail and picture pages are launched with here.
     */
    private fun detail(attestationId: String) =
        Bundle().apply { putSerializable("bundleBean", EvidenceSubscribe.getEvidenceDetail(attestationId).blockingFirst().data) }

    /** The account tab's certification entry, clicked once the tab has loaded the certification. */
    private fun certificationScreen(): Intent {
        val host = Robolectric.buildActivity(CertificationTest.Host::class.java).setup().get()
        val tab = AccountFragment()
        host.supportFragmentManager.beginTransaction()
            .add((host.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0).id, tab).commitNow()
        // authInfo is private, so it is read by reflection; the click waits until the tab's
        // request has filled it.
        val loaded = AccountFragment::class.java.getDeclaredField("authInfo").apply { isAccessible = true }
        idleUntil { loaded.get(tab) != null }
        tab.binding.llAuthType.performClick()
        // started consumes the queued intent, and !! throws if the click started nothing, so each
        // call needs a fresh click.
        return started(host)!!
    }

    private fun <A : Activity> open(intent: Intent, type: Class<A>): A {
        // Fails with both class names when the entry routes to a different screen than expected.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun certificationShowsWhatWasCertified() {
        val form = launch(PersonSubmitActivity::class.java)
        form.binding.etName.setText("张三")
        form.binding.etIdCard.setText("110101199001011234")
        form.binding.etAddress.setText("北京市东城区")
        form.binding.llOccupation.performClick()
        // Picks the option at tv_label2 in the occupation dialog; the person screen is later
        // expected to show 公证员.
        ShadowDialog.getLatestDialog().findViewById<View>(com.solsavio.certification.R.id.tv_label2)!!.performClick()
        form.binding.cbAgree.isChecked = true
        // presenter is a by-lazy property whose backing field is presenter$delegate; reading value
        // builds the presenter if it was not built yet.
        val presenter = (PersonSubmitActivity::class.java.getDeclaredField("presenter\$delegate")
            .apply { isAccessible = true }.get(form) as Lazy<*>).value as RealNameAuthPresenter
        // Feeds three files id_0.jpg to id_2.jpg, each 20,000 bytes of 3, through the album
        // callback for slots 0, 1 and 2 without the picker.
        for (index in 0..2) RealNameAuthPresenter.AlbumPathCallback(presenter, index)
            .onAlbumPath(File(app.filesDir, "id_$index.jpg").apply { writeBytes(ByteArray(20_000) { 3 }) }.path)
        val photos = PersonSubmitActivity::class.java.getDeclaredField("photos").apply { isAccessible = true }
        // Submit is clicked only once every slot of the private photos array is non-null.
        idleUntil { (photos.get(form) as Array<*>).all { it != null } }
        form.binding.btnSubmit.performClick()
        idleUntil { form.isFinishing }
        // Approves the pending certification in the Store, with no reason, before the account tab
        // loads it again.
        store.review(userId, true, null)
        val person = open(certificationScreen(), PersonActivity::class.java).binding
        assertEquals(listOf("个人实名认证", "张三", "男", "公证员", "110101199001011234"),
            listOf(person.tvType, person.tvName, person.tvSex, person.tvOccupation, person.tvIdCard).map { it.text.toString() })

        // the upgrade to an enterprise, its pictures uploaded earlier
        val pictures = AuthModel().apply { enterpriseLicense = "licence"; enterpriseLetter = "letter"; corporateCertificate = "certificate" }
        // The AuthModel carries the three picture values, so this form is submitted without
        // picking pictures.
        val company = launch(CompanySubmitActivity::class.java, Bundle().apply { putSerializable("bundleBean", pictures) })
        company.binding.etCompanyName.setText("示例科技有限公司")
        company.binding.etCreditCode.setText("91110000000000000X")
        company.binding.etCompanyAddress.setText("北京市海淀区")
        company.binding.etIndustry.setText("信息技术")
        company.binding.btnSubmit.performClick()
        idleUntil { company.isFinishing }
        // A second approval, this time for the enterprise form, so the entry must now open
        // CompanyActivity.
        store.review(userId, true, null)
        val enterprise = open(certificationScreen(), CompanyActivity::class.java).binding
        assertEquals("示例科技有限公司", enterprise.tvName.text.toString())
        assertEquals("信息技术", enterprise.tvIndustry.text.toString())
    }

    @Test
    fun uploadedPhotoIsWhatItsPicturePageShows() {
        // 4096 random bytes, kept in bytes so the saved copy can be compared byte for byte.
        val photo = File(app.filesDir, "p1.jpg").apply { writeBytes(Random.nextBytes(4096)) }
        val bytes = photo.readBytes()
        val shot = FileInfoModel().apply { fileType = "1"; sourcePath = photo.path; label = "现场"; address = "测试路1号" }
        // Posted before the submit screen exists, keyed by file name, so this relies on the bus
        // delivering the event to an observer registered later.
        LiveEventBus.get(FileInfoModelEvent::class.java).post(FileInfoModelEvent(linkedMapOf(photo.name to shot), emptyList()))
        val info = FileInfoModel().apply { label = "现场"; address = "测试路1号" }
        launch(NewEvidenceSubmitActivity::class.java, Bundle().apply { putSerializable("bundleBean", info) }).binding.btnSubmit.performClick()
        // singleOrNull keeps the poll going while no row exists; a non-null fileUrl shows the
        // upload finished.
        idleUntil { store.evidenceOf(userId).singleOrNull()?.fileUrl != null }
        launch(EvidencePicActivity::class.java, detail(store.evidenceOf(userId).single().attestationId))
        // The expected path is the external files dir, then 证据文件, the user id, 保存的图片 and the
        // original name p1.jpg.
        val saved = File(app.getExternalFilesDir(null), "证据文件/$userId/保存的图片/p1.jpg")
        idleUntil { saved.isFile && saved.readBytes().contentEquals(bytes) }
    }

    @Test
    fun eachCertificateIsSavedUnderItsOwnName() {
        // Two records in turn; each PDF must carry its own record number in name and body, so the
        // second save cannot reuse the first file.
        for (name in listOf("甲.pdf", "乙.pdf")) {
            val record = store.addAttestation(userId, "0", name)
            val model = EvidenceSubscribe.getAccessDetail(mapOf("ano" to record.no, "haveHtml" to false, "type" to "0")).blockingFirst().data
            val page = launch(AccessDetailActivity::class.java, Bundle().apply { putSerializable("bundleBean", model) })
            page.binding.llDownload.performClick()
            var opened: Intent? = null
            // opened is reassigned on every poll, so any intent that is not ACTION_VIEW is
            // consumed and skipped.
            idleUntil { opened = started(page); opened?.action == Intent.ACTION_VIEW }
            val pdf = EvidenceTestHost.openedFile(opened!!)
            assertEquals("${record.no}.pdf", pdf.name)
            assertTrue(pdf.readText().contains("No. ${record.no}"))
        }
    }

    @Test
    fun recordingWithScreenshotsOpensItsVideoAndPictures() {
        val zip = File(app.filesDir, "v1.zip")
        // One entry under image/ and one under video/, each with a short text body that is read
        // back later.
        ZipOutputStream(zip.outputStream()).use { out ->
            for ((entry, text) in listOf("image/v1_00.jpg" to "picture", "video/v1.mp4" to "video")) {
                out.putNextEntry(ZipEntry(entry))
                out.write(text.toByteArray())
            }
        }
        val id = store.addEvidence(userId, "2", "v1.zip", LocalDateTime.now())
        // Uploads the zip through OssFactory with isZip true, without any capture screen.
        OssFactory.instance.uploadFile(zip.path, id, "2", isZip = true)
        idleUntil { store.evidence(id).fileUrl != null }
        val page = launch(EvidenceDetailActivity::class.java, detail(id))
        page.binding.llLoad.performClick()
        val show = started(page)!!
        assertEquals(EvidenceZipShowActivity::class.java.name, show.component!!.className)
        // The video URL must read back "video" and the picture list exactly "picture", so the two
        // entries are not swapped or mixed.
        assertEquals("video", URL(show.getStringExtra("filePath")).readText())
        assertEquals(listOf("picture"), (show.getSerializableExtra("filePaths") as List<*>).map { URL(it as String).readText() })
    }

    @Test
    fun templatesNamedInTheSettingsAreSaved() {
        // Loads the dictionary for type1 shimakaze and the frontPlatformInfo list, then stores it
        // with setDict before either template page opens.
        ConfigHelper.setDict(CommonSubscribe.createDictList(HttpParams().appendAny("type1", "shimakaze")
            .appendAny("type2List", arrayOf("frontPlatformInfo")).paramsAny()).blockingFirst().data!!)
        fun save(page: Activity, name: String) {
            page.findViewById<View>(AccountR.id.ll_download)!!.performClick()
            // Resolved against AppConstants.externalFilesPath, which setUp points at this test's
            // external files dir.
            val saved = File(evidence.constants.AppConstants.externalFilesPath, name)
            waitForToast("模板已保存至" + saved.absolutePath)
            // The escaped literal checks that the file begins with the RTF header {\rtf1.
            assertTrue(saved.readText().startsWith("{\\rtf1"))
        }
        save(launch(AttorneyActivity::class.java), "enterprise-letter.rtf")
        save(launch(LegalLicenseActivity::class.java), "corporate-certificate.rtf")
    }

    @Test
    fun hashSubmitIsPaidInPointsOrRefusedWhenShort() {
        // The final check, 15.0 down to 5.0, shows this submit costs 10 points, so 5.0 is short.
        store.setBalance(userId, 5.0)
        val page = launch(ChainSubmitActivity::class.java, Bundle().apply { putString("pageType", "8") })
        page.binding.etLabel.setText("设计稿")
        page.binding.etFileName.setText("a.psd")
        // 64 characters, the length of a hex-encoded 256-bit hash.
        page.binding.etFileHash.setText("a".repeat(64))
        page.binding.cbCheck.isChecked = true
        fun pay() {
            page.binding.btnSubmit.performClick()
            // Waits for the confirm dialog, then presses its positive button to pay.
            idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        pay()
        waitForToast("余额不足")
        // A refused payment leaves the screen open.
        assertFalse(page.isFinishing)
        store.setBalance(userId, 15.0)
        pay()
        idleUntil { page.isFinishing }
        assertEquals(5.0, store.balance(userId), 0.0)
        // single shows the refused try created no attestation and the paid one created exactly
        // one.
        assertEquals("a.psd", store.attestationsOf(userId).single().fileName)
    }
}
