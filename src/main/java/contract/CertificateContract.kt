/*
 * Binds the certificate view, told once a picture is saved, to a presenter that downloads the
 * picture or saves it from a path.
 */
package contract

import ui.base.BasePresenter
import ui.base.BaseView

/** The certificate picture, saved to the album (CertificateActivity). */
interface CertificateContract {
    interface CertificateView : BaseView {
        fun onImageSaved(url: String?)
    }

    abstract class Presenter : BasePresenter<CertificateView>() {
        abstract fun saveImage(filePath: String?, fileUrl: String)
        abstract fun downloadImage(fileUrl: String)
    }
}
