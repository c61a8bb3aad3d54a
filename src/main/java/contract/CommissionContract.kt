/*
 * Declares only the view side: the commission tab gets a nullable page of commissions and a
 * nullable commission detail, with no presenter here.
 */
package contract

import com.solsavio.account.model.CommissionDetailModel
import com.solsavio.account.model.CommissionModel
import com.solsavio.common.model.PageModel
import ui.base.BaseView

/** The commission tab (CommissionFragment and mvp.CommissionPresenter). */
interface CommissionContract {
    interface View : BaseView {
        fun onCommissionList(result: PageModel<CommissionModel>?)
        fun onCommissionDetail(result: CommissionDetailModel?)
    }
}
