package contract

import android.graphics.Bitmap
import com.solsavio.evidence.model.EvidenceDetailModel
import ui.base.BasePresenter
import ui.base.BaseView

/** One evidence picture, to open or to share with its watermark and QR code (EvidencePicActivity). */
interface EvidencePicContract {
    interface EvidencePicView : BaseView {
        fun onFileDownloaded(url: String?)
        fun setQrCode(bit: Bitmap)
    }

    abstract class Presenter : BasePresenter<EvidencePicView>() {
        abstract fun shareQrCode(mappingId: String)
        abstract fun openImage(filePath: String?, bundle: EvidenceDetailModel?)
        abstract fun saveWithWatermark(bundle: EvidenceDetailModel, sourcePath: String?)
        abstract fun downloadFile(bundle: EvidenceDetailModel?)
    }
}
