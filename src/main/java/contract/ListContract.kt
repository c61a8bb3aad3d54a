package contract

import com.solsavio.evidence.model.EvidenceModel
import ui.base.BasePresenter
import ui.base.BaseView

/** The not-uploaded evidence list (EvidenceExtrasPresenter): every record at once, no paging. */
interface ListContract {
    interface View : BaseView {
        fun showList(list: List<EvidenceModel>)
    }

    abstract class ListPresenter : BasePresenter<View>() {
        abstract fun loadAll()

        abstract fun loadEvidenceList(evidenceType: String, storageStatus: String)
    }
}
