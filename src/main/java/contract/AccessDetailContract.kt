/*
 * Binds the attestation detail view, which shows a detail model and a label, to a presenter that
 * downloads the PDF or the whole attestation and updates the label by id.
 */
package contract

import com.solsavio.evidence.model.AccessDetailModel
import ui.base.BasePresenter
import ui.base.BaseView

/** Detail of a chain or online attestation (AccessDetailActivity). */
interface AccessDetailContract {
    interface View : BaseView {
        fun showDetail(model: AccessDetailModel?)
        fun setLabel(label: String?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun downloadPdf(pdfUrl: String?)
        abstract fun updateLabel(id: String?, label: String?, isFile: Boolean)
        abstract fun download(model: AccessDetailModel)
    }
}
