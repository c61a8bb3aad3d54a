/*
 * Binds the online evidence list view, fed a nullable page, to a presenter that loads pages of one
 * evidence kind. The presenter also fetches a detail by ano and type, and updates one record by
 * kind and attNo.
 */
package contract

import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.OnlineModel
import ui.base.BasePresenter
import ui.base.BaseView

/** Online evidence of one kind (OnlineFragment). */
interface OnlineEvidenceContract {
    interface View : BaseView {
        fun showOnlineList(model: PageModel<OnlineModel>?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadAccessDetail(ano: String?, type: String?)
        abstract fun loadOnlineList(pageList: PageList, evidenceKind: String)
        abstract fun updateOnlineEvidence(evidenceKind: String?, attNo: String?)
    }
}
