package account.contract

import com.solsavio.common.model.UserRoleModel
import router.RouterHelper
import ui.base.BasePresenter
import ui.base.BaseView

/** The identity chosen after sign-in (UserIdentityActivity). */
interface UserSelectContract {

    interface View : BaseView {
        override fun showDialog()
        override fun hideDialog()
        override fun navigation(path: String): RouterHelper.Navigation
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun selectUser(model: UserRoleModel)
    }
}
