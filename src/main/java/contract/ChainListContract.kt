/*
 * The chain list view receives one page at a time, possibly null; its presenter loads pages
 * through a PageList filtered by evidence type, storage status and keyword, and fetches one detail
 * by ano and type.
 */
package contract

import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.ChainModel
import ui.base.BasePresenter
import ui.base.BaseView

/** The chain attestation list of one tab (ChainFragment). */
interface ChainListContract {
    interface View : BaseView {
        fun showList(model: PageModel<ChainModel>?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadAccessDetail(ano: String?, type: String?)
        abstract fun loadChainList(pageList: PageList, evidenceType: String?, storageStatus: String?, searchKeyword: String?)
    }
}
