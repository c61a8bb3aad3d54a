/*
 * Shows a paged list of online evidence records for one kind, read from the fragment's "requestId"
 * argument, and loads pages through the presenter into the adapter. onEmpty starts over from the
 * first page, and onRetry asks for the next page only when pageList.onLoad() allows it.
 * showOnlineList handles each response, clearing old rows on a refresh. Bus events reload the list
 * or update one row's label in place.
 */
package com.solsavio.evidence.fragment

import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.adapter.OnlineAdapter
import com.solsavio.evidence.databinding.FragmentOnlineBinding
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.OnlineModel
import com.solsavio.evidence.presenter.OnlineEvidencePresenter
import contract.OnlineEvidenceContract
import empty.OnEmptyRefreshListener
import app.refresh.RefreshCallback

class OnlineFragment : BaseFragment<FragmentOnlineBinding>(), RefreshCallback, OnlineEvidenceContract.View {
    private val evidenceKind by lazy {
        arguments?.getString("requestId", "") ?: ""
    }

    private val adapter by lazy { OnlineAdapter(arrayListOf()) }

    private val pageList by lazy { PageList() }

    private val presenter by lazy { createPresenter(OnlineEvidencePresenter::class.java) }

    override fun onEmpty() {
        // Resets the page state before loading, so the next showOnlineList sees hasRefresh and
        // replaces the rows instead of appending.
        pageList.onRefresh()
        presenter.loadOnlineList(pageList, evidenceKind)
    }

    override fun initData() {
        super.initData()
        onEmpty()
    }

    override fun initView() {
        super.initView()
        binding.xrvOnline.setAdapter(adapter, 1, 10, 16)
        presenter.setRecyclerView(binding.xrvOnline)
    }

    override fun onRetry() {
        if (pageList.onLoad()) {
            presenter.loadOnlineList(pageList, evidenceKind)
        } else {
            // When no further page is allowed, this only stops the list's loading indicator.
            binding.xrvOnline.finishLoading()
        }
    }

    override fun showOnlineList(model: PageModel<OnlineModel>?) {
        pageList.totalCount = model!!.total
        // On a refresh, the old rows are dropped before the new page is added.
        if (pageList.hasRefresh) {
            adapter.list.clear()
            adapter.notifyDataSetChanged()
        }
        val list = model.list
        if (list.isNotEmpty()) {
            adapter.addList(list)
        } else {
            // Show the empty view only when nothing has been loaded at all
            if (adapter.list.size == 0) {
                presenter.getEmptyView().showEmpty()
            }
        }
        // This counts rows held, not pages: a first page of 10 rows and a second of 4 give 14.
        pageList.currentCount = adapter.list.size
    }


    override fun initListener() {
        super.initListener()
        addDisposable(RxBus.instance.subscribe { busEvent ->
            when (busEvent.action) {
                "com.solsavio.evidence.APP_ONLINE_UPDATE" -> {
                    // Reloads only when the event names this fragment's kind, so instances showing
                    // other kinds ignore it.
                    if (busEvent.string == evidenceKind) {
                        onEmpty()
                    }
                }
                "com.solsavio.evidence.APP_ACCESS_LABEL_UPDATE" -> {
                    val accessModel = busEvent.serializable as AccessDetailModel
                    // Only the first row whose attestationId equals the event's no is updated and
                    // redrawn. With no match, nothing changes.
                    for (i in 0 until adapter.list.size) {
                        val model = adapter.list[i]
                        if (model.attestationId == accessModel.no) {
                            model.fileLabel = accessModel.fileLabel
                            adapter.notifyItemChanged(i)
                            break
                        }
                    }
                }
            }
        })
        presenter.getEmptyView().setOnEmptyRefreshListener(object : OnEmptyRefreshListener {
            override fun onEmptyRefresh() {
                onEmpty()
            }
        })
        binding.xrvOnline.setOnRefreshListener(this)
        adapter.setOnItemClickListener(object : OnlineAdapter.OnItemClickListener {
            override fun onDetailClick(i: Int) {
                val model: OnlineModel = adapter.list[i]
                presenter.loadAccessDetail(model.attestationId, model.attestationType)
            }

            override fun onUpdateClick(i: Int) {
                val model: OnlineModel = adapter.list[i]
                // Sends this fragment's kind together with the clicked row's id.
                presenter.updateOnlineEvidence(evidenceKind, model.attestationId)
            }
        })
    }

}
