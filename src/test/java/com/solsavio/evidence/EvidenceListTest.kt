/*
 * Robolectric tests for the evidence tab lists, the search screen and the storage-period screen.
 * Each test calls setUp for a user, seeds records with uploaded, and hosts a fragment in
 * EvidenceTestHost.FragmentHost or builds the search activity. It then polls row counts or toasts
 * with idleUntil. Row counts come from the XRecyclerView adapter's itemCount, and clicks go to the
 * view holder at an adapter position.
 */
package com.solsavio.evidence

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solsavio.evidence.EvidenceTestHost.setUp
import com.solsavio.evidence.EvidenceTestHost.store
import com.solsavio.evidence.EvidenceTestHost.toast
import com.solsavio.evidence.EvidenceTestHost.idleUntil
import com.solsavio.evidence.activity.EvidenceSearchActivity
import com.solsavio.evidence.fragment.EvidenceCompleteFragment
import com.solsavio.evidence.fragment.EvidenceExtrasFragment
import com.solsavio.evidence.fragment.EvidenceFragment
import com.solsavio.evidence.fragment.PeriodManagementFragment
import com.solsavio.common.widget.xrecyclerview.XRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime

/** The evidence tab's lists, search and storage periods, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class EvidenceListTest {
    /** An uploaded record of the user; returns its attestation id. */
    private fun uploaded(userId: String, type: String, name: String, label: String? = null): String {
        // Marks the new record with evidenceStatus "1" and a fileUrl, and sets the label when one
        // is given (null otherwise).
        val id = store.addEvidence(userId, type, name, LocalDateTime.now())
        store.evidence(id).apply {
            evidenceStatus = "1"
            fileUrl = "http://files/$name"
            fileLabel = label
        }
        return id
    }

    private fun <F : Fragment> host(fragment: F, requestId: String? = null): F {
        // Arguments are only set when a requestId is given, so fragments that take none are hosted
        // as they are.
        if (requestId != null) fragment.arguments = Bundle().apply { putString("requestId", requestId) }
        val activity = Robolectric.buildActivity(EvidenceTestHost.FragmentHost::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view exists when host returns.
        activity.supportFragmentManager.beginTransaction().add(EvidenceTestHost.FragmentHost.CONTAINER, fragment).commitNow()
        return fragment
    }

    private fun xrv(fragment: Fragment): XRecyclerView = fragment.requireView().findViewById(R.id.xrv_evidence)!!

    private fun rows(fragment: Fragment): Int = xrv(fragment).adapter!!.itemCount

    private fun clickRow(fragment: Fragment, position: Int) =
        xrv(fragment).recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun photoTabPagesOnAndPaysOne() {
        val userId = setUp()
        (1..12).forEach { uploaded(userId, "1", "p$it.jpg") }
        store.setBalance(userId, 100.0)
        // The one video is type "2", so it does not appear in the photo tab hosted with requestId
        // "1".
        uploaded(userId, "2", "v.mp4")
        val fragment = host(EvidenceCompleteFragment(), "1")
        idleUntil { rows(fragment) == 10 }
        fragment.onRetry()
        idleUntil { rows(fragment) == 12 }
        assertTrue(store.evidenceOf(userId).all { it.payStatus == "0" })
        clickRow(fragment, 0)
        // Clicking the row opens a pay dialog; its confirm button pays for that one record only.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_dialog_sure)!!.performClick()
        idleUntil { toast() == "支付成功" }
        assertEquals(1, store.evidenceOf(userId).count { it.payStatus != "0" })
        // The balance falls from 100 to 98, so paying for one record costs 2 here.
        assertEquals(98.0, store.balance(userId), 0.0)
    }

    @Test
    fun expiredRecordStaysBehindTheGate() {
        val userId = setUp()
        val id = uploaded(userId, "1", "old.jpg")
        // The record is left unpaid with an empty payStatus and an expiry in the past.
        store.evidence(id).payStatus = ""
        store.setStorageExpireTime(id, LocalDateTime.now().minusDays(1))
        val fragment = host(EvidenceCompleteFragment(), "1")
        idleUntil { rows(fragment) == 1 }
        clickRow(fragment, 0)
        idleUntil { toast() == "存储已过期，无法查看" }
        // The click shows the expiry toast and starts no activity.
        assertNull(shadowOf(fragment.requireActivity()).nextStartedActivity)
    }

    @Test
    fun searchFindsByLabelAndShowsEmpty() {
        val userId = setUp()
        uploaded(userId, "1", "a.jpg", "合同现场")
        uploaded(userId, "2", "b.mp4", "其他")
        val activity = Robolectric.buildActivity(EvidenceSearchActivity::class.java).setup().get()
        activity.binding.etSearch.setText("合同")
        activity.binding.tvSearch.performClick()
        idleUntil { activity.binding.xrvEvidence.adapter!!.itemCount == 1 }
        activity.binding.etSearch.setText("没有的")
        activity.binding.tvSearch.performClick()
        // An unmatched keyword leaves the list empty and sets the empty view's text.
        idleUntil { activity.binding.xrvEvidence.emptyView.getText().toString() == "没有找到相关证据" }
        assertEquals(0, activity.binding.xrvEvidence.adapter!!.itemCount)
    }

    @Test
    fun notUploadedListReportsLostFilesAndTheCount() {
        val userId = setUp()
        // This record has no fileUrl and no local file, so the list is expected to mark it with
        // uploadError.
        store.addEvidence(userId, "1", "lost.jpg", LocalDateTime.now())
        val app = RuntimeEnvironment.getApplication()
        // Storage permissions are granted so the screens can look for the local file.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val tab = host(EvidenceFragment())
        val extras = host(EvidenceExtrasFragment())
        idleUntil { store.evidenceOf(userId).single().uploadError != null }
        idleUntil { rows(extras) == 1 }
        // Besides the lost record showing in the extras list, the tab shows its llPoint marker.
        idleUntil { tab.binding.llPoint.visibility == android.view.View.VISIBLE }
    }

    @Test
    fun periodListFiltersByKeywordTypeAndStatus() {
        val userId = setUp()
        uploaded(userId, "1", "a.jpg", "合同")
        uploaded(userId, "2", "b.mp4", "合同")
        // All three records share the label, so the keyword search keeps all three; only c.jpg is
        // both a photo and expired.
        val old = uploaded(userId, "1", "c.jpg", "合同")
        store.setStorageExpireTime(old, LocalDateTime.now().minusDays(1))
        val fragment = host(PeriodManagementFragment())
        idleUntil { rows(fragment) == 3 }
        fragment.binding.etSearch.setText("合同")
        fragment.binding.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        idleUntil { rows(fragment) == 3 }
        fragment.binding.ivMore.performClick()
        // The filter popup is a private field, read by reflection to reach its buttons.
        val popup = PeriodManagementFragment::class.java.getDeclaredField("filterPopup")
            .apply { isAccessible = true }.get(fragment) as android.widget.PopupWindow
        popup.contentView.findViewById<android.view.View>(R.id.tv_filter_photo)!!.performClick()
        popup.contentView.findViewById<android.view.View>(R.id.tv_status_expired)!!.performClick()
        popup.contentView.findViewById<android.view.View>(R.id.btn_confirm)!!.performClick()
        idleUntil { rows(fragment) == 1 }
    }
}
