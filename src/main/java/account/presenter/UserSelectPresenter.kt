/*
 * Makes the chosen role the active one. It fetches the user record for the role's user_id and, on
 * success, stores the user and then the role through AccountHelper before opening the main screen.
 * The dialog is shown in onStart and hidden in onComplete, and failures go to doResponse without
 * saving anything.
 */
package account.presenter

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
import account.contract.UserSelectContract

/**
 * Mark: 用户选择
 */
class UserSelectPresenter : UserSelectContract.Presenter() {

    override fun selectUser(model: UserRoleModel) {
        addDisposable(AccountSubscribe.getUserInfo(model.user_id.toString())
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<UserModel?>() {
                override fun onSuccess(user: UserModel?) {
                    super.onSuccess(user)
                    // 切换默认角色
                    AccountHelper.saveUser(user)
                    AccountHelper.saveUserRole(model)
                    // Result code 10000 is set on the current activity before navigation. finish()
                    // then runs on whatever navigation returns, and is skipped when that is null.
                    getActivity()?.setResult(10000)
                    view?.navigation(
                        "/app/MainActivity"
                    )?.finish()
                }

                override fun onStart() {
                    super.onStart()
                    view?.showDialog()
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                    super.onFailure(t, msg)
                    doResponse(msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideDialog()
                }
            })
        )
    }
}
