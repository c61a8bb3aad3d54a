/*
 * Drives the login screen: it checks the entered phone, password or SMS code and image code, sends
 * them to one of two login endpoints, and then routes the user to the main page or to identity
 * selection. Each request is composed with SchedulerProvider.ioToMain() and registered through
 * addDisposable, and results reach the view through anonymous EvidenceResponseSubscriber objects.
 * When a notary must be chosen, login first fetches a dictionary config and only then submits. The
 * field lastPhone links onPhoneChanged with the failure path of submitLogin, so the image code
 * follows the number currently entered.
 */
package account.presenter

import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.AppConfig
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.DictModel
import com.solsavio.common.model.EvidenceStorageConfigModel
import com.solsavio.common.model.ServiceModel
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.model.UserRoleModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.common.widget.textview.TimeTextView
import app.evidence.callback.EvidenceResponseSubscriber
import account.contract.LoginContract

/**
 * Besides lastPhone, request values come from method arguments, AppConfig flags and ConfigHelper
 * entries.
 */
class LoginPresenter : LoginContract.Presenter() {
    /**
     * Number for which an image code was last requested, empty when none. onPhoneChanged compares
     * against it to skip repeat fetches, and a failed login reuses it to fetch a fresh code.
     */
    private var lastPhone = ""
    /**
     * Fetches the notary list and hands it to the view; on failure the message goes to doResponse
     * and the view receives no list.
     */
    fun loadServices() {
        addDisposable(CommonSubscribe.getNotaryList()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<List<ServiceModel>>() {
                    override fun onFailure(throwable: Throwable?, message: String?) {
                        super.onFailure(throwable, message)
                        doResponse(message)
                    }

                    override fun onSuccess(t: List<ServiceModel>?) {
                        super.onSuccess(t)
                        view?.showServices(t)
                    }
                }))
    }

    /**
     * Called only from a successful login and not waited for; its result is stored by
     * EvidenceStorageCallback rather than shown.
     */
    private fun loadEvidenceStorageConfig() {
        addDisposable(CommonSubscribe.getEvidenceStorageConfig()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(EvidenceStorageCallback()))
    }

    /**
     * Requests an image code for the given number and passes the returned string to setPicCode.
     * Its only caller is onPhoneChanged, which decides when a new code is due.
     */
    private fun loadImageCode(phone: String) {
        addDisposable(AccountSubscribe.getImageCode(HttpParams().append("phone", phone).map)
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<String>() {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(model: String?) {
                        super.onSuccess(model)
                        view?.setPicCode(model)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onFailure(throwable: Throwable?, message: String?) {
                        super.onFailure(throwable, message)
                    }
                }))
    }

    /**
     * The user is saved before the role request starts.
     */
    private fun loadUserRoles(userData: UserModel?) {
        AccountHelper.saveUser(userData)
        addDisposable(AccountSubscribe.getUserRoles()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<List<UserRoleModel>?>() {
                    // All roles are saved first. Exactly one role leads straight to the main page,
                    // while a null list, an empty list or two or more roles open the identity
                    // page. For example, a list of three roles takes the else branch with
                    // requestCode 10000, the same value set as the activity result on the direct
                    // path.
                    override fun onSuccess(t: List<UserRoleModel>?) {
                        super.onSuccess(t)
                        AccountHelper.saveUserRoles(t?.toList())
                        if (t?.size == 1) {//只拥有一个身份时直接登录主页无需选择
                            val userRole = t[0]
                            userRole.role = "0"
                            AccountHelper.saveUserRole(userRole)
                            // The result is set before finish so the calling activity receives it.
                            getActivity()?.setResult(10000)
                            view?.navigation("/app/MainActivity")?.finish()
                        } else {//拥有多个身份或者身份为空时需要选择或者添加身份信息
                            view?.navigation("/account/UserIdentityActivity", PageParams().append(
                                    "requestCode", 10000))
                        }
                    }

                    override fun onFailure(throwable: Throwable?, message: String?) {
                        super.onFailure(throwable, message)
                        doResponse(message)
                        ConfigHelper.putString("keyUserModel", "")
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Closes the dialog opened in submitLogin's onStart when login continues
                        // through the role lookup.
                        view?.hideDialog()
                    }
                }))
    }

    /**
     * Picks the image-code login endpoint when AppConfig requires an image code, otherwise the
     * plain one; both receive the same params.
     */
    private fun submitLogin(params: HttpParams) {
        addDisposable((if (AppConfig.isImageCodeRequired()) AccountSubscribe.loginWithImageCode(
                params.params()) else AccountSubscribe.login(params.params()))
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<UserModel?>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showDialog()
                    }

                    override fun onSuccess(t: UserModel?) {
                        super.onSuccess(t)
                        view?.showToast("登录成功")
                        // Started before navigation, so the storage config request runs alongside
                        // the role lookup or the move to the main page.
                        loadEvidenceStorageConfig()
                        // With identity skipped, no role is loaded or saved; the user goes
                        // straight to the main page.
                        if (AppConfig.isSkipIdentity()) {
                            AccountHelper.saveUser(t)
                            getActivity()?.setResult(10000)
                            view?.navigation("/app/MainActivity")?.finish()
                        } else {
                            loadUserRoles(t)
                        }
                    }

                    override fun onFailure(throwable: Throwable?, message: String?) {
                        super.onFailure(throwable, message)
                        doResponse(message)
                        // force=true gets past the same-number check in onPhoneChanged, so a new
                        // image code is fetched for lastPhone after every failed attempt.
                        if (AppConfig.isImageCodeRequired()) {
                            onPhoneChanged(true, lastPhone)
                            // The typed code belongs to the old image, so the input is cleared.
                            view?.clearCodeInput()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideDialog()
                    }
                }))
    }

    /**
     * Fetches the dictionary for appName covering the types frontPlatformInfo, pay and notary.
     * Login is submitted only after a non-null dictionary is stored, so the dict is in
     * ConfigHelper before the login request starts.
     */
    private fun loadConfigAndLogin(appName: String, params: HttpParams) {
        addDisposable(CommonSubscribe.createDictList(HttpParams().appendAny("type1", appName)
                .appendAny("type2List", arrayOf("frontPlatformInfo", "pay", "notary")).paramsAny())
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<DictModel>() {
                    override fun onFailure(throwable: Throwable?, message: String?) {
                        super.onFailure(throwable, message)
                        doResponse(message)
                    }

                    override fun onSuccess(t: DictModel?) {
                        super.onSuccess(t)
                        t?.let {
                            ConfigHelper.setDict(it)
                            submitLogin(params)
                        } ?: getContext()?.let {
                            ToastUtil.show("网络配置获取失败", it)
                        }
                    }
                }))
    }

    /**
     * Checks run in order: phone, image code, then password or SMS code depending on switch, then
     * notary. For example, with switch true a 5-character password is rejected, 6 to 18 characters
     * pass and the password is encrypted with CryptoUtil before sending; with switch false only a
     * minimum of 6 characters is checked on vcode, so 7 also pass.
     */
    override fun login(phone: String?, password: String?, vcode: String?, switch: Boolean,
                       picCode: String?) {
        // Only a lower bound of 11 is checked here.
        if (phone!!.length < 11) {
            view?.showToast("请输入11位手机号")
            return
        }
        // A null or empty picCode is rejected.
        if (AppConfig.isImageCodeRequired() && picCode.isNullOrEmpty()) {
            view?.showToast("请输入图形验证码")
            return
        }
        val httpParams: HttpParams
        if (switch) {
            if (password!!.length < 6 || password.length > 18) {
                view?.showToast("请输入6-18位密码")
                return
            }
            httpParams = HttpParams().append("phone", phone).append("password",
                    CryptoUtil.encrypt(password))
        } else {
            if (vcode!!.length < 6) {
                view?.showToast("请输入6位验证码")
                return
            }
            httpParams = HttpParams().append("phone", phone).append("vcode", vcode)
        }
        // imgCode is added after the branch so it goes with both the password and the SMS-code
        // forms.
        if (AppConfig.isImageCodeRequired()) {
            httpParams.append("imgCode", picCode)
        }
        if (!AppConfig.isNotarySelectable()) {
            submitLogin(httpParams)
        } else {
            // -1 is the value treated as no notary chosen; any other saasId is sent as notaryId
            // and login goes through the dictionary fetch first.
            val saasId = ConfigHelper.getInt("keySaasId")
            if (saasId == -1) {
                view?.showToast("请选择公证处")
                return
            }
            httpParams.append("notaryId", saasId.toString())
            val appName = ConfigHelper.getString("keyApplicationName")
            loadConfigAndLogin(appName, httpParams)
        }
    }

    /**
     * Posts the code and number for verification; the dialog wraps the request and failures go to
     * doResponse.
     */
    override fun sendPhoneCode(code: String, phoneNumber: String, view: TimeTextView) {
        addDisposable(AccountSubscribe.verifyPhoneCode(HttpParams().append(
                "code", code).append("phoneNumber", phoneNumber).params())
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                    override fun onSuccess(t: Any?) {
                        super.onSuccess(t)
                    }

                    override fun onStart() {
                        super.onStart()
                        this@LoginPresenter.view?.showDialog()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        this@LoginPresenter.view?.hideDialog()
                    }

                    override fun onFailure(throwable: Throwable?, message: String?) {
                        super.onFailure(throwable, message)
                        doResponse(message)
                    }
                }))
    }

    /**
     * Fetches the picture-code info and passes it to showPicCode only when the model is not null.
     */
    override fun loadMsgCodeInfo() {
        addDisposable(AccountSubscribe.getMessageCode()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<UserMsgCodeModel>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showDialog()
                    }

                    override fun onSuccess(model: UserMsgCodeModel?) {
                        super.onSuccess(model)
                        if (model != null) {
                            view?.showPicCode(model)
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideDialog()
                    }

                    override fun onFailure(throwable: Throwable?, message: String?) {
                        super.onFailure(throwable, message)
                        doResponse(message)
                    }
                }))
    }

    /**
     * Branches are tried top to bottom. An empty phone resets lastPhone and clears the picture,
     * and force always refetches; otherwise a number equal to lastPhone or not exactly 11
     * characters is ignored. For example, typing 10 digits does nothing, the 11th digit fetches a
     * code and sets lastPhone, and a later call with the same 11 digits does nothing until force
     * is true.
     */
    override fun onPhoneChanged(force: Boolean, phone: String) {
        when {
            phone.isEmpty() -> {
                lastPhone = ""
                view?.setPicCode(null)
            }
            force -> {
                lastPhone = phone
                loadImageCode(phone)
            }
            phone == lastPhone -> {
            }
            phone.length != 11 -> {
            }
            else -> {
                lastPhone = phone
                loadImageCode(phone)
            }
        }
    }

    override fun sendVerifyCode(picCode: String?, phone: String?, view: TimeTextView) {
        if (phone.isNullOrEmpty()) {
            this@LoginPresenter.view?.showToast("请输入手机号")
            return
        }
        if (phone.length < 11) {
            this@LoginPresenter.view?.showToast("请输入11位手机号")
            return
        }
        val httpParams: HttpParams
        // Both branches send sendType 0; the notary branch also needs a saasId other than -1 and
        // adds it as notaryId.
        if (!AppConfig.isNotarySelectable()) {
            httpParams = HttpParams().append("phone", phone).append("sendType", "0")
        } else {
            val saasId = ConfigHelper.getInt("keySaasId")
            if (saasId == -1) {
                this@LoginPresenter.view?.showToast("请选择公证处")
                return
            }
            httpParams = HttpParams().append("phone", phone).append("sendType", "0").append(
                    "notaryId", saasId.toString())
        }
        // The arithmetic answer is sent as "code" when that picture is shown. A null or empty
        // answer is rejected.
        if (AppConfig.isPicCodeRequired()) {
            if (picCode.isNullOrEmpty()) {
                this@LoginPresenter.view?.showToast("请输入图形中的计算结果")
                return
            }
            httpParams.append("code", picCode)
        }
        addDisposable(AccountSubscribe.sendVerifyCode(httpParams.params())
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                    override fun onSuccess(t: Any?) {
                        super.onSuccess(t)
                        this@LoginPresenter.view?.showToast("验证码发送成功")
                        // Here view is the TimeTextView parameter, not the screen, so the
                        // countdown starts only once the server accepts the send.
                        view.start()
                    }

                    override fun onStart() {
                        super.onStart()
                        this@LoginPresenter.view?.showDialog()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        this@LoginPresenter.view?.hideDialog()
                    }

                    override fun onFailure(throwable: Throwable?, message: String?) {
                        super.onFailure(throwable, message)
                        doResponse(message)
                    }
                }))
    }

    /**
     * Stores the storage config on success; on failure it stores a default-constructed
     * EvidenceStorageConfigModel, so a value is written after either outcome.
     */
    internal class EvidenceStorageCallback : EvidenceResponseSubscriber<EvidenceStorageConfigModel>() {
        override fun onFailure(throwable: Throwable?, message: String?) {
            super.onFailure(throwable, message)
            ConfigHelper.setStorageConfig(EvidenceStorageConfigModel())
        }

        override fun onSuccess(model: EvidenceStorageConfigModel?) {
            super.onSuccess(model)
            ConfigHelper.setStorageConfig(model)
        }
    }
}
