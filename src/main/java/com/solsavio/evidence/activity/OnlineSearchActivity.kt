/*
 * Searches one kind of online evidence by keyword and pages the results into OnlineAdapter through
 * OnlineEvidenceSearchPresenter. A search action stores the trimmed keyword and calls onEmpty,
 * which calls pageList.onRefresh and requests a page. onRetry requests another page only while
 * pageList.onLoad allows it. The presenter answers through showOnlineList, and row taps go back to
 * the presenter for that record's detail or update.
 */
package com.solsavio.evidence.activity

import android.view.inputmethod.EditorInfo
import app.refresh.RefreshCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.adapter.OnlineAdapter
import com.solsavio.evidence.databinding.ActivityOnlineSearchBinding
import com.solsavio.evidence.model.OnlineModel
import com.solsavio.evidence.presenter.OnlineEvidenceSearchPresenter
import contract.OnlineEvidenceSearchContract

/**
 * 线上取证搜索：requestId 为取证种类（"1" 电商，"2" 短视频，"0" 网页）
 */
@Route(path = "/evidence/OnlineSearchActivity")
class OnlineSearchActivity : BaseActivity<ActivityOnlineSearchBinding>(), RefreshCallback, OnlineEvidenceSearchContract.View {

    /**
     * A missing extra gives an empty kind, which is still sent with the list and update calls.
     */
    private val evidenceKind by lazy { intent.getStringExtra("requestId") ?: "" }
    private val adapter by lazy { OnlineAdapter(arrayListOf()) }
    private val pageList by lazy { PageList() }
    private val presenter by lazy { createPresenter(OnlineEvidenceSearchPresenter::class.java) }
    /**
     * Kept between pages so that onRetry pages through the same search; only a search action
     * changes it.
     */
    private var keyword = ""

    override fun initView() {
        super.initView()
        binding.xrvOnline.setAdapter(adapter, 1, 10, 16)
        presenter.setRecyclerView(binding.xrvOnline)
    }

    override fun initListener() {
        super.initListener()
        binding.tvCancel.setOnClickListener { finish() }
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = v.text.toString().trim()
                onEmpty()
            }
            // Returning false leaves the event unconsumed, so the keyboard's default handling
            // still runs.
            false
        }
        binding.xrvOnline.setOnRefreshListener(this)
        adapter.setOnItemClickListener(object : OnlineAdapter.OnItemClickListener {
            override fun onDetailClick(i: Int) {
                presenter.loadAccessDetail(adapter.list[i].attestationId, adapter.list[i].attestationType)
            }

            override fun onUpdateClick(i: Int) {
                presenter.updateOnlineEvidence(evidenceKind, adapter.list[i].attestationId)
            }
        })
    }

    override fun onEmpty() {
        pageList.onRefresh()
        presenter.loadOnlineListByKeyword(pageList, evidenceKind, keyword)
    }

    override fun onRetry() {
        if (pageList.onLoad()) {
            presenter.loadOnlineListByKeyword(pageList, evidenceKind, keyword)
        } else {
            binding.xrvOnline.finishLoading()
        }
    }

    override fun showOnlineList(model: PageModel<OnlineModel>?) {
        pageList.totalCount = model?.total ?: 0
        if (pageList.hasRefresh) {
            adapter.list.clear()
            adapter.notifyDataSetChanged()
        }
        // Example: a refresh that returns 10 of 25 records clears the rows, adds 10, and sets
        // currentCount to 10. A later empty page adds nothing and leaves the rows as they are. The
        // empty view shows only when no rows remain.
        val list = model?.list ?: emptyList()
        if (list.isNotEmpty()) {
            adapter.addList(list)
        } else if (adapter.list.isEmpty()) {
            presenter.getEmptyView().showEmpty()
        }
        pageList.currentCount = adapter.list.size
    }
}
