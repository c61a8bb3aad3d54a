/*
 * Drives an account screen: it fetches profile, verification, counters, roles and storage settings
 * through AccountSubscribe and CommonSubscribe, caches results in AccountHelper or ConfigHelper,
 * and pushes them to the view. Each load follows one pattern: build the request, compose it with
 * SchedulerProvider.ioToMain, subscribe an EvidenceResponseSubscriber, and register the result
 * with addDisposable from the base presenter. The AuthModel that loadAuthInfo hands to
 * view.updateAuthStatus is what routeByAuthStatus and requestStorageForKol later receive. Those
 * two methods choose a page, dialog or toast from its userType, realStatus, personalRealStatus and
 * kolStatus fields. Navigation and every message go through the view, which may be null, so each
 * call is null-safe and is skipped with no view attached.
 */
package account.presenter

import dialog.AlertDialogBuilder
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.EvidenceStorageConfigModel
import com.solsavio.common.model.MainInfoModel
import com.solsavio.common.model.UserInfoModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import callback.ConfirmListener
import app.evidence.callback.EvidenceResponseSubscriber
import permissions.PermissionResultCallback
import permissions.PermissionRequest
import com.yanzhenjie.permission.runtime.Permission
import contract.AccountContract.AccountBasePresenter

class AccountPresenter : AccountBasePresenter() {
    fun logout() {
        // Only the confirm callback acts; cancelling closes the dialog and keeps the session.
        AlertDialogBuilder.with(getContext()).setOnDialogListener(object : ConfirmListener {
            override fun onConfirm() {
                // The message is shown before signOut runs.
                view?.showToast("成功退出")
                AccountHelper.signOut()
            }

            override fun onCancel() {
            }
        }).setParams("退出登录", "是否确认退出登录？", "退出", "取消").show()
    }

    override fun loadUserInfo() {
        addDisposable(
            AccountSubscribe.userInfo()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<UserInfoModel>() {
                    // The bean is stored before anything is shown, so later readers of
                    // AccountHelper see the fresh copy.
                    override fun onSuccess(bean: UserInfoModel?) {
                        super.onSuccess(bean)
                        AccountHelper.saveUserInfo(bean)
                        // Other subscribers learn of the new profile through the bus; the second
                        // argument is passed as false.
                        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE", false))
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Shows what AccountHelper now holds rather than the raw response, so it
                        // is the copy saved in onSuccess.
                        view?.showUserInfo(AccountHelper.getUserInfo())
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        // doResponse receives the server message for shared error handling; no
                        // view update happens on this path.
                        doResponse(errorMsg)
                    }
                })
        )
    }


    override fun loadAuthInfo() {
        addDisposable(
            AccountSubscribe.authInfo()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<AuthModel>() {

                    // There is no onFailure override, so a failed request leaves the verified flag
                    // and the view's auth status unchanged.
                    override fun onSuccess(bean: AuthModel?) {
                        super.onSuccess(bean)
                        // A null bean counts as not verified, and the view still receives the null
                        // so it can react to missing data.
                        var verified = false
                        if (bean != null) {
                            // Individuals ("0") are verified only by personalRealStatus 3. Any
                            // other userType is verified if either status is 3: userType "1",
                            // realStatus 2 and personalRealStatus 3 gives true.
                            verified =
                                if ("0" == bean.userType) {
                                    //个人
                                    3 == bean.personalRealStatus
                                } else {
                                    3 == bean.realStatus || 3 == bean.personalRealStatus
                                }
                        }
                        AccountHelper.setRealNameVerified(verified)
                        view?.updateAuthStatus(bean)
                    }
                })
        )
    }

    override fun loadNotifyCount() {
        addDisposable(
            AccountSubscribe.notifyCount()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Int>() {
                    override fun onSuccess(bean: Int?) {
                        super.onSuccess(bean)
                        // A null count shows as 0, and the Int is widened to the Long that
                        // showMessageCount takes.
                        view?.showMessageCount((bean ?: 0).toLong())
                    }
                })
        )
    }

    fun loadPendingCount() {
        addDisposable(
            AccountSubscribe.pendingCount()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Long>() {
                    override fun onSuccess(t: Long?) {
                        super.onSuccess(t)
                        // A null count shows as 0; the Long is converted with toInt for
                        // showWaitPayCount.
                        view?.showWaitPayCount((t ?: 0).toInt())
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }
                })
        )
    }

    /**
     * With no auth data yet, this only starts a load and shows a wait message. The caller has to
     * invoke it again once updateAuthStatus delivers a bean.
     */
    fun routeByAuthStatus(bean: AuthModel?) {
        // A missing bean leads to a reload, whose result arrives only through the view's
        // updateAuthStatus.
        if (bean == null) {
            view?.showToast("正在加载,请稍后...")
            loadAuthInfo()
        } else {
            val userType = bean.userType
            val realStatus = bean.realStatus
            // realStatus 0 is not yet submitted, 1 is under review, 2 is rejected and 3 is
            // approved, as the branches below treat them. Other values do nothing.
            when (realStatus) {
                0 -> {
                    // In the enterprise build an authenticated user with status 0 gets the
                    // rejection dialog. Anyone else there goes to the person selection page.
                    if (AppConfig.isEnterprise()) {
                        if (AccountHelper.isAuthenticated()) {
                            showRealNameRejected(bean)
                        } else {
                            view?.navigation("/account/PersonSelectActivity")
                        }
                    } else {
                        // Outside the enterprise build, individuals pick a certification method,
                        // and other account types go straight to the company form with the current
                        // bean.
                        if (userType == "0") {
                            view?.navigation("/account/CertificationSelectActivity")
                        } else {
                            view?.navigation(
                                "/account/CompanySubmitActivity", PageParams().append(
                                    "bundleBean", bean
                                )
                            )
                        }
                    }
                }
                1 -> {
                    view?.showToast("审核中")
                }
                2 -> {
                    // Rejected individuals get a one-button dialog quoting rejectReson that leads
                    // back to person selection. Other types get the company rejection dialog,
                    // which can also give up enterprise auth.
                    if (userType == "0") {
                        AlertDialogBuilder.with(getContext())
                            .setOnDialogListener(object : ConfirmListener {
                                override fun onConfirm() {
                                    view?.navigation("/account/PersonSelectActivity")
                                }

                                override fun onCancel() {
                                }
                            }).setSingleParams("个人实名认证失败", "您的实名认证失败，原因是\n" + bean.rejectReson, "重新认证")
                            .show()
                    } else {
                        showRealNameRejected(bean)

                    }
                }
                3 -> {
                    // An approved account opens its detail page, chosen by userType, with the bean
                    // passed along as "bundleBean".
                    val path = if (userType == "0") {
                        "/account/PersonActivity"
                    } else {
                        "/account/CompanyActivity"
                    }
                    view?.navigation(path, PageParams().append("bundleBean", bean))
                }
                else -> {
                }
            }
        }
    }

    fun cancelAccount() {
        // The enterprise build only shows an information dialog and never navigates; other builds
        // open the cancellation page.
        if (AppConfig.isEnterprise()) {
            AlertDialogBuilder.with(getContext())
                .setSingleParams(
                    "注销账户",
                    "注销账户涉及账户内所有电子证据的清理删除等，请联系客服 0000-00000000（工作日9:00-19:00） 处理注销流程。",
                    "好的"
                ).show()
        } else {
            view?.navigation("/account/CancellationActivity")
        }
    }


    /**
     * Like routeByAuthStatus, a null bean only reloads auth info, and the caller must call again
     * with the delivered bean.
     */
    fun requestStorageForKol(bean: AuthModel?) {
        if (bean == null) {
            view?.showToast("正在加载,请稍后...")
            loadAuthInfo()
            return
        }
        // Everything after this runs only if the storage permission group is granted; a denial
        // ends the flow silently.
        PermissionRequest.create(getContext()).setPermissionCallback(
            object : PermissionResultCallback {
                override fun onResult(result: Boolean) {
                    if (result) {
                        // Only individual accounts can apply; other types get an information
                        // dialog whose buttons do nothing.
                        if (bean.userType == "0") {

                            // Verification is read from AccountHelper, not from the bean. A user
                            // still under review (realStatus 1) gets a toast; anyone else is
                            // prompted to verify first.
                            if (!AccountHelper.isAuthenticated()) {
                                if (bean.realStatus == 1) {
                                    view?.showToast("用户实名审核中")
                                } else {
                                    AlertDialogBuilder.with(getContext())
                                        .setOnDialogListener(object :
                                            ConfirmListener {
                                            override fun onConfirm() {
                                                when (bean.realStatus) {
                                                    0 -> view?.navigation("/account/PersonSelectActivity")
                                                    1 -> view?.showToast("用户实名审核中")
                                                    2 -> view?.navigation("/account/PersonSelectActivity")
                                                    else -> {
                                                    }
                                                }
                                            }

                                            override fun onCancel() {
                                            }
                                        })
                                        .setSingleParams("实名认证", "本次活动需实名认证后才可参与哦～", "去实名")
                                        .show()
                                }
                            } else {
                                // kolStatus 0 and 3 both offer the KOL notice page. 1 means an
                                // application is under review, 2 opens the KOL page, and other
                                // values do nothing.
                                when (bean.kolStatus) {
                                    0, 3 -> {
                                        AlertDialogBuilder.with(getContext())
                                            .setOnDialogListener(object :
                                                ConfirmListener {
                                                override fun onConfirm() {
                                                    //点击确定跳转KOL 认证须知页面
                                                    view?.navigation(
                                                        "/account/KolTipsActivity", PageParams().append("bundleBean", bean)
                                                    )
                                                }

                                                override fun onCancel() {
                                                }
                                            })
                                            .setSingleParams(
                                                "法律KOL推广分佣",
                                                "该权限暂时仅面向法律工作者提供，提交相关资料即可获得分佣权限。",
                                                "好的"
                                            ).show()
                                    }

                                    1 -> {
                                        view?.showToast("您已申请成为KOL，认证审核中")
                                    }
                                    2 -> {
                                        view?.navigation(
                                            "/account/KolActivity", PageParams().append("bundleBean", bean)
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            }

                        } else {
                            AlertDialogBuilder.with(getContext())
                                .setOnDialogListener(object :
                                    ConfirmListener {
                                    override fun onConfirm() {
                                    }

                                    override fun onCancel() {
                                    }
                                })
                                .setSingleParams("企业KOL推广分佣", "该功能暂时仅面向个人用户开放。若您的企业有推广分佣需要，请联系客服进行合作沟通。。", "好的")
                                .show()
                        }
                    }
                }
            }).request(Permission.Group.STORAGE)

    }

    fun openScanner() {
        // The scanner opens only after the camera permission group is granted; a refusal does
        // nothing.
        PermissionRequest.create(getContext()).setPermissionCallback(
            object : PermissionResultCallback {
                override fun onResult(result: Boolean) {
                    if (result) {
                        view?.navigation("/home/ScanActivity")
                    }
                }
            }).request(Permission.Group.CAMERA)
    }

    fun loadMainInfo() {
        addDisposable(
            AccountSubscribe.mainInfo()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<MainInfoModel>() {
                    // The result is only cached; nothing is shown to the view except the progress
                    // dialog.
                    override fun onSuccess(bean: MainInfoModel?) {
                        super.onSuccess(bean)
                        AccountHelper.saveMainInfo(bean)
                    }

                    // The progress dialog opens on start and closes in onComplete. The failure
                    // path calls doResponse but does not call hideDialog here.
                    override fun onStart() {
                        super.onStart()
                        view?.showDialog()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideDialog()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }
                })
        )
    }

    private fun showRealNameRejected(bean: AuthModel) {
        // A null rejectReson becomes an empty string, so the message reads as the prefix followed
        // by blank lines.
        var message = "您的实名认证失败，原因是\n${bean.rejectReson ?: ""}\n如有需要，请重新认证；"
        // The extra sentence offering to give up enterprise auth appears only when
        // personalRealStatus is not 0. For example, personalRealStatus 3 adds it, and 0 leaves it
        // out.
        if (bean.personalRealStatus != 0) {
            message += "也可以选择放弃企业认证，保持使用个人身份。"
        }
        AlertDialogBuilder.with(getContext())
            .setOnDialogListener(object : ConfirmListener {
                // Retrying reopens the company form with the same bean so its earlier data is at
                // hand.
                override fun onConfirm() {
                    view?.navigation(
                        "/account/CompanySubmitActivity", PageParams().append(
                            "bundleBean", bean
                        )
                    )
                }

                // The negative button gives up enterprise auth on the server. Its label depends on
                // the same personalRealStatus check as the extra sentence.
                override fun onCancel() {
                    addDisposable(
                        AccountSubscribe.giveUpEnterpriseAuth()
                            .compose(SchedulerProvider.ioToMain())
                            .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                                override fun onSuccess(data: Any?) {
                                    super.onSuccess(data)
                                    // On success the user-state event is posted on the bus rather
                                    // than refreshing anything here, so listeners must reload the
                                    // state.
                                    RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_STATE_INFO_UPDATE"))
                                }

                                override fun onStart() {
                                    super.onStart()
                                    view?.showDialog()
                                }

                                override fun onComplete() {
                                    super.onComplete()
                                    view?.hideDialog()
                                }

                                override fun onFailure(e: Throwable?, errorMsg: String?) {
                                    super.onFailure(e, errorMsg)
                                    doResponse(errorMsg)
                                }
                            })
                    )
                }
            }).setParams(
                "企业认证失败",
                message,
                "重新认证",
                if (bean.personalRealStatus == 0) "" else "放弃企业认证"
            ).show()
    }

    fun loadUserRoles() {
        addDisposable(
            AccountSubscribe.getUserRoles()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<List<UserRoleModel>?>() {
                    override fun onComplete() {
                        super.onComplete()
                        view?.hideDialog()
                    }

                    override fun onStart() {
                        super.onStart()
                        view?.showDialog()
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onSuccess(bean: List<UserRoleModel>?) {
                        super.onSuccess(bean)
                        // Role switching is offered only when there are at least two roles. For
                        // null, an empty list or one role the user is told to log in again and is
                        // signed out.
                        if (bean != null && bean.size > 1) {
                            // A copy of the list is stored, so AccountHelper does not share the
                            // response's list object.
                            AccountHelper.saveUserRoles(bean.toList())
                            view?.navigation("/account/SwitchActivity")
                        } else {
                            view?.showToast("请重新登录")
                            AccountHelper.signOut()
                        }
                    }
                })
        )
    }

    /**
     * 加载证据存储配置
     * */
    fun loadStorageConfig() {
        addDisposable(
            CommonSubscribe.getEvidenceStorageConfig()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<EvidenceStorageConfigModel>() {
                    override fun onSuccess(bean: EvidenceStorageConfigModel?) {
                        super.onSuccess(bean)
                        // A null bean is passed through to ConfigHelper as is.
                        ConfigHelper.setStorageConfig(bean)
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        // On failure a default-constructed config is stored, so ConfigHelper is
                        // given a value whether or not the request succeeds.
                        ConfigHelper.setStorageConfig(EvidenceStorageConfigModel())
                    }
                })
        )
    }

    /**
     * All four requests start at once and finish in any order; none waits for another's result.
     */
    fun refreshAll() {
        loadUserInfo()
        loadNotifyCount()
        loadAuthInfo()
        // The pending count is fetched only outside the enterprise build.
        if (!AppConfig.isEnterprise()) {
            loadPendingCount()
        }
    }
}
