/*
 * Shows the invitation records with refresh and paging, tracked by one PageList. onEmpty resets to
 * the first page and loads, and onRetry loads the next page only if PageList allows it. The
 * presenter answers through setInvitations, which replaces or appends rows and updates the counts
 * that decide whether another page exists.
 */
package com.solsavio.account.activity

import account.presenter.InvitationListPresenter
import adapter.InvitationAdapter
import app.refresh.RefreshCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityInvitationBinding
import com.solsavio.account.model.InvitationModel
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import contract.InvitationListContract

/** 邀请记录: the people who signed up with the KOL's code, page by page. */
@Route(path = "/account/InvitationActivity")
class InvitationActivity : BaseTitleActivity<ActivityInvitationBinding>(), RefreshCallback, InvitationListContract.View {

    private val presenter by lazy { createPresenter(InvitationListPresenter::class.java) }
    private val adapter by lazy { InvitationAdapter(arrayListOf()) }
    private val pageList by lazy { PageList() }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("邀请记录").build()
        // The list view is set up with a page size of 10.
        binding.xrvInvitation.setAdapter(adapter, 1, 10, 1)
        presenter.setRecyclerView(binding.xrvInvitation)
        binding.xrvInvitation.setOnRefreshListener(this)
    }

    override fun initData() {
        super.initData()
        onEmpty()
    }

    override fun onEmpty() {
        pageList.onRefresh()
        presenter.loadInvitations(pageList)
    }

    override fun onRetry() {
        if (pageList.onLoad()) presenter.loadInvitations(pageList) else binding.xrvInvitation.finishLoading()
    }

    override fun setInvitations(model: PageModel<InvitationModel>?) {
        binding.xrvInvitation.finishLoading()
        // The total comes from the server and is 0 when the model is null.
        pageList.totalCount = model?.total ?: 0
        // hasRefresh, set by onRefresh, decides between replacing and appending: a first page
        // clears the old rows, later pages add to them.
        if (pageList.hasRefresh) adapter.list.clear()
        adapter.list.addAll(model?.list ?: mutableListOf())
        adapter.notifyDataSetChanged()
        // currentCount is taken after merging, e.g. 10 rows then 7 more gives 17, so PageList sees
        // the running count against totalCount.
        pageList.currentCount = adapter.list.size
        if (adapter.list.isEmpty()) presenter.showEmpty(-1, "暂无邀请记录")
    }
}
