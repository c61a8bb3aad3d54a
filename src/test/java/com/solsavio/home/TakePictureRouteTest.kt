/*
 * Opens the one-photo screen through its ARouter route, takes one shot, and follows the photo to
 * where it is submitted. In normal mode the shot starts EvidenceSubmitActivity with the photo as a
 * "bundleBean" extra; in quick mode, set through the "app.quickMode" system property, each shot is
 * submitted from the screen itself and its thumbnail opens a preview of the last one. Uploaded
 * records are read back from the store by the user id that setUp returns, and each file URL is
 * downloaded to compare bytes.
 */
package com.solsavio.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.solsavio.common.model.FileInfoModel
import com.solsavio.evidence.EvidenceTestHost.idleUntil
import com.solsavio.evidence.EvidenceTestHost.setUp
import com.solsavio.evidence.EvidenceTestHost.store
import com.solsavio.evidence.EvidenceTestHost.waitForToast
import com.solsavio.evidence.activity.EvidenceSubmitActivity
import com.solsavio.home.activity.PictureActivity
import com.solsavio.home.activity.TakePictureActivity
import evidence.constants.RoutePaths
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The one-photo screen opened by its route: its shot goes to the one-photo submit, or in quick mode to its preview. */
@RunWith(RobolectricTestRunner::class)
class TakePictureRouteTest {
    /**
     * Filled by setUp before each test and used to look up the evidence records stored for this
     * user.
     */
    private var userId = ""

    @Before
    fun fix() {
        userId = setUp()
        AMapLocationClient.setRunLocation(AMapLocation("gps").apply { latitude = 39.9; longitude = 116.4; address = "北京市东城区" })
    }

    @After
    fun clear() {
        AMapLocationClient.setRunLocation(null)
        // Clearing the property keeps quick mode from leaking into the next test.
        System.clearProperty("app.quickMode")
    }

    /** Opens the screen by its route and takes one shot; returns the screen. */
    private fun openAndShoot(): TakePictureActivity {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build(RoutePaths.TAKE_PICTURE).navigation(caller)
        // The activity is built from the intent the route left on the caller, so extras set by the
        // route reach it.
        val page = Robolectric.buildActivity(TakePictureActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        idleUntil { page.binding.tvAddress.text.toString() == "北京市东城区" }
        page.binding.ivTake.performClick()
        // Either outcome ends the wait: a started activity in normal mode, or a thumbnail that has
        // become clickable in quick mode.
        idleUntil { shadowOf(page).peekNextStartedActivity() != null || page.binding.ivThumb.hasOnClickListeners() }
        return page
    }

    @Test
    fun shotIsSubmittedFromTheSubmitScreen() {
        val opened = shadowOf(openAndShoot()).nextStartedActivity
        assertEquals(EvidenceSubmitActivity::class.java.name, opened.component?.className)
        val photo = opened.getSerializableExtra("bundleBean") as FileInfoModel
        val submit = Robolectric.buildActivity(EvidenceSubmitActivity::class.java, opened).setup().get()
        // the evidence type left empty once: the stand-in refuses, the app shows its message
        photo.fileType = null
        submit.binding.btnSubmit.performClick()
        waitForToast("缺少证据类型")
        assertTrue(store.evidenceOf(userId).isEmpty())
        photo.fileType = "1"
        // The file's bytes are read before the second submit so the uploaded copy can be compared
        // with them.
        val bytes = File(photo.sourcePath!!).readBytes()
        submit.binding.btnSubmit.performClick()
        // The record may exist before its file URL is set, so the wait is on the URL, not on the
        // record.
        idleUntil { store.evidenceOf(userId).firstOrNull()?.fileUrl != null }
        val record = store.evidenceOf(userId).single()
        assertEquals("1", record.evidenceType)
        assertArrayEquals(bytes, java.net.URL(record.fileUrl).readBytes())
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(com.solsavio.common.R.id.tv_dialog_sure)!!.performClick()
        // Confirming the result dialog must finish the submit screen with result code 10000.
        assertEquals(10000, shadowOf(submit).resultCode)
    }

    @Test
    fun quickModeSubmitsEachShotOnTheScreenAndTheThumbnailPreviewsTheLast() {
        System.setProperty("app.quickMode", "true")
        val page = openAndShoot()
        for (count in 1..2) {
            if (count == 2) {
                // The second shot is taken only after two seconds of main-looper time have passed
                // since the first result.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
                page.binding.ivTake.performClick()
            }
            // After shot n there must be exactly n records, each with an uploaded file.
            idleUntil { store.evidenceOf(userId).size == count && store.evidenceOf(userId).all { it.fileUrl != null } }
            // the result dialog closes itself and leaves the screen open for the next shot
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(com.solsavio.common.R.id.tv_dialog_sure)!!.performClick()
            assertTrue(!page.isFinishing)
        }
        val last = store.evidenceOf(userId).last()
        assertEquals(View.VISIBLE, page.binding.ivThumb.visibility)
        page.binding.ivThumb.performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(PictureActivity::class.java.name, opened.component?.className)
        // The preview opens a local file whose bytes must equal the last uploaded file, so the
        // thumbnail shows the latest shot.
        val kept = File(opened.getStringExtra("filePath")!!)
        assertArrayEquals(java.net.URL(last.fileUrl).readBytes(), kept.readBytes())
        val preview = Robolectric.buildActivity(PictureActivity::class.java, opened).setup().get()
        // The image loads asynchronously; waiting for a bitmap drawable ensures it is on screen
        // before sharing.
        idleUntil { preview.binding.ivBg.drawable is android.graphics.drawable.BitmapDrawable }
        preview.binding.tvShare.performClick()
        val share = shadowOf(preview).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertTrue(share.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM).toString().endsWith(kept.name))
    }
}
