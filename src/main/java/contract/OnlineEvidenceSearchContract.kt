/*
 * Reuses the online list view, so results arrive through showOnlineList; the presenter matches the
 * non-search one except that loading also takes a keyword.
 */
package contract

import com.solsavio.common.base.page.PageList
import ui.base.BasePresenter

/** Keyword search over the online evidence of one kind (OnlineSearchActivity). */
interface OnlineEvidenceSearchContract {
    interface View : OnlineEvidenceContract.View

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadAccessDetail(ano: String?, type: String?)
        abstract fun loadOnlineListByKeyword(pageList: PageList, evidenceKind: String, keyword: String)
        abstract fun updateOnlineEvidence(evidenceKind: String?, attNo: String?)
    }
}
