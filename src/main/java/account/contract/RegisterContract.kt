package account.contract

import com.solsavio.common.model.ServiceModel
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.widget.textview.TimeTextView
import ui.base.BasePresenter
import ui.base.BaseView

/** Register (RegisterPresenter and RegisterActivity): it signs in after registering. */
interface RegisterContract {

    interface RegisterView : BaseView {

        fun showServiceList(list: List<ServiceModel>?)

        /** The picture code for the typed phone (Base64), or null to clear it. */
        fun showPicCodeBase64(base64: String?)

        /** The arithmetic picture whose answer goes with the SMS request. */
        fun showPicCode(data: UserMsgCodeModel)

        fun clearCodeInput()
    }

    abstract class Presenter : BasePresenter<RegisterView>() {
        abstract fun sendCode(code: String, phoneNumber: String, view: TimeTextView)

        abstract fun submitRegister(select: Boolean, phone: String?, vcode: String?, password: String?, picCode: String?)

        abstract fun loadMsgCodeInfo()

        abstract fun requestSmsCode(picCode: String?, phone: String?, view: TimeTextView)

        abstract fun onPhoneChanged(force: Boolean, phone: String)
    }
}
