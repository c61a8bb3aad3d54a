/*
 * Shows a paged list of chain records filtered by evidence type, status and keyword. initView
 * seeds evidenceFilter from the tab argument and connects the adapter to the list view and
 * presenter, then initData starts the first load through onRefresh. onRefresh resets the PageList
 * before each request, and showList later clears or appends rows and stores the counts that
 * onRetry checks before asking for another page. RxBus events, the filter popup and the empty-view
 * retry all lead back to onRefresh. Tapping an item either opens storage retrieval or asks the
 * presenter for access details.
 */
package com.solsavio.evidence.fragment

import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.PageModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.adapter.ChainAdapter
import com.solsavio.evidence.databinding.FragmentChainBinding
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.ChainModel
import com.solsavio.evidence.presenter.ChainListPresenter
import contract.ChainListContract
import empty.OnEmptyRefreshListener
import listener.OnItemClickListener
import evidence.ui.filter.ChainFilterPopup
import app.refresh.RefreshCallback

class ChainFragment : BaseFragment<FragmentChainBinding>(), RefreshCallback, ChainListContract.View {

    private val adapter: ChainAdapter by lazy { ChainAdapter(mutableListOf()) }
    private val pageList: PageList by lazy { PageList() }
    private val presenter: ChainListPresenter by lazy {
        createPresenter(ChainListPresenter::class.java)
    }
    /**
     * Created on the first filter tap and reused afterwards, so its selection carries over between
     * openings.
     */
    private var filterPopup: ChainFilterPopup? = null

    // 筛选条件
    private var evidenceFilter = "all"
    // 所在标签页："0" 文件存证，"8" hash存证
    private val tabFilter by lazy { when (arguments?.getString("requestId")) { "0" -> "file"; "8" -> "hash"; else -> "all" } }
    private var statusFilter = "all"

    // 搜索关键词
    private var keyword = ""

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed before being cleared so the popup does not stay open against an anchor in a
        // destroyed view.
        filterPopup?.dismiss()
        filterPopup = null
    }

    override fun initListener() {
        super.initListener()
        binding.llSearch.setOnClickListener {
            // 进入搜索页
            navigation("/evidence/ChainSearchActivity", PageParams())
        }

        binding.ivMore.setOnClickListener {
            // 显示筛选弹窗
            showFilterPopup()
        }

        // 监听全局事件
        addDisposable(RxBus.instance.subscribe { event ->
            when (event.action) {
                "com.solsavio.evidence.APP_CHAIN_UPDATE" -> onRefresh()

                "com.solsavio.evidence.APP_EVIDENCE_COMPLETE_RESET_FILTER" -> {
                    // The reset goes back to this tab's own type, not "all", and the popup is
                    // updated so its selection matches the new filters.
                    evidenceFilter = tabFilter
                    statusFilter = "all"
                    keyword = ""
                    filterPopup?.setFilters(evidenceFilter, statusFilter)
                    onRefresh()
                }

                "com.solsavio.evidence.APP_USER_SWITCH" -> onRefresh()

                "com.solsavio.evidence.APP_ACCESS_LABEL_UPDATE" -> {
                    val m = event.serializable as AccessDetailModel
                    // Rows are matched by attestationId against the event's no; with no match idx
                    // is -1 and nothing changes, otherwise only that row is redrawn.
                    val idx = adapter.list.indexOfFirst { it.attestationId == m.no }
                    if (idx >= 0 && idx < adapter.list.size) {
                        adapter.list[idx].fileLabel = m.fileLabel
                        adapter.notifyItemChanged(idx)
                    }
                }
            }
        })

        // 重试
        presenter.getEmptyView().setOnEmptyRefreshListener(object : OnEmptyRefreshListener {
            override fun onEmptyRefresh() {
                onRefresh()
            }
        })

        // 下拉、上拉
        binding.xrvChain.setOnRefreshListener(this)

        // 条目单击
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val bean  = adapter.list[position]
                // Rows with status 2 skip the presenter: restricted accounts only get a toast, and
                // other accounts open the retrieval page with the whole bean and evidenceType 1.
                if(bean.storageStatus == 2){
                    if(AccountHelper.isRestricted()){
                        ToastUtil.show("存储已过期，无法查看", requireActivity())
                    }else{
                        navigation("/evidence/StorageRetrievalActivity",
                            PageParams().append("bundleBean",bean).append("evidenceType",1)
                        )
                    }
                }else{
                    // Any other status asks the presenter for access details using the row's id
                    // and type.
                    presenter.loadAccessDetail(bean.attestationId,bean.attestationType)

                }


            }
        })

    }

    private fun showFilterPopup() {
        if (filterPopup == null) {
            filterPopup = ChainFilterPopup(requireActivity(), true, binding.viewLine)
            filterPopup?.setFilters(evidenceFilter, statusFilter)
            // The listener stores both choices and then reloads from the first page.
            filterPopup?.setListener { ev, st ->
                evidenceFilter = ev
                statusFilter = st
                onRefresh()
            }
        }
        filterPopup?.showBelowAnchor(binding.viewLine)
    }

    override fun initData() {
        super.initData()
        onRefresh()
    }

    override fun initView() {
        super.initView()
        evidenceFilter = tabFilter
        binding.xrvChain.setAdapter(adapter, 1, 10, 16)
        presenter.setRecyclerView(binding.xrvChain)
    }


    override fun onEmpty() = onRefresh()

    fun onRefresh() {
        // Paging is reset first so that showList sees hasRefresh and replaces the old rows instead
        // of appending to them.
        pageList.onRefresh()
        presenter.loadChainList(pageList, evidenceFilter, statusFilter, keyword)
    }

    override fun onRetry() {
        // When onLoad returns false, no request is sent and the loading indicator is only stopped.
        if (pageList.onLoad()) {
            presenter.loadChainList(pageList, evidenceFilter, statusFilter, keyword)
        } else {
            binding.xrvChain.finishLoading()
        }
    }

    /**
     * 正常情况加载
     */
    override fun showList(model: PageModel<ChainModel>?) {
        // A null model throws here.
        pageList.setTotalCount(model!!.total)
        if (pageList.hasRefresh) {
            // On a refresh the old rows are cleared before the new ones are added; later pages are
            // appended.
            adapter.list.clear()
            adapter.notifyDataSetChanged()
        }
        val list = model.list
        if (list.isNotEmpty()) {
            adapter.addList(list)
        } else {
            // The empty view appears only when nothing is shown at all, so an empty later page
            // keeps the rows already loaded.
            if (adapter.list.size == 0) {
                presenter.getEmptyView().showEmpty()
            }
        }
        // This is the total number of rows shown, not the size of the last page; for example,
        // after two pages of 10 it is 20.
        pageList.setCurrentCount(adapter.list.size)
    }
}
