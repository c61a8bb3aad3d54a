/*
 * Covers two picture screens: the zoom screen reached by its route with a list of paths, and the
 * preview screen sharing a local file. The zoom test starts from a bare FragmentActivity,
 * navigates through RouterHelper, then builds ScaleActivity from the intent the caller recorded.
 * The share test writes a small file into the app's files directory and checks the chooser intent
 * the share button starts.
 */
package com.solsavio.home

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.home.activity.PictureActivity
import com.solsavio.home.activity.ScaleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.RouterHelper
import java.io.File

/** J26 zoom (ScaleActivity, opened the way the certification screens do) and J25 preview/share. */
@RunWith(RobolectricTestRunner::class)
class PicturePagesTest {

    @Before
    fun setUp() {
        // Only the store is reset here; neither test needs a signed-in user.
        HomeTestHost.setUp()
    }

    @Test
    fun scale_opensTheListItsCallersPass_andTapCloses() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RouterHelper.navigation(caller, "/home/ScaleActivity", PageParams().append("filePath", listOf("https://files.example/id-front.png")))
        // The route may start the activity after a delay, so the test idles until the caller has a
        // started intent to take.
        HomeTestHost.idleUntil { shadowOf(caller).peekNextStartedActivity() != null }
        val scale = Robolectric.buildActivity(ScaleActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val pager = scale.binding.svpContainer
        // One path in the list gives one page in the pager.
        assertEquals(1, pager.adapter?.count)
        // A tap on the page itself closes the screen.
        pager.getChildAt(0).performClick()
        assertTrue(scale.isFinishing)
    }

    @Test
    fun picture_sharesItsFile() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.filesDir, "IMG_1.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        val page = Robolectric.buildActivity(
            PictureActivity::class.java,
            Intent(app, PictureActivity::class.java).putExtra("filePath", photo.path)
        ).setup().get()
        page.binding.tvShare.performClick()
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", share.type)
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://"))
    }
}
