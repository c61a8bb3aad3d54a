/*
 * Displays a commission summary and a paged list of commission records, with the presenter loading
 * data and calling back into onCommissionDetail and onCommissionList. initData starts the first
 * load through onEmpty, which resets pageList before requesting both the detail and the first
 * page. onRetry is registered as the record list's refresh callback and requests further pages
 * only while pageList.onLoad allows. The adapter's list is the shared state: onCommissionList
 * clears it on refresh, appends each page, writes its size back into pageList and then switches
 * between the record list and the empty view. An RxBus event reloads only the detail, not the
 * list.
 */
package com.solsavio.account.fragment

import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import com.solsavio.account.databinding.FragmentCommissionBinding
import com.solsavio.account.model.CommissionDetailModel
import com.solsavio.account.model.CommissionModel
import android.view.animation.AnimationUtils
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.PageModel
import com.solsavio.common.utils.FormatUtils
import contract.CommissionContract
import empty.OnEmptyRefreshListener
import mvp.CommissionPresenter
import adapter.CommissionAdapter
import app.refresh.RefreshCallback
import com.solsavio.account.R

class CommissionFragment : BaseFragment<FragmentCommissionBinding>(),
    View.OnClickListener,
    RefreshCallback,
    CommissionContract.View {

    private val presenter by lazy { createPresenter(CommissionPresenter::class.java) }
    private val adapter by lazy { CommissionAdapter(ArrayList()) }
    private val pageList by lazy { PageList() }

    /**
     * Shows a hidden image with a fade-in, or hides a visible one without animation, so each tap
     * on the matching row flips it.
     */
    private fun toggleWithAnimation(view: ImageView) {
        if (view.isGone) {
            visible(view)
            view.startAnimation(AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in))
        } else {
            gone(view)
        }
    }

    override fun onEmpty() {
        // pageList.onRefresh must run before loadPage so that the request and the later hasRefresh
        // check in onCommissionList treat this as a fresh first page.
        pageList.onRefresh()
        presenter.loadDetail()
        presenter.loadPage(pageList)
    }

    override fun onRetry() {
        // When onLoad returns false no request is made, so finishLoading is called instead to end
        // the list's loading state.
        if (pageList.onLoad()) {
            presenter.loadPage(pageList)
        } else {
            binding.xrvRecord.finishLoading()
        }
    }

    /**
     * Chooses between the record list and the empty view by the adapter's current item count only.
     */
    private fun updateEmptyState() {
        if (adapter.list.size > 0) {
            gone(binding.empty)
            visible(binding.xrvRecord)
        } else {
            gone(binding.xrvRecord)
            binding.empty.showEmpty(message = "您的佣金池空空如也\n快去邀请新用户赚佣金吧！\n立即邀请")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_balance -> {
                toggleWithAnimation(binding.ivToast)
            }
            R.id.iv_withdrawal -> {
                presenter.withdraw()
            }
            R.id.ll_total -> {
                toggleWithAnimation(binding.ivToast2)
            }
            R.id.ll_record -> {
                /**
                 * 提现记录
                 */
                navigation("/account/WithdrawalRecordActivity")
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.xrvRecord.adapter = adapter
        presenter.setRecyclerView(binding.xrvRecord)
    }

    override fun initData() {
        super.initData()
        onEmpty()
    }

    override fun initListener() {
        super.initListener()
        // Reload the commission detail whenever it is reported as changed
        addDisposable(RxBus.instance.subscribe {
            if (it.action == "com.solsavio.evidence.APP_USER_COMMISSION_UPDATE") {
                presenter.loadDetail()
            }
        })
        setClickListener(
            this,
            binding.llBalance,
            binding.ivWithdrawal,
            binding.llTotal,
            binding.llRecord,
        )
        binding.empty.setOnEmptyRefreshListener(object : OnEmptyRefreshListener {
            // A refresh from this empty view only re-evaluates visibility and posts an event; it
            // does not ask the presenter to reload.
            override fun onEmptyRefresh() {
                updateEmptyState()
                RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_KOL_CURRENT"))
            }
        })
        presenter.getEmptyView().setOnEmptyRefreshListener(object : OnEmptyRefreshListener {
            override fun onEmptyRefresh() {
                onEmpty()
            }

        })
        binding.xrvRecord.setOnRefreshListener(this)
    }

    override fun onCommissionList(result: PageModel<CommissionModel>?) {
        pageList.totalCount = result!!.total
        // Clearing before appending keeps a refreshed first page from being added after the old
        // rows.
        if (pageList.hasRefresh) {
            adapter.list.clear()
        }

        val items = result.list
        if (items.isNotEmpty()) {
            adapter.addList(items)
        } else if (adapter.list.size == 0) {
            presenter.getEmptyView().showEmpty()
        }

        // currentCount follows the adapter: a refresh returning 10 items gives 10, and a following
        // page of 10 gives 20.
        pageList.currentCount = adapter.list.size
        updateEmptyState()
    }

    override fun onCommissionDetail(result: CommissionDetailModel?) {
        binding.tvRecordMoney.text = FormatUtils.formatAmount(result!!.commissionAmount ?: 0.0)
        // withdrawalMoney stays null when commissionAmount is missing, so the shown value falls
        // back to 0.0; a missing commissionWithdrawalAmount is passed to subtract as 0.0.
        val withdrawalMoney = result.commissionAmount?.let { FormatUtils.subtract(it, result.commissionWithdrawalAmount ?: 0.0) }
        binding.tvWithdrawalMoney.text = FormatUtils.formatAmount(withdrawalMoney ?: 0.0)
        // The withdraw button is hidden when the available amount is 0.0 or missing.
        binding.ivWithdrawal.isGone = ((withdrawalMoney ?: 0.0) == 0.0)
    }
}
