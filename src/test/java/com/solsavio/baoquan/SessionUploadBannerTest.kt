/*
 * Checks three main-screen behaviours against the shared backend store, which is emptied before
 * each test. The first signs in, ends the session and counts the sign-out events and login screens
 * that MainActivity's start-up causes. The second checks that a pending evidence photo is uploaded
 * and removed from the not-uploaded list, and the third checks that a tap on the home banner opens
 * its link. The signIn and settle helpers come from the host package.
 */
package com.solsavio.baoquan

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.solsavio.account.activity.LoginActivity
import com.solsavio.baoquan.activity.MainActivity
import com.solsavio.common.BaseApplication
import com.solsavio.common.bus.RxBus
import com.solsavio.common.utils.file.oss.OssHelper
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.widget.xrecyclerview.XRecyclerView
import com.solsavio.evidence.EvidenceTestHost
import com.solsavio.evidence.fragment.EvidenceExtrasFragment
import com.solsavio.home.fragment.HomeV2Fragment
import com.solsavio.host.settle
import com.solsavio.host.signIn
import com.solsavio.stub.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDateTime

/** Forced sign-out, the end of an upload, the home banner's link. */
@RunWith(RobolectricTestRunner::class)
class SessionUploadBannerTest {
    private val store = BackendServer.shared().store()

    @Before
    fun reset() {
        store.reset()
    }

    @Test
    fun endedSessionOpensTheSignInScreenOnce() {
        signIn()
        store.closeSession(AccountHelper.getToken())
        var signOuts = 0
        // The counter is subscribed before MainActivity is built so that every sign-out raised
        // during its start-up is counted.
        RxBus.instance.subscribe { if (it.action == "com.solsavio.evidence.APP_USER_LOGIN_OUT") signOuts++ }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // More than one sign-out event is raised, yet the assertion below requires that only one
        // login screen is started.
        assertTrue(signOuts > 1)
        // generateSequence stops at the first null, so this drains every intent the activity
        // started.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(1, started.count { it == LoginActivity::class.java.name })
    }

    @Test
    fun uploadedRowLeavesTheNotUploadedListWithItsFileAndRecord() {
        val userId = EvidenceTestHost.setUp()
        val id = store.addEvidence(userId, "1", "evidence_9.jpg", LocalDateTime.now())
        val file = File(BaseApplication.instance.filesDir, "evidence/Photo/evidence_9.jpg")
        file.parentFile!!.mkdirs()
        // Writes a 20,000-byte file at the local path that matches the evidence's file name, so
        // the list can find it for upload.
        file.writeBytes(ByteArray(20_000) { 9 })
        // the list's first load hands the row's file to the uploader again
        val extras = EvidenceTestHost.host(EvidenceExtrasFragment(), "").second
        val list = extras.requireView().findViewById<XRecyclerView>(R.id.xrv_evidence)!!
        // Waits first for the store to record the file's URL, then for the row to leave the list.
        EvidenceTestHost.idleUntil { store.evidence(id).fileUrl != null }
        EvidenceTestHost.idleUntil { list.adapter!!.itemCount == 0 }
        // A finished upload removes both the local file and its upload record.
        assertFalse(file.exists())
        assertNull(OssHelper.findRecord(file.absolutePath))
    }

    @Test
    fun bannerTapOpensItsLink() {
        // Changes the banner link in the "shimakaze" dictionary group before sign-in, so
        // MainActivity reads the changed link when it loads.
        val info = store.dictGroup("shimakaze", "frontPlatformInfo")
        info.getAsJsonObject("imgList").getAsJsonObject("appBanner").addProperty("linkUrl", "https://files.example/news/1")
        store.putDictGroup("shimakaze", "frontPlatformInfo", info)
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeV2Fragment>().first()
        val pager = home.binding.adGallery.getChildAt(0) as ViewPager
        settle()
        // An exact 1080×400 measure and layout makes the pager create its first page so that the
        // page can be clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 400)
        pager.getChildAt(0).performClick()
        // The banner tap must start an activity whose data is the link itself.
        assertEquals("https://files.example/news/1", shadowOf(main).nextStartedActivity.dataString)
    }
}
