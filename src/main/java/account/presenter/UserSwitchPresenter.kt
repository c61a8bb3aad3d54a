/*
 * Switches the logged-in account to another role. It fetches the role's user record and, only on
 * success, saves the user and role, tears down the shared OssFactory instance, broadcasts a switch
 * event and closes the screen. Failures go to doResponse and leave the stored account unchanged.
 */
package account.presenter

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.helper.AccountHelper
import account.contract.UserSwitchContract

/**
 * Mark: 用户切换
 */
class UserSwitchPresenter : UserSwitchContract.Presenter() {
    override fun switchUser(model: UserRoleModel) {
        addDisposable(AccountSubscribe.getUserInfo(model.user_id.toString())
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<UserModel?>() {
                override fun onSuccess(user: UserModel?) {
                    super.onSuccess(user)
                    AccountHelper.saveUser(user)
                    AccountHelper.saveUserRole(model)
                    OssFactory.instance.destroy()
                    // The event is posted after the new user and role are stored, so any RxBus
                    // subscriber that reads AccountHelper on receiving this action string finds
                    // the new account.
                    RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_SWITCH"))
                    getActivity()?.finish()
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
