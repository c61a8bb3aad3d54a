package contract

import com.solsavio.common.base.page.PageParams
import router.RouterHelper
import com.solsavio.evidence.model.EvidenceModel
import ui.base.BasePresenter
import ui.base.BaseView

/** The not-uploaded evidence list (EvidenceListPresenter2): every record at once, no paging. */
interface ListContract {
    interface View : BaseView {
        fun showToast(message: String?)
        fun showDialog()
        fun hideDialog()
        fun navigation(path: String): RouterHelper.Navigation
        fun navigation(path: String, params: PageParams): RouterHelper.Navigation

        fun showList(list: List<EvidenceModel>)
    }

    abstract class ListPresenter : BasePresenter<View>() {
        abstract fun loadAll()

        abstract fun loadEvidenceList(evidenceType: String, storageStatus: String)
    }
}
