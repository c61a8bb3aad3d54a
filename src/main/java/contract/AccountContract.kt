package contract

import com.solsavio.common.base.page.PageParams
import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.UserInfoModel
import router.RouterHelper
import ui.base.BasePresenter
import ui.base.BaseView

/** The account tab (AccountFragment and AccountPresenter). */
interface AccountContract {
    interface AccountView : BaseView {
        override fun showToast(message: String?)
        override fun showDialog()
        override fun hideDialog()
        override fun navigation(path: String): RouterHelper.Navigation
        override fun navigation(path: String, params: PageParams?): RouterHelper.Navigation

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
