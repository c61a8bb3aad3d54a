package account.contract

import com.solsavio.common.model.ServiceModel
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.widget.textview.TimeTextView
import ui.base.BasePresenter
import ui.base.BaseView

/**
 * Sign-in (LoginPresenter) and password reset (PasswordResetPresenter): SMS code, picture codes and
 * the notary choice are common to both.
 */
interface LoginContract {

    interface View : BaseView {

        /** The notary offices to choose from. */
        fun showServices(list: List<ServiceModel>?)

        /** The picture code for the typed phone (Base64), or null to clear it. */
        fun setPicCode(code: String?)

        /** The arithmetic picture whose answer goes with the SMS request. */
        fun showPicCode(data: UserMsgCodeModel)

        /** Clears the picture-code answer after a failed submit. */
        fun clearCodeInput()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun sendVerifyCode(picCode: String?, phone: String?, view: TimeTextView)

        abstract fun sendPhoneCode(code: String, phoneNumber: String, view: TimeTextView)

        abstract fun loadMsgCodeInfo()

        abstract fun onPhoneChanged(force: Boolean, phone: String)

        open fun login(phone: String?, password: String?, vcode: String?, switch: Boolean, picCode: String?) {}

        open fun resetPassword(phone: String?, password: String?, vcode: String?, picCode: String?) {}
    }
}
