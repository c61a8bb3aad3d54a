/*
 * Declares the identity choice: the view adds nothing to BaseView, and the presenter takes the
 * chosen UserRoleModel through selectUser.
 */
package account.contract

import com.solsavio.common.model.UserRoleModel
import ui.base.BasePresenter
import ui.base.BaseView

/** The identity chosen after sign-in (UserIdentityActivity). */
interface UserSelectContract {

    interface View : BaseView {
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun selectUser(model: UserRoleModel)
    }
}
