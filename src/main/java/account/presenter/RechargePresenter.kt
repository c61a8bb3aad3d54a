/*
 * Drives a recharge flow: submitPayment checks the amount, creates a recharge order on the server,
 * and hands the returned order info either to Alipay (payType "0") or to a WeChat mini program,
 * keeping the order number. Later, queryOrderStatus fetches the first page of orders and looks for
 * that number. A SUCCESS status leads to queryPayResult, which shows a dialog for five seconds,
 * posts a user-info update event and finishes the activity; any other result goes to
 * finishOnSuccess. orderNo is the only state shared between the two steps, so matching depends on
 * an earlier successful submitPayment.
 */
package account.presenter

import android.text.TextUtils
import app.evidence.callback.EvidenceResponseSubscriber
import account.contract.PayContract
import com.solsavio.base.utils.TimerUtil
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.pay.model.OrderModel
import com.solsavio.pay.model.OrderPayModelV2
import com.solsavio.pay.subscribe.PaySubscribe
import com.solsavio.pay.utils.alipay.AlipayFactory
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import wechat.WechatConfig

internal class RechargePresenter : PayContract.Presenter(){
    /**
     * Set only when order creation succeeds; while it is null or empty, queryOrderStatus accepts
     * the first order on the page.
     */
    private var orderNo: String? = null
    override fun queryPayResult() {
        view?.showDialog()
        // After 5000 ms the dialog is hidden, the user-info update event is posted and the current
        // activity is finished.
        TimerUtil.schedule(
            {
                view?.hideDialog()
                RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"))
                getActivity()?.finish()
            }, 5000
        )
    }

    override fun submitPayment(amount: String?, payType: String) {
        if (TextUtils.isEmpty(amount)) {
            view?.showToast("请输入充值数额")
            return
        }
        // Only the exact string "0" is rejected here; values such as "00" or "0.5" go to the
        // server unchanged.
        if ("0" == amount) {
            view?.showToast("请输入有效整数金额数值")
            return
        }
        val params =
            HttpParams().append("amount", amount).append("channel", "2").append("payType", payType)
                .append("phoneNumber", AccountHelper.getMobile())
        // payType "0" selects Alipay, so the server also receives the app scheme to return to
        // after payment.
        if (payType == "0") {
            params.append("thirdPartSchema", "evi://pay/")
        }
        addDisposable(PaySubscribe.createRechargeOrder(params.params()).compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<OrderPayModelV2>() {
                override fun onStart() {
                    super.onStart()
                    view?.showDialog()
                }

                override fun onFailure(e: Throwable?, msg: String?) {
                    super.onFailure(e, msg)
                    doResponse(msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideDialog()
                }

                override fun onSuccess(v: OrderPayModelV2?) {
                    super.onSuccess(v)
                    if (v != null) {
                        orderNo = v.orderNo
                        if ("0" == payType) {
                            // A missing schemeUrl is passed to startPay as an empty string.
                            AlipayFactory.instance.startPay(getActivity()!!, v.orderInfo?.schemeUrl ?: "")
                        } else {
                            // Any payType other than "0" opens the release build of the WeChat
                            // mini program named by the order's userName, at its path.
                            val appid = WechatConfig.getAppId()
                            val api = WXAPIFactory.createWXAPI(getActivity(), appid)
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = v.orderInfo?.userName
                            req.path = v.orderInfo?.path
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
                            api.sendReq(req)
                        }
                    }else{
                        // A null body is routed through onFailure with no message, so doResponse
                        // receives null.
                        this.onFailure(null,null)
                    }
                }
            })
        )
    }

    override fun queryOrderStatus() {
        addDisposable(
            PaySubscribe.getOrderList(
                HttpParams()
                    .append("type", "1")
                    .append("current", "1")
                    .append("limit", "10").params()
            ).compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<PageModel<OrderModel>>() {

                    override fun onStart() {
                        super.onStart()
                        view?.showDialog()
                    }

                    // A failed query is handled like an unpaid order: the update event is still
                    // posted and the order screen is closed.
                    override fun onFailure(e: Throwable?, msg: String?) {
                        super.onFailure(e, msg)
                        finishOnSuccess()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideDialog()
                    }

                    override fun onSuccess(model: PageModel<OrderModel>?) {
                        super.onSuccess(model)
                        var temp: OrderModel? = null
                        if (model != null && model.data != null) {
                            //获取一条匹配的订单
                            temp = model.data?.filter {
                                // Keeps every order when orderNo is empty, otherwise only orders
                                // whose orderId equals it. For example, orderNo "A1" with the page
                                // [B2, A1] picks A1.
                                TextUtils.isEmpty(orderNo) || TextUtils.equals(
                                    it?.orderId,
                                    orderNo
                                )
                            }?.firstOrNull()
                        }
                        // Counts as paid only when a matching order exists and its status is
                        // exactly "SUCCESS".
                        val isSuccess = temp != null && "SUCCESS" == temp!!.orderStatus
                        if (isSuccess) {
                            queryPayResult()
                        } else {
                            finishOnSuccess()

                        }
                    }
                })
        )
    }

    /**
     * Posts the same update event as queryPayResult, then closes the activity found under the
     * route "/account/OrderActivity", if any.
     */
    override fun finishOnSuccess(){
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"))
        view?.findActivity("/account/OrderActivity")?.finish()
    }
}
