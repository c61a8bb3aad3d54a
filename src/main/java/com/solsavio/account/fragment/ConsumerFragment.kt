/*
 * Shows the user's orders of one status as a refreshable list. The first load and each pull-down
 * reset pageList and ask the presenter for that status's orders, while a load-more asks for the
 * next page. showOrders then merges each answer into the adapter's list and updates pageList's
 * counts. Subclasses change only status.
 */
package com.solsavio.account.fragment

import adapter.OrderAdapter
import app.refresh.RefreshCallback
import com.solsavio.account.databinding.FragmentRechargeBinding
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import com.solsavio.pay.model.OrderModel
import contract.PayContract
import presenter.RechargePresenter

/** 已完成 orders (status "2"); CancellationFragment shows 交易取消 the same way. */
open class ConsumerFragment : BaseFragment<FragmentRechargeBinding>(), RefreshCallback, PayContract.View {
    /**
     * Sent with every loadOrders request; CancellationFragment overrides it with "3".
     */
    protected open val status = "2"
    private val pageList by lazy { PageList() }
    private val adapter by lazy { OrderAdapter(arrayListOf()) }
    private val presenter by lazy { createPresenter(RechargePresenter::class.java) }

    override fun initView() {
        super.initView()
        binding.xrvOrder.setAdapter(adapter, 1, 10, 10)
        presenter.setRecyclerView(binding.xrvOrder)
        binding.xrvOrder.setOnRefreshListener(this)
    }

    override fun initData() {
        super.initData()
        onEmpty()
    }

    override fun onEmpty() {
        pageList.onRefresh()
        presenter.loadOrders(pageList, status)
    }

    override fun onRetry() {
        // When pageList.onLoad() returns false, no request is made and the list's loading
        // indicator is simply closed.
        if (pageList.onLoad()) presenter.loadOrders(pageList, status) else binding.xrvOrder.finishLoading()
    }

    override fun showOrders(model: PageModel<OrderModel>?) {
        pageList.totalCount = model?.total ?: 0
        // A refresh replaces the list, and any other load appends to it. For example, total 25
        // with 10 entries shown, plus 10 received, gives currentCount 20. A null model counts as
        // total 0 with no entries.
        if (pageList.hasRefresh) adapter.list.clear()
        adapter.list.addAll(model?.list ?: mutableListOf())
        adapter.notifyDataSetChanged()
        pageList.currentCount = adapter.list.size
        if (adapter.list.isEmpty()) presenter.showEmpty()
    }
}
