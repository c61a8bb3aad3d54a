/*
 * Robolectric tests for the blockchain attestation tabs, search and submit screens and the
 * online-evidence tabs, each seeded through EvidenceTestHost's store for the user made in setUp.
 * Records are added first, a fragment is hosted or an activity launched, and the UI is driven with
 * clicks and editor actions. idleUntil then polls until the adapter list or the store shows the
 * result. started reads the next Intent an activity launched, which tells which screen a row click
 * opened.
 */
package com.solsavio.evidence

import android.app.AlertDialog
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.solsavio.common.utils.file.FileHashUtil
import com.solsavio.evidence.EvidenceTestHost.host
import com.solsavio.evidence.EvidenceTestHost.idleUntil
import com.solsavio.evidence.EvidenceTestHost.launch
import com.solsavio.evidence.EvidenceTestHost.row
import com.solsavio.evidence.EvidenceTestHost.started
import com.solsavio.evidence.EvidenceTestHost.store
import com.solsavio.evidence.EvidenceTestHost.waitForToast
import com.solsavio.evidence.activity.AccessDetailActivity
import com.solsavio.evidence.activity.ChainSearchActivity
import com.solsavio.evidence.activity.ChainSubmitActivity
import com.solsavio.evidence.activity.OnlineActivity
import com.solsavio.evidence.activity.OnlineSearchActivity
import com.solsavio.evidence.activity.StorageRetrievalActivity
import com.solsavio.evidence.adapter.ChainAdapter
import com.solsavio.evidence.adapter.OnlineAdapter
import com.solsavio.evidence.databinding.PopupChainFilterBinding
import com.solsavio.evidence.fragment.ChainFragment
import com.solsavio.evidence.fragment.OnlineFragment
import com.solsavio.evidence.model.AccessDetailModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.solsavio.host.DeviceGallery
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.LocalDateTime

/** Blockchain and online evidence against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChainEvidenceTest {
    private lateinit var userId: String

    @Before
    fun setUp() {
        // setUp returns the id of the user whose records each test seeds and the screens load.
        userId = EvidenceTestHost.setUp()
    }

    /**
     * Adds an attestation of the given type and file name for this user and returns the stored
     * record.
     */
    private fun chain(type: String, name: String) = store.addAttestation(userId, type, name)

    @Test
    fun chainTabsFilterAndOpenDetail() {
        chain("0", "合同.pdf")
        // An expiry one day in the past makes this record expired; its no is kept to match the
        // filtered row.
        val old = chain("0", "旧合同.pdf").apply { storageExpireTime = LocalDateTime.now().minusDays(1) }
        chain("8", "设计稿.psd")
        // The tab hosted with requestId "8" is expected to list only the type "8" record, one of
        // the three seeded.
        val (_, hashTab) = host(ChainFragment(), "8")
        val hashRows = (hashTab.binding.xrvChain.adapter as ChainAdapter).list
        idleUntil { hashRows.size == 1 }
        assertEquals("设计稿.psd", hashRows[0].fileName)

        // The requestId "0" tab holds both type "0" records, the current and the expired one.
        val (activity, fileTab) = host(ChainFragment(), "0")
        val rows = (fileTab.binding.xrvChain.adapter as ChainAdapter).list
        idleUntil { rows.size == 2 }
        // filter: expired only
        fileTab.binding.ivMore.performClick()
        // The filter popup is the application's latest PopupWindow, whose content view is bound to
        // reach its status buttons.
        val popup = PopupChainFilterBinding.bind(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
        popup.tvStatusExpired.performClick()
        popup.btnConfirm.performClick()
        idleUntil { rows.size == 1 && rows[0].attestationId == old.no }
        // an expired row goes to retrieval
        row(fileTab.binding.xrvChain.recyclerView, 0).performClick()
        // An expired row opens StorageRetrievalActivity rather than a detail screen.
        assertEquals(StorageRetrievalActivity::class.java.name, started(activity)!!.component!!.className)
        // a current row opens its detail
        popup.tvStorageAll.performClick()
        popup.btnConfirm.performClick()
        idleUntil { rows.size == 2 }
        // The row is found by name because the test does not fix the list order.
        val current = rows.indexOfFirst { it.fileName == "合同.pdf" }
        row(fileTab.binding.xrvChain.recyclerView, current).performClick()
        var next = started(activity)
        // The detail screen may start only after an asynchronous load, so started is polled until
        // it returns an Intent.
        idleUntil { next = next ?: started(activity); next != null }
        assertEquals(AccessDetailActivity::class.java.name, next!!.component!!.className)
        assertEquals("合同.pdf", (next!!.getSerializableExtra("bundleBean") as AccessDetailModel).fileName)
    }

    @Test
    fun chainSearchByKeyword() {
        chain("0", "合同.pdf")
        chain("0", "发票.jpg")
        // requestId "0" limits the search to file attestations; the editor's search action starts
        // the query.
        val activity = launch(ChainSearchActivity::class.java, Bundle().apply { putString("requestId", "0") })
        activity.binding.etSearch.setText("发票")
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val rows = (activity.binding.xrvChain.adapter as ChainAdapter).list
        idleUntil { rows.size == 1 }
        assertEquals("发票.jpg", rows[0].fileName)
    }

    @Test
    fun chainSubmitFileIsPaidInPointsAndListed() {
        store.setBalance(userId, 100.0)
        // DeviceGallery.hold yields one file; its hash is later compared with the first stored
        // attestation.
        val file = DeviceGallery.hold("协议.jpg").single()
        val activity = launch(ChainSubmitActivity::class.java, Bundle().apply { putString("pageType", "0") })
        // Dialog item 0 picks from the gallery and item 1 shoots, so two files are added in turn.
        for (source in 0..1) {
            activity.binding.tvAddFile.performClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source)
            if (source == 0) DeviceGallery.pick(activity) else DeviceGallery.shoot(activity)
        }
        // tvFiles shows one file name per line, so two lines mean both files were added.
        idleUntil { activity.binding.tvFiles.text.lines().size == 2 }
        assertEquals("协议.jpg", activity.binding.tvFiles.text.lines()[0])
        activity.binding.etLabel.setText("合同")
        activity.binding.btnSubmit.performClick()
        // Submitting shows a confirmation dialog; its positive button goes on to pay, and the
        // screen finishes once done.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.isFinishing }
        // paid from the points balance (payChannel "2"), 10 a file: listed at once
        assertEquals(80.0, store.balance(userId), 0.0)
        // One order paid in SUCCESS status and one attestation per submitted file.
        assertEquals("SUCCESS", store.ordersOf(userId).single().status)
        assertEquals(2, store.attestationsOf(userId).size)
        val record = store.attestationsOf(userId).first()
        assertEquals(FileHashUtil.getHash(file), record.sha256)
        assertEquals("合同", record.fileLabel)
    }

    @Test
    fun chainSubmitNeedsFileOrHash() {
        // The file page (pageType "0") refuses to submit without a file. The hash page (pageType
        // "8") refuses without a hash even when a file name is given. Each refusal shows its own
        // toast.
        val files = launch(ChainSubmitActivity::class.java, Bundle().apply { putString("pageType", "0") })
        files.binding.etLabel.setText("合同")
        files.binding.btnSubmit.performClick()
        waitForToast("请上传存证文件")
        val hash = launch(ChainSubmitActivity::class.java, Bundle().apply { putString("pageType", "8") })
        hash.binding.etLabel.setText("合同")
        hash.binding.etFileName.setText("a.pdf")
        hash.binding.btnSubmit.performClick()
        waitForToast("请输入文件哈希")
    }

    @Test
    fun onlineListUpdateAndSearch() {
        // One record is type "5" with evidenceKind "1" and a URL, the other type "1" with
        // evidenceKind "0", so the online tabs and the search split them.
        val shop = store.addAttestation(userId, "5", "店铺首页").apply { evidenceKind = "1"; attUrl = "https://shop.example/1" }
        store.addAttestation(userId, "1", "新闻页").apply { evidenceKind = "0" }
        // The submit time is kept so that the update click can be detected by its change in the
        // store.
        val before = shop.submitTime
        val online = launch(OnlineActivity::class.java)
        val page = online.supportFragmentManager.findFragmentById(R.id.fl_container)!!
        // The online page is ready once its child fragment manager holds three tab fragments.
        idleUntil { page.childFragmentManager.fragments.size == 3 }
        val fragment = page.childFragmentManager.fragments.map { it as OnlineFragment }
            .single { it.arguments?.getString("requestId") == "1" }
        val rows = (fragment.binding.xrvOnline.adapter as OnlineAdapter).list
        idleUntil { rows.size == 1 }
        // Clicking tv_tips on the tab's only row is expected to update the shop record, changing
        // its submitTime.
        row(fragment.binding.xrvOnline.recyclerView, 0).findViewById<android.view.View>(R.id.tv_tips)!!.performClick()
        idleUntil { store.attestation(shop.no).submitTime != before }

        // The search runs with requestId "0" and the keyword, and is expected to return only the
        // news page record.
        val search = launch(OnlineSearchActivity::class.java, Bundle().apply { putString("requestId", "0") })
        search.binding.etSearch.setText("新闻")
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = (search.binding.xrvOnline.adapter as OnlineAdapter).list
        idleUntil { found.size == 1 }
        assertEquals("新闻页", found[0].fileName)
    }
}
