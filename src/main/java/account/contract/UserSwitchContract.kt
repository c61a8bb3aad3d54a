package account.contract

import com.solsavio.common.model.UserRoleModel
import ui.base.BasePresenter
import ui.base.BaseView

/** Switching to another identity of the signed-in phone (SwitchActivity). */
interface UserSwitchContract {

    interface View : BaseView {
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun switchUser(model: UserRoleModel)
    }
}
