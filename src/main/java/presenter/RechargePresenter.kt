/*
 * Drives the order screens. loadOrders fetches one page of orders for a tab, and pay asks the
 * server to pay an order and opens the returned pay channel. queryPayResult later checks whether
 * that order appears among paid orders. pay and queryPayResult share orderNo: pay sets it on
 * success and queryPayResult consumes it once, so the check must run after the return from the pay
 * app and does nothing if no payment was started. confirmAttestation pays from the balance and
 * posts success on the RxBus.
 */
package presenter

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import com.solsavio.pay.model.OrderModel
import com.solsavio.pay.model.OrderPayModelV2
import com.solsavio.pay.subscribe.PaySubscribe
import com.solsavio.pay.utils.alipay.AlipayFactory
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import contract.PayContract
import ui.base.BasePresenter
import wechat.WechatConfig

/**
 * The order lists ("1" 待支付, "2" 已完成, "3" 交易取消); paying a pending order in the pay app, or
 * an evidence order from the balance. Back from the pay app the order is looked up and the result
 * goes through AlipayFactory's result handler (APP_PAY_SUCCESS or APP_PAY_FAILURE).
 */
class RechargePresenter : BasePresenter<PayContract.View>() {
    /**
     * Order number of the last started payment. queryPayResult clears it, so each payment is
     * checked at most once.
     */
    private var orderNo: String? = null

    fun loadOrders(pageList: PageList, type: String) {
        // Maps the tab to a server status: "1" → WAIT_PAY, "2" → SUCCESS, and any other value, "3"
        // included, → CANCEL.
        val status = when (type) {
            "1" -> "WAIT_PAY"
            "2" -> "SUCCESS"
            else -> "CANCEL"
        }
        val params = HttpParams().append("current", pageList.page).append("limit", pageList.pageLimit)
            .append("orderStatus", status).params()
        addDisposable(PaySubscribe.getOrderList(params).compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<PageModel<OrderModel>>() {
                override fun onSuccess(data: PageModel<OrderModel>?) {
                    getRecyclerView().finishLoading()
                    hideEmpty()
                    view?.showOrders(data ?: PageModel())
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    getRecyclerView().setState(msg, pageList.currentCount)
                }
            }))
    }

    fun pay(orderId: String, payType: String) {
        val params = HttpParams().append("orderNo", orderId).append("payType", payType).params()
        addDisposable(PaySubscribe.payOrder(params).compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<OrderPayModelV2>() {
                override fun onSuccess(data: OrderPayModelV2?) {
                    // Without a live activity the answer is dropped and orderNo keeps its earlier
                    // value.
                    val activity = getActivity() ?: return
                    orderNo = data?.orderNo
                    // payType "0" opens the scheme URL through AlipayFactory, and an empty string
                    // is passed when none came back. Any other payType launches a WeChat mini
                    // program with the returned userName and path.
                    if ("0" == payType) {
                        AlipayFactory.instance.startPay(activity, data?.orderInfo?.schemeUrl ?: "")
                    } else {
                        val req = WXLaunchMiniProgram.Req()
                        req.userName = data?.orderInfo?.userName
                        req.path = data?.orderInfo?.path
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                        // The WeChat API is created with the app id from WechatConfig.
                        WXAPIFactory.createWXAPI(activity, WechatConfig.getAppId()).sendReq(req)
                    }
                }

                override fun onFailure(throwable: Throwable?, msg: String?) = doResponse(msg)
            }))
    }

    /** Back from the pay app: whether the order being paid is paid now. */
    fun queryPayResult() {
        // orderNo is read and cleared before the request, so a second call finds null and returns
        // at once.
        val paying = orderNo ?: return
        orderNo = null
        // Fetches only the first page of ten paid orders. The order counts as paid when one of
        // them has an orderId equal to the saved number, e.g. a saved "A1" found on that page.
        val params = HttpParams().append("current", 1).append("limit", 10).append("orderStatus", "SUCCESS").params()
        addDisposable(PaySubscribe.getOrderList(params).compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<PageModel<OrderModel>>() {
                override fun onSuccess(data: PageModel<OrderModel>?) {
                    val paid = data?.list?.any { it.orderId == paying } == true
                    // The paid case and the unpaid case each pass their own result string to
                    // AlipayFactory's onPayResult, which turns it into the success or failure
                    // outcome.
                    AlipayFactory.instance.onPayResult(if (paid) "resultStatus={9000}" else "resultStatus={6001}")
                }

                override fun onFailure(throwable: Throwable?, msg: String?) = doResponse(msg)
            }))
    }

    fun confirmAttestation(attestationId: String, evidenceType: String) {
        addDisposable(PaySubscribe.payAttestation(attestationId).compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
                override fun onSuccess(data: Any?) {
                    // Shows the success message through doResponse, then posts APP_PAY_SUCCESS
                    // with false on the RxBus.
                    doResponse("支付成功")
                    RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_PAY_SUCCESS", false))
                }

                override fun onFailure(throwable: Throwable?, msg: String?) = doResponse(msg)
            }))
    }
}
