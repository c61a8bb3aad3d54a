package contract

import com.solsavio.common.model.PageModel
import com.solsavio.pay.model.OrderModel
import ui.base.BaseView

/** The order list (RechargeFragment and its fellows with presenter.RechargePresenter). */
interface PayContract {
    interface View : BaseView {
        fun showOrders(model: PageModel<OrderModel>?)
    }
}
