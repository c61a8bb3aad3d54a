package contract

import ui.base.BasePresenter
import ui.base.BaseView

/** Applying to become a KOL (KolSubmitActivity and CertificationPresenter). */
interface CertificationContract {
    interface View : BaseView {

        /** The certificate is uploaded: its object key and the local picture. */
        fun setCertificate(objectKey: String, path: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun requestPermissions()
        abstract fun submitCertification(ossKey: String?, name: String?, select: Boolean)
    }
}
