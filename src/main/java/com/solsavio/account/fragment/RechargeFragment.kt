/*
 * Shows a paged list of recharge orders and starts payment from it. initView binds the adapter and
 * recycler view, and the presenter loads pages into showOrders. Both initData and the empty view's
 * refresh go through onEmpty, which resets paging and asks for the first page. onRetry asks for
 * the next page. Tapping an order either opens an attestation dialog or starts payment. Pay
 * results come back as RxBus events, and onResume asks the presenter for the result.
 */
package com.solsavio.account.fragment

import adapter.OrderAdapter
import contract.PayContract
import com.solsavio.account.databinding.FragmentRechargeBinding
import presenter.RechargePresenter
import com.solsavio.base.utils.TimerUtil
import com.solsavio.pay.utils.alipay.AlipayFactory
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.PageModel
import empty.OnEmptyRefreshListener
import listener.OnItemClickListener
import com.solsavio.account.fragment.AttestationCallback
import dialog.AttestationDialog
import com.solsavio.pay.model.OrderModel
import app.refresh.RefreshCallback

class RechargeFragment : BaseFragment<FragmentRechargeBinding>(), RefreshCallback, PayContract.View {


    private val pageList: PageList by lazy {
        PageList()
    }
    private val adapter: OrderAdapter by lazy { OrderAdapter(arrayListOf()) }
    private val presenter: RechargePresenter by lazy { createPresenter(RechargePresenter::class.java) }

    override fun initData() {
        super.initData()
        onEmpty()
    }

    override fun initView() {
        super.initView()
        binding.xrvOrder.setAdapter(adapter, 1, 10, 10)
        presenter.setRecyclerView(binding.xrvOrder)
    }

    override fun onRetry() {
        // When pageList.onLoad() returns false, no request is made and the list's loading
        // indicator is stopped so it does not keep spinning.
        if (pageList.onLoad()) {
            presenter.loadOrders(pageList, "1")
        } else {
            binding.xrvOrder.finishLoading()
        }
    }

    override fun initListener() {
        super.initListener()
        // Every RxBus event goes to handlePayEvent, which only acts on the two pay actions.
        addDisposable(RxBus.instance.subscribe { pe: RxEvent -> handlePayEvent(pe) })
        presenter.getEmptyView().setOnEmptyRefreshListener(object : OnEmptyRefreshListener {
            override fun onEmptyRefresh() {
                onEmpty()
            }
        })
        binding.xrvOrder.setOnRefreshListener(this)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val orderModel = adapter.list[position]
                // Orders with payType "2" must confirm an attestation before anything happens.
                // Missing fields fall back to 0, 0.0 or an empty string.
                if ("2" == orderModel.payType) {
                    AttestationDialog.show(requireActivity(), binding.xrvOrder,
                        orderModel.evidenceTimeLen ?: 0L, orderModel.amount ?: 0.0,
                        orderModel.evidenceType ?: "",
                        object : AttestationCallback {
                            override fun onConfirm() {
                                presenter.confirmAttestation(orderModel.attestationId ?: "",
                                    orderModel.evidenceType ?: "")
                            }
                        }
                    )
                } else {
                    presenter.pay(orderModel.orderId ?: "", orderModel.payType ?: "")
                }
            }
        })
    }

    override fun onEmpty() {
        // pageList is reset before the request, so showOrders sees hasRefresh and replaces the
        // rows instead of adding to them.
        pageList.onRefresh()
        presenter.loadOrders(pageList, "1")
    }

    override fun showOrders(model: PageModel<OrderModel>?) {
        // The !! throws if the presenter passes a null model.
        pageList.totalCount = model!!.total
        if (pageList.hasRefresh) {
            adapter.list.clear()
        }
        val list = model.list
        if (list.isNotEmpty()) {
            adapter.addList(list)
        } else if (adapter.list.size == 0) {
            presenter.getEmptyView().showEmpty()
        }
        // currentCount is the number of rows shown, kept next to the totalCount set above.
        pageList.currentCount = adapter.list.size
    }

    /** Back from the pay app. */
    override fun onResume() {
        super.onResume()
        // The jump flag is cleared before the presenter queries the pay result.
        AlipayFactory.alipayJumpFlag = false
        presenter.queryPayResult()
    }

    private fun handlePayEvent(event: RxEvent) {
        when (event.action) {
            "com.solsavio.evidence.APP_PAY_SUCCESS" -> {
                val hasRechargeSuccess = event.getBoolean(true)
                if (hasRechargeSuccess) {
                    showDialog()
                    // After 5000 ms the waiting dialog closes, a toast shows, the list reloads and
                    // a user-info update is posted.
                    TimerUtil.schedule(object : TimerUtil.OnTaskListener {
                        override fun run() {
                            hideDialog()
                            showToast("支付成功")
                            onEmpty()
                            //通知更新会员信息
                            RxBus.instance
                                .post(RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"))
                        }
                    }, 5000L)
                } else {
                    // A success event whose flag is false only reloads the list.
                    onEmpty()
                }
            }
            "com.solsavio.evidence.APP_PAY_FAILURE" -> {
                onEmpty()
            }
        }
    }

}
