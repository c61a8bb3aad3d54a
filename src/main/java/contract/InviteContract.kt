package contract

import android.graphics.Bitmap
import ui.base.BasePresenter
import ui.base.BaseView

/** The invite tab (InviteFragment and InviteSharePresenter). */
interface InviteContract {
    interface InviteView : BaseView {

        /** The invitation code and the QR picture of its sign-up link. */
        fun setQrCode(code: String?, bitmap: Bitmap)
    }

    abstract class InvitePresenter : BasePresenter<InviteView>() {
        abstract fun loadInviteQr()
        abstract fun shareQrCode(kolName: String, bitmap: Bitmap?)
        abstract fun saveQrCode(kolName: String, bitmap: Bitmap?)
        abstract fun showInviteCode(inviteCode: String?)
    }
}
