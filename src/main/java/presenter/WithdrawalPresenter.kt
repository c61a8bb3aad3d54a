/*
 * Validates and sends a commission withdrawal. submit checks the amount and the bank fields in a
 * fixed order, then posts them with the invoice keys and shows a loading dialog while the request
 * runs. On success it shows a toast, posts a commission update and closes the screen.
 */
package presenter

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.account.model.WithdrawalInfoModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import ui.base.BasePresenter
import ui.base.BaseView

/** Sends a commission withdrawal with the bank details and the invoice keys. */
class WithdrawalPresenter : BasePresenter<BaseView>() {

    fun submit(bankExtras: String, bankCode: String, bank: String, bankName: String, model: WithdrawalInfoModel, urlList: ArrayList<String>) {
        // Toasts and dialogs come from a BaseActivity, so any other activity, or none, means
        // nothing happens.
        val activity = getActivity() as? BaseActivity<*> ?: return
        // A missing amount counts as 0.0 and fails the first check.
        val amount = model.amount ?: 0.0
        // The first failing check wins and shows one toast: e.g. amount 50.0 with an empty
        // bankName shows 请输入开户名 even if bank and bankCode are empty too. bankExtras is not
        // checked.
        when {
            amount <= 0.0 -> activity.showToast("暂无可提现佣金")
            bankName.isEmpty() -> activity.showToast("请输入开户名")
            bank.isEmpty() -> activity.showToast("请输入开户银行")
            bankCode.isEmpty() -> activity.showToast("请输入银行卡号")
            else -> {
                // appendAny and paramsAny carry non-string values, here the Double amount and the
                // list of keys.
                val params = HttpParams().appendAny("amount", amount).appendAny("bankName", bankName)
                    .appendAny("bank", bank).appendAny("bankCode", bankCode).appendAny("bankExtras", bankExtras)
                    .appendAny("invoiceUrls", urlList).paramsAny()
                addDisposable(AccountSubscribe.submitWithdrawal(params).compose(SchedulerProvider.ioToMain())
                    .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
                        override fun onRequestStart() = activity.showDialog()

                        override fun onSuccess(data: Any?) {
                            activity.showToast("提现申请已提交")
                            // Posted on the RxBus before finish, for subscribers to the
                            // commission-update action.
                            RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_COMMISSION_UPDATE"))
                            activity.finish()
                        }

                        override fun onFailure(throwable: Throwable?, msg: String?) = doResponse(msg)

                        override fun onComplete() {
                            super.onComplete()
                            // The loading dialog is hidden after the base completion handling.
                            activity.hideDialog()
                        }
                    }))
            }
        }
    }
}
