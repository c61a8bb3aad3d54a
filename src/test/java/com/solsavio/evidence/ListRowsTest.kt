/*
 * Drives MainActivity and the screens it opens under Robolectric, with rows seeded straight into
 * the shared backend Store after EvidenceTestHost.setUp has reset it and signed a user in. Each
 * test seeds first, then builds the screen, then polls with idleUntil, because list answers only
 * land once the main looper is idled. Rows are reached through EvidenceTestHost.row, which lays
 * each RecyclerView out at 1080x1920 so view holders exist. sceneTabs is what assigns main, so
 * tests that click tabs or press back must run it first, directly or through openFolder.
 */
package com.solsavio.evidence

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solsavio.account.activity.OrderActivity
import com.solsavio.account.fragment.AccountFragment
import com.solsavio.account.fragment.RechargeFragment
import com.solsavio.baoquan.activity.MainActivity
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.Tuple2
import com.solsavio.common.model.ResumableDB
import com.solsavio.common.utils.file.oss.OssHelper
import com.solsavio.evidence.EvidenceTestHost.idleUntil
import com.solsavio.evidence.EvidenceTestHost.launch
import com.solsavio.evidence.EvidenceTestHost.row
import com.solsavio.evidence.EvidenceTestHost.started
import com.solsavio.evidence.EvidenceTestHost.store
import com.solsavio.evidence.EvidenceTestHost.toast
import com.solsavio.evidence.activity.AccessDetailActivity
import com.solsavio.evidence.activity.OnlineActivity
import com.solsavio.evidence.fragment.EvidenceCompleteFragment
import com.solsavio.evidence.fragment.EvidenceExtrasFragment
import com.solsavio.evidence.fragment.EvidencePageFragment
import com.solsavio.evidence.fragment.OnlineFragment
import com.solsavio.stub.backend.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime

/** The rows of the lists, reached from MainActivity: their clicks, upload state, refresh, folders and back. */
@RunWith(RobolectricTestRunner::class)
class ListRowsTest {
    /**
     * Set before each test; every seeding call passes it so the rows belong to the signed-in user.
     */
    private lateinit var userId: String
    /**
     * Assigned only inside sceneTabs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Resets the Store and writes the session under keyUserModel, so anything seeded before
        // this line would be wiped.
        userId = EvidenceTestHost.setUp()
    }

    /** MainActivity with the evidence tab clicked: the tabs of its 现场取证 page (未上传, 拍照取证, ...). */
    private fun sceneTabs(): List<Fragment> {
        // Builds a new MainActivity on each call and overwrites main.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_evidence)!!.performClick()
        // The page is picked out by its requestId argument "0"; first throws
        // NoSuchElementException when no EvidencePageFragment matches.
        val page = main.supportFragmentManager.fragments.filterIsInstance<EvidencePageFragment>()
            .first { it.arguments?.getString("requestId") == "0" }
        // Returns the child fragments present right after the click.
        return page.childFragmentManager.fragments
    }

    private fun uploaded(name: String) = store.evidence(store.addEvidence(userId, "1", name, LocalDateTime.now()))
        .apply { evidenceStatus = "1"; fileUrl = "http://files/$name" }

    /**
     * With no dialog or no tv_dialog_tip view the safe calls yield null, and toString turns that
     * into the string "null".
     */
    private fun dialogTitle() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_dialog_tip)?.text.toString()

    @Test
    fun rowsKeepTheirOwnClicks() {
        // A row with no status or file URL set; clicking it must open a dialog titled 证据缺失 rather
        // than navigate.
        store.addEvidence(userId, "1", "lost.jpg", LocalDateTime.now())
        val list = sceneTabs().filterIsInstance<EvidenceExtrasFragment>().single().binding.xrvEvidence.recyclerView
        idleUntil { list.adapter!!.itemCount == 1 }
        row(list, 0).performClick()
        assertEquals("证据缺失", dialogTitle())

        store.addAttestation(userId, "5", "店铺首页").apply { evidenceKind = "1" }
        val online = launch(OnlineActivity::class.java).supportFragmentManager.findFragmentById(R.id.fl_container)!!
        // The container's children are polled until all three exist, since one of them is then
        // looked up by requestId.
        idleUntil { online.childFragmentManager.fragments.size == 3 }
        // The cast throws ClassCastException if any child is not an OnlineFragment; single throws
        // unless exactly one has requestId "1".
        val shop = online.childFragmentManager.fragments.map { it as OnlineFragment }
            .single { it.arguments?.getString("requestId") == "1" }.binding.xrvOnline.recyclerView
        idleUntil { shop.adapter!!.itemCount == 1 }
        row(shop, 0).performClick()
        // peekNextStartedActivity leaves the intent queued, so started can still consume it for
        // the assertion.
        idleUntil { shadowOf(online.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(AccessDetailActivity::class.java.name, started(online.requireActivity())!!.component!!.className)
    }

    @Test
    fun onlyTheProgressEventShowsAnUploadMoving() {
        val moving = store.addEvidence(userId, "1", "moving.jpg", LocalDateTime.now())
        store.addEvidence(userId, "1", "lost.jpg", LocalDateTime.now())
        val list = sceneTabs().filterIsInstance<EvidenceExtrasFragment>().single().binding.xrvEvidence.recyclerView
        idleUntil { list.adapter!!.itemCount == 2 }
        fun state(position: Int) = row(list, position).findViewById<TextView>(R.id.tv_type)!!.text.toString()
        // Before any progress event both rows read 证据缺失, so a later change at one position can
        // only come from that event.
        assertEquals(listOf("证据缺失", "证据缺失"), listOf(state(0), state(1)))

        // Saves a resumable record for moving.jpg whose progress value is 40, the same 40 the
        // event below carries.
        OssHelper.saveRecord(ResumableDB(OssHelper.findExistingPath("1", "moving.jpg"), userId, moving, "", "", "", 40, true, false))
        // The Tuple2 carries the evidence id and 40; the row with that id is expected to read
        // 上传中40%.
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_EVIDENCE_EXTRAS_PROGRESS", Tuple2(moving, 40)))
        // The moving row sits at position 1 and the other at 0, so progress shown on the wrong row
        // fails one of the two checks.
        idleUntil { state(1) == "上传中40%" }
        assertEquals("证据缺失", state(0))
    }

    @Test
    fun ordersPullToRefreshKeepsListAndViewInStep() {
        store.addOrder(Store.Order().apply { this.userId = this@ListRowsTest.userId; amount = 5.0; payType = "0" })
        // Called only so that main exists; the returned tabs are ignored.
        sceneTabs()
        main.findViewById<View>(R.id.navigation_account)!!.performClick()
        main.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().single().binding.rlOrder.performClick()
        // Robolectric only records started intents, so the recorded one is replayed into a real
        // OrderActivity.
        val page = Robolectric.buildActivity(OrderActivity::class.java, started(main)!!).setup().get()
        val orders = page.supportFragmentManager.fragments.filterIsInstance<RechargeFragment>().first()
        val list = orders.binding.xrvOrder.recyclerView
        idleUntil { list.adapter!!.itemCount == 1 }
        // Lays out and binds the one row before the reload.
        row(list, 0)
        store.addOrder(Store.Order().apply { this.userId = this@ListRowsTest.userId; amount = 3.0; payType = "0" })
        // Calls the page-reset entry with page 1 directly instead of simulating a pull; the second
        // order must appear after it.
        orders.onPageReset(1)
        idleUntil { list.adapter!!.itemCount == 2 }
        row(list, 1)
        // Two items must give exactly two child views once laid out again, so adapter count and
        // shown views agree after the reset.
        assertEquals(2, list.childCount)
    }

    /** A photo folder (a first photo and two filed under its id) opened from the 拍照取证 tab. */
    private fun openFolder(): EvidenceCompleteFragment {
        val parent = uploaded("p.jpg")
        // c0.jpg and c1.jpg get the parent's id as parentId, so the top level lists one row until
        // the folder opens.
        repeat(2) { uploaded("c$it.jpg").parentId = parent.id }
        // The 拍照取证 tab is picked by requestId "1" among the EvidenceCompleteFragment tabs.
        val photos = sceneTabs().filterIsInstance<EvidenceCompleteFragment>().first { it.arguments?.getString("requestId") == "1" }
        val list = photos.binding.xrvEvidence.recyclerView
        idleUntil { list.adapter!!.itemCount == 1 }
        row(list, 0).performClick()
        // 3 is the parent plus its two children.
        idleUntil { list.adapter!!.itemCount == 3 }
        return photos
    }

    @Test
    fun folderRowOpensEveryPhotoOfTheFolder() {
        // The checks sit inside openFolder, which fails by timeout unless the folder shows three
        // rows.
        openFolder()
    }

    @Test
    fun backLeavesTheFolderBeforeTheExitHint() {
        val photos = openFolder()
        // The first back press must close the folder, bringing the list back to its one top-level
        // row, without the exit hint.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        idleUntil { photos.binding.xrvEvidence.adapter!!.itemCount == 1 }
        assertNotEquals("再按一次退出程序", toast())
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        // Only the second press, with no folder open, shows the hint, and the activity must still
        // not be finishing.
        assertEquals("再按一次退出程序", toast())
        assertFalse(main.isFinishing)
    }
}
