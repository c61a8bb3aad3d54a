package contract

import com.solsavio.evidence.model.AccessDetailModel
import ui.base.BasePresenter
import ui.base.BaseView

/** The files of an online or audio-visual attestation (AudioVisualActivity). */
interface AudioVisualContract {
    interface View : BaseView

    abstract class Presenter : BasePresenter<View>() {
        abstract fun downloadFile(title: String, fileUrl: String?, video: Boolean)
        abstract fun downloadZip(model: AccessDetailModel)
    }
}
