/*
 * Shows evidence records page by page, narrowed by a type filter, a storage-status filter and a
 * search keyword. Every full reload goes through onEmpty: the first data load, a filter choice, a
 * search action, an empty-view refresh and two bus events. onEmpty resets pageList and asks the
 * presenter for the first page. onRetry asks for another page only when pageList.onLoad() returns
 * true. The presenter's results arrive in showEvidenceList, which updates the adapter and the
 * counts pageList keeps. The three filter fields are shared state that every load call reads.
 */
package com.solsavio.evidence.fragment

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.adapter.EvidenceCompleteAdapter
import com.solsavio.evidence.databinding.FragmentPeriodManagementBinding
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.presenter.PeriodManagementPresenter
import contract.EvidenceListContract
import empty.OnEmptyRefreshListener
import listener.OnItemClickListener
import evidence.ui.filter.PeriodFilterPopup
import app.refresh.RefreshCallback

class PeriodManagementFragment : BaseFragment<FragmentPeriodManagementBinding>(), RefreshCallback ,
    EvidenceListContract.View {

    /**
     * Built on first use and cleared in onDestroyView, so a new view gets a new popup.
     */
    private var filterPopup: PeriodFilterPopup? = null

    private val adapter by lazy { EvidenceCompleteAdapter(ArrayList()) }
    private val pageList by lazy { PageList() }

    // 注入
    private val presenter by lazy { createPresenter(PeriodManagementPresenter::class.java) }

    /**
     * Both filters start as "all" and are passed to the presenter unchanged until the popup
     * reports a choice.
     */
    private var evidenceType: String = "all"
    private var storageStatus: String = "all"
    /**
     * Stays empty until a search action stores the trimmed text.
     */
    private var searchKeyword: String = ""

    /**
     * 显示筛选弹窗
     */
    private fun showFilterPopup() {
        if (filterPopup == null) {
            filterPopup = PeriodFilterPopup(requireActivity(), true ,binding.viewLine)
            // Any choice overwrites both filters and then restarts from the first page.
            filterPopup?.setListener { type, status ->
                evidenceType = type
                storageStatus = status
                onEmpty()
            }
        }
        filterPopup?.showBelowAnchor(binding.viewLine)
    }



    override fun onEmpty() {
        pageList.onRefresh()
        presenter.loadEvidenceList(pageList,evidenceType, storageStatus, searchKeyword)
    }

    override fun initData() {
        super.initData()
        onEmpty()
    }

    override fun initView() {
        super.initView()
        binding.xrvEvidence.setAdapter(adapter, 1, 10, 16)
        presenter.setRecyclerView(binding.xrvEvidence)
    }


    override fun onRetry() {
        // When pageList refuses a further load, only the list's loading indicator is stopped.
        if (pageList.onLoad()) {
            presenter.loadEvidenceList(pageList,evidenceType, storageStatus, searchKeyword)
        } else {
            binding.xrvEvidence.finishLoading()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the field makes the next showFilterPopup build a fresh popup anchored to the
        // current view's line.
        filterPopup?.dismiss()
        filterPopup = null
    }

    override fun initListener() {
        super.initListener()
        // 监听事件变换
        addDisposable(RxBus.instance.subscribe {
            // Both actions trigger the same full reload, and any other action is ignored.
            when (it.action) {
                "com.solsavio.evidence.APP_EVIDENCE_UPDATE" -> {
                    onEmpty()
                }

                "com.solsavio.evidence.APP_USER_SWITCH" -> {
                    onEmpty()
                }
            }
        })

        presenter.getEmptyView().setOnEmptyRefreshListener(object : OnEmptyRefreshListener {
            override fun onEmptyRefresh() {
                onEmpty()
            }
        })

        binding.xrvEvidence.setOnRefreshListener(this)

        adapter.setOnItemClickListener(object : OnItemClickListener {

            override fun onItemClick(position: Int) {
                // The position indexes adapter.list directly, so it relies on the list matching
                // what is displayed.
                presenter.loadEvidenceDetail(adapter.list[position].attestationId)
            }

        })

        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId== EditorInfo.IME_ACTION_SEARCH) {
                // Trimming means " abc " searches for "abc", and blank input clears the keyword.
                searchKeyword = binding.etSearch.getText().toString().trim()

                val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0)
                onEmpty()

                // Only the search action is consumed, and other editor actions fall through by
                // returning false.
                return@setOnEditorActionListener true

            }
            false

        }


        binding.ivMore.setOnClickListener { showFilterPopup() }
    }



    override fun showEvidenceList(model: PageModel<EvidenceModel>?) {

        pageList.setTotalCount(model!!.total)
        // A refresh result replaces the old rows, while later pages are appended.
        if (pageList.hasRefresh) {
            adapter.list.clear()
            adapter.notifyDataSetChanged()
        }
        val items = model.list
        if (items.isNotEmpty()) {
            adapter.addList(items)
        } else if (adapter.list.size == 0) {
            presenter.getEmptyView().showEmpty()
        }
        // The count is taken after appending, so it covers every row shown so far.
        pageList.setCurrentCount(adapter.list.size)
    }

}
