/*
 * Drives a paged list through EvidenceListPresenter, keeping the type, two filters and the open
 * folder in fields that go with every request. Each reload goes through onEmpty, which restarts
 * paging and asks for page one; onRetry asks for the next page, and the presenter answers both
 * through showList. Opening or leaving a folder only sets parentId, toggles the back callback and
 * reloads.
 */
package com.solsavio.evidence.fragment

import android.annotation.SuppressLint
import androidx.activity.OnBackPressedCallback
import app.refresh.RefreshCallback
import callback.ConfirmListener
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.adapter.EvidenceCompleteAdapter
import com.solsavio.evidence.databinding.FragmentEvidenceCompleteBinding
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.presenter.EvidenceListPresenter
import contract.EvidenceListContract
import dialog.AlertDialogBuilder
import empty.OnEmptyRefreshListener
import listener.OnItemClickListener

/**
 * The uploaded evidence of one type ("requestId" "1" photo, "2" video, "3" audio, "4" screen),
 * paged. A folder row (the photos of one multi-photo capture) opens the folder, back leaves it; a
 * row awaiting payment asks to pay; any other row opens its detail behind the expired-storage gate.
 */
@SuppressLint("NotifyDataSetChanged")
class EvidenceCompleteFragment : BaseFragment<FragmentEvidenceCompleteBinding>(), EvidenceListContract.View,
    RefreshCallback {

    /**
     * Without a "requestId" argument the list defaults to type "1".
     */
    private val type by lazy { arguments?.getString("requestId") ?: "1" }
    private val adapter by lazy { EvidenceCompleteAdapter(ArrayList()) }
    private val presenter by lazy { createPresenter(EvidenceListPresenter::class.java) }
    private val pageList = PageList()
    private var evidenceType = "all"
    private var storageStatus = "all"
    /**
     * null lists the top level; a folder row's id lists that folder's records.
     */
    private var parentId: String? = null
    /**
     * Created disabled, so back keeps its default behaviour until a folder is opened.
     */
    private val leaveFolder = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            openFolder(null)
        }
    }

    override fun initView() {
        super.initView()
        binding.xrvEvidence.setAdapter(adapter, 1, 10, 16)
        presenter.setRecyclerView(binding.xrvEvidence)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, leaveFolder)
    }

    override fun initListener() {
        super.initListener()
        binding.xrvEvidence.setOnRefreshListener(this)
        presenter.getEmptyView().setOnEmptyRefreshListener(object : OnEmptyRefreshListener {
            override fun onEmptyRefresh() {
                onEmpty()
            }
        })
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Positions outside the current list, such as a click after the rows were cleared,
                // are ignored.
                if (position in adapter.list.indices) onRowClick(adapter.list[position])
            }
        })
        addDisposable(RxBus.instance.subscribe {
            when (it.action) {
                "com.solsavio.evidence.APP_EVIDENCE_UPDATE", "com.solsavio.evidence.APP_USER_SWITCH" -> onEmpty()
                "com.solsavio.evidence.APP_EVIDENCE_COMPLETE_RESET_FILTER" -> {
                    evidenceType = "all"
                    storageStatus = "all"
                    openFolder(null)
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        onEmpty()
    }

    private fun onRowClick(model: EvidenceModel) {
        when {
            // A non-empty sum is checked first, so a folder row opens even when its payStatus is
            // "0".
            !model.sum.isNullOrEmpty() -> openFolder(model.id)
            model.payStatus == "0" -> AlertDialogBuilder.with(requireContext())
                .setOnDialogListener(object : ConfirmListener {
                    override fun onConfirm() {
                        // A null attestationId is sent as an empty string.
                        presenter.payEvidence(model.attestationId ?: "", type)
                    }

                    override fun onCancel() {}
                })
                .setParams("支付", "支付后完成取证保全，是否支付？", "支付", "取消")
                .show()
            else -> presenter.loadEvidenceDetail(model.attestationId)
        }
    }

    private fun openFolder(folderId: String?) {
        parentId = folderId
        // Back is intercepted only while inside a folder; handling it calls this with null, which
        // disables it again.
        leaveFolder.isEnabled = folderId != null
        onEmpty()
    }

    override fun onEmpty() {
        // Restarts paging before the first-page request; showList checks hasRefresh to decide
        // whether to clear the old rows.
        pageList.onRefresh()
        presenter.loadEvidenceList(pageList, type, evidenceType, storageStatus, parentId)
    }

    override fun onRetry() {
        // When onLoad reports false, no request is made and only the loading indicator is stopped.
        if (pageList.onLoad()) {
            presenter.loadEvidenceList(pageList, type, evidenceType, storageStatus, parentId)
        } else {
            binding.xrvEvidence.finishLoading()
        }
    }

    override fun showList(model: PageModel<EvidenceModel>?) {
        pageList.setTotalCount(model?.total ?: 0)
        // Only a refresh clears the rows; a next-page result is appended to them.
        if (pageList.hasRefresh) {
            adapter.list.clear()
            adapter.notifyDataSetChanged()
        }
        adapter.addList(model?.list ?: emptyList())
        // The empty view appears only if no rows remain after the append, so an empty later page
        // keeps earlier rows.
        if (adapter.list.isEmpty()) presenter.showEmpty()
        pageList.setCurrentCount(adapter.list.size)
    }
}
