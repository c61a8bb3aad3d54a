/*
 * Holds two independent view and presenter pairs. DetailView and DetailPresenter serve the scene
 * evidence detail: load it by attestation id, open or share it, change its label, and download a
 * PDF to open it.
 */
package contract

import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.EvidenceDetailModel
import ui.base.BasePresenter
import ui.base.BaseView

/** Detail of a scene evidence (EvidenceDetailActivity), and the attestation actions of EvidenceMultiPicPayActivity. */
interface DetailContract {
    interface DetailView : BaseView {
        fun showDetail(model: EvidenceDetailModel?)
        fun updateLabel(label: String?)
    }

    abstract class DetailPresenter : BasePresenter<DetailView>() {
        abstract fun downloadAndOpenPdf(pdfUrl: String?, fileName: String?, fileType: String?)
        abstract fun changeFileLabel(attestationId: String?, label: String?)
        abstract fun loadDetail(attestationId: String?)
        abstract fun openDetail(model: EvidenceDetailModel)
        abstract fun shareEvidence(model: EvidenceDetailModel)
    }

    /**
     * The second pair, for the pay screen: only a label comes back to this view, while its
     * presenter changes labels, downloads certificates and routes on an access detail model.
     */
    interface View : BaseView {
        fun updateLabel(label: String?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun changeLabel(id: String?, label: String?, isFile: Boolean)
        abstract fun downloadCertificate(pdfUrl: String?)
        abstract fun route(model: AccessDetailModel)
    }
}
