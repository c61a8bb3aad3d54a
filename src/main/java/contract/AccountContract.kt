package contract

import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.UserInfoModel
import ui.base.BasePresenter
import ui.base.BaseView

/** The account tab (AccountFragment and AccountPresenter). */
interface AccountContract {
    interface AccountView : BaseView {

        fun showUserInfo(data: UserInfoModel?)

        fun updateAuthStatus(data: AuthModel?)

        /** Unread messages: the badge on the message entry. */
        fun showMessageCount(unReadCount: Long)

        /** Orders waiting for payment: the tip above the order entry. */
        fun showWaitPayCount(waitPayCount: Int?)
    }

    abstract class AccountBasePresenter : BasePresenter<AccountView>() {
        abstract fun loadUserInfo()

        abstract fun loadAuthInfo()

        abstract fun loadNotifyCount()
    }
}
