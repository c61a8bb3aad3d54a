/*
 * Every view and presenter member has an empty default body. So a side that leaves a member out
 * compiles fine, and calling that member then does nothing.
 */
package contract

import com.solsavio.common.base.page.PageList
import com.solsavio.common.imageloader.album.MediaBean
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.EvidenceModel
import ui.base.BasePresenter
import ui.base.BaseView

/**
 * Evidence submit (EvidenceSubmitPresenter) and evidence search (EvidencePresenter): each side
 * overrides only its own members.
 */
interface EvidenceContract {
    interface View : BaseView {
        /**
         * A null page can reach this method, so implementations must handle it.
         */
        fun showEvidenceList(model: PageModel<EvidenceModel>?) {}

        fun onAlbumSelected(albumPaths: List<MediaBean>) {}

        fun onFirstPhotoSubmitted(id: String) {}
    }

    abstract class Presenter : BasePresenter<View>() {
        open fun payAttestation(attestationId: String, evidenceType: String) {}

        open fun loadEvidenceDetail(attestationId: String?) {}

        open fun loadEvidenceList(pageList: PageList, labelOrLocation: String) {}

        open fun submitEvidence(bundle: FileInfoModel) {}
    }
}
