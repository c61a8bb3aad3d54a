package account.contract

import android.app.Activity
import ui.base.BasePresenter
import ui.base.BaseView

/** Recharge (RechargeActivity and account.presenter.RechargePresenter). */
interface PayContract {
    interface View : BaseView {

        /** The open screen registered under the route path, if any. */
        fun findActivity(path: String): Activity?
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun queryPayResult()
        abstract fun submitPayment(amount: String?, payType: String)
        abstract fun queryOrderStatus()
        abstract fun finishOnSuccess()
    }
}
