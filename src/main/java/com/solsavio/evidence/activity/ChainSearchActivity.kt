/*
 * Searches blockchain evidence by keyword, paged, with this activity registered as the list's
 * refresh listener. onEmpty restarts at the first page, and onRetry asks for the next page only
 * while PageList allows it. KeywordChainPresenter answers through showList, which rebuilds or
 * extends the rows and records the counts.
 */
package com.solsavio.evidence.activity

import android.view.inputmethod.EditorInfo
import app.refresh.RefreshCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.model.PageModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.adapter.ChainAdapter
import com.solsavio.evidence.databinding.ActivityChainSearchBinding
import com.solsavio.evidence.model.ChainModel
import com.solsavio.evidence.presenter.KeywordChainPresenter
import contract.KeywordChainContract
import listener.OnItemClickListener

/**
 * 区块链存证搜索：requestId 为存证类型（"0" 文件，"8" hash，空为全部）
 */
@Route(path = "/evidence/ChainSearchActivity")
class ChainSearchActivity : BaseActivity<ActivityChainSearchBinding>(), RefreshCallback, KeywordChainContract.View {

    private val attestationType by lazy { intent.getStringExtra("requestId") ?: "" }
    private val adapter by lazy { ChainAdapter(mutableListOf()) }
    private val pageList by lazy { PageList() }
    private val presenter by lazy { createPresenter(KeywordChainPresenter::class.java) }
    private var keyword = ""

    override fun initView() {
        super.initView()
        binding.xrvChain.setAdapter(adapter, 1, 10, 16)
        presenter.setRecyclerView(binding.xrvChain)
    }

    override fun initListener() {
        super.initListener()
        binding.tvCancel.setOnClickListener { finish() }
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the search action reads the keyword and restarts from the first page.
                keyword = v.text.toString().trim()
                onEmpty()
            }
            // Returns false so the event is not consumed and the default editor action still runs.
            false
        }
        binding.xrvChain.setOnRefreshListener(this)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val bean = adapter.list[position]
                // 已过期的存证不查详情：受限账户提示，其余去恢复
                if (bean.storageStatus == 2) {
                    if (AccountHelper.isRestricted()) {
                        showToast("存储已过期，无法查看")
                    } else {
                        navigation("/evidence/StorageRetrievalActivity", PageParams().append("bundleBean", bean).append("evidenceType", 1))
                    }
                } else {
                    // Other rows load their detail through the presenter, identified by id and
                    // type.
                    presenter.loadAccessDetail(bean.attestationId, bean.attestationType)
                }
            }
        })
    }

    override fun onEmpty() {
        pageList.onRefresh()
        presenter.loadKeywordChain(pageList, attestationType, keyword)
    }

    override fun onRetry() {
        // When onLoad refuses, the list's loading state must still be cleared, or later bottom
        // scrolls would be ignored.
        if (pageList.onLoad()) {
            presenter.loadKeywordChain(pageList, attestationType, keyword)
        } else {
            binding.xrvChain.finishLoading()
        }
    }

    override fun showList(model: PageModel<ChainModel>?) {
        pageList.totalCount = model?.total ?: 0
        // On a refresh the old rows go first, so a reload replaces rather than appends.
        if (pageList.hasRefresh) {
            adapter.list.clear()
            adapter.notifyDataSetChanged()
        }
        val list = model?.list ?: emptyList()
        if (list.isNotEmpty()) {
            adapter.addList(list)
        } else if (adapter.list.isEmpty()) {
            presenter.getEmptyView().showEmpty()
        }
        // Recorded after appending, so it counts every row shown, not just this page's.
        pageList.currentCount = adapter.list.size
    }
}
