package account.presenter

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.Schedulers
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.utils.helper.AccountHelper
import account.contract.UserSelectContract

/**
 * Mark: 用户选择
 */
class UserSelectPresenter : UserSelectContract.Presenter() {

    override fun selectUser(model: UserRoleModel) {
        // This loads the user the same way as switching but skips the OSS teardown and the bus
        // event. Result code 10000 is set before navigating to MainActivity, and this screen is
        // finished after navigation.
        addDisposable(AccountSubscribe.getUserInfo(model.user_id.toString())
            .compose(Schedulers.io())
            .subscribeWith(object : EvidenceResponseSubscriber<UserModel?>() {
                override fun onSuccess(user: UserModel?) {
                    super.onSuccess(user)
                    // 切换默认角色
                    AccountHelper.setUser(user)
                    AccountHelper.setRole(model)
                    getActivity()?.setResult(10000)
                    getView()?.navigation(
                        "/app/MainActivity"
                    )?.finish()
                }

                override fun onStart() {
                    super.onStart()
                    getView()?.showDialog()
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                    super.onFailure(t, msg)
                    doResponse(msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    getView()?.hideDialog()
                }
            })
        )
    }
}
