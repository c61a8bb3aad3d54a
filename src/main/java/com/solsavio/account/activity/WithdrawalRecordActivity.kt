/*
 * Pages through the user's withdrawal records from AccountSubscribe.getWithdrawalList into a
 * WithdrawalRecordAdapter. onEmpty marks a refresh on pageList and loads; onRetry loads only when
 * pageList.onLoad() allows it. load is the one request path: it reads page and size from pageList,
 * then on success replaces or extends the rows depending on hasRefresh and writes the totals back
 * into pageList.
 */
package com.solsavio.account.activity

import adapter.WithdrawalRecordAdapter
import app.evidence.callback.EvidenceResponseSubscriber
import app.refresh.RefreshCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityWithdrawalRecordBinding
import com.solsavio.account.model.WithdrawalModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel

/** 提现记录: the KOL's withdrawals, page by page. */
@Route(path = "/account/WithdrawalRecordActivity")
class WithdrawalRecordActivity : BaseTitleActivity<ActivityWithdrawalRecordBinding>(), RefreshCallback {

    private val adapter by lazy { WithdrawalRecordAdapter(arrayListOf()) }
    private val pageList by lazy { PageList() }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("提现记录").build()
        binding.xrvRecord.setAdapter(adapter, 1, 10, 1)
        binding.xrvRecord.setOnRefreshListener(this)
    }

    override fun initData() {
        super.initData()
        // The first fetch goes through the same refresh path as a pull-to-refresh.
        onEmpty()
    }

    override fun onEmpty() {
        pageList.onRefresh()
        load()
    }

    override fun onRetry() {
        // When no load follows, finishLoading still ends the widget's loading state.
        if (pageList.onLoad()) load() else binding.xrvRecord.finishLoading()
    }

    private fun load() {
        val params = HttpParams().append("current", pageList.page).append("size", pageList.pageLimit).map
        addDisposable(AccountSubscribe.getWithdrawalList(params).compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<PageModel<WithdrawalModel>>() {
                override fun onSuccess(data: PageModel<WithdrawalModel>?) {
                    binding.xrvRecord.finishLoading()
                    pageList.totalCount = data?.total ?: 0
                    // With hasRefresh, old rows are dropped first; otherwise this page is appended
                    // after them.
                    if (pageList.hasRefresh) adapter.list.clear()
                    adapter.list.addAll(data?.list ?: mutableListOf())
                    adapter.notifyDataSetChanged()
                    // Counts the rows shown, e.g. 20 after two pages of 10.
                    pageList.currentCount = adapter.list.size
                    // Only an empty whole list shows the empty view; an empty later page leaves
                    // the earlier rows in place.
                    if (adapter.list.isEmpty()) binding.xrvRecord.emptyView.showEmpty(-1, "暂无提现记录")
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    // Existing rows stay; setState gets the message and the count of rows shown.
                    binding.xrvRecord.setState(msg, pageList.currentCount)
                }
            }))
    }
}
