package contract

import com.solsavio.common.base.page.PageList
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.EvidenceModel
import ui.base.BasePresenter
import ui.base.BaseView

/**
 * Completed evidence per type (EvidenceListPresenter: folders, pay one or several) and storage
 * periods (PeriodManagementPresenter: keyword, file and hash types): each overrides only its own
 * members.
 */
interface EvidenceListContract {
    interface View : BaseView {
        fun showList(model: PageModel<EvidenceModel>?) {}

        fun showEvidenceList(model: PageModel<EvidenceModel>?) {}
    }

    abstract class Presenter : BasePresenter<View>() {
        open fun payEvidence(attestationId: String, evidenceType: String) {}

        open fun payBatch(list: List<String>, evidenceType: String) {}

        open fun loadEvidenceDetail(attestationId: String?) {}

        open fun loadEvidenceList(pageList: PageList, type: String, evidenceType: String, storageStatus: String, parentId: String?) {}

        open fun loadEvidenceList(pageList: PageList, evidenceType: String, storageStatus: String, keyword: String) {}

        open fun loadAllEvidence(pageList: PageList, type: String, parentId: String?) {}
    }
}
