/*
 * Drives a phone-number registration screen: it validates user input, sends requests through
 * AccountSubscribe and CommonSubscribe, and pushes the results back to the view. Every request
 * runs through SchedulerProvider.ioToMain and is registered with addDisposable, so its
 * subscription is tied to the presenter. submitRegister posts the registration and then logs in.
 * It either logs in directly or first fetches a dictionary when a notary is selectable. A
 * successful login saves the user and navigates away. onPhoneChanged and fetchPhoneInfo share
 * lastPhone so the image code is not fetched again for the same number, and a failed registration
 * forces a fresh fetch with it.
 */
package account.presenter

import android.text.TextUtils
import account.contract.RegisterContract
import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.AppConfig
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.DictModel
import com.solsavio.common.model.ServiceModel
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.common.widget.textview.TimeTextView

class RegisterPresenter : RegisterContract.Presenter() {

    /**
     * Holds the phone number for which an image code was last requested, and is empty until one is
     * entered. onPhoneChanged compares against it to skip duplicate fetches, and submitRegister's
     * failure path reuses it to force a refresh.
     */
    private var lastPhone = ""

    /**
     * Posts code and phoneNumber to verifyPhoneCode. The dialog is shown on start and hidden on
     * complete, and failures are passed to doResponse.
     */
    override fun sendCode(code: String, phoneNumber: String, view: TimeTextView) {
        addDisposable(AccountSubscribe.verifyPhoneCode(
            HttpParams().append("code", code).append("phoneNumber", phoneNumber).params()
        ).compose(SchedulerProvider.ioToMain()).subscribeWith(object : EvidenceResponseSubscriber<Any>() {
            override fun onRequestStart() {
                super.onRequestStart()
                // The qualified form is required because the TimeTextView parameter named view
                // shadows the presenter's view inside this method.
                this@RegisterPresenter.view?.showDialog()
            }

            override fun onFailure(error: Throwable?, message: String?) {
                super.onFailure(error, message)
                doResponse(message)
            }

            override fun onComplete() {
                super.onComplete()
                this@RegisterPresenter.view?.hideDialog()
            }

            override fun onSuccess(t: Any?) {
                super.onSuccess(t)
            }
        }))
    }

    /**
     * Checks run in a fixed order: phone, code and password lengths first, then notary and image
     * code, and the agreement checkbox last. A user who has not agreed therefore sees input errors
     * first. Lengths are checked only as minimums, so a 12-character phone passes. The !!
     * operators throw if phone, vcode or password is null.
     */
    override fun submitRegister(select: Boolean, phone: String?, vcode: String?, password: String?, picCode: String?) {

        if (phone!!.length < 11) {
            view?.showToast("请输入11位手机号")
            return
        }

        if (vcode!!.length < 6) {
            view?.showToast("请输入6位验证码")
            return
        }

        if(password!!.length < 6) {
            view?.showToast("请输入6-18位密码")
            return
        }

        // A value of -1 counts as no notary chosen. It is read before the branch so the success
        // callback can reuse it for the login params.
        val notaryId: Int = ConfigHelper.getInt("keySaasId")
        val params = HttpParams()
        if(AppConfig.isNotarySelectable()) {
            if(notaryId == -1) {
                view?.showToast("请选择公证处")
                return
            }

            // The image code is checked and sent only inside the selectable branch. When no notary
            // is selectable, imgCode is never added, even if isImageCodeRequired is true.
            if (AppConfig.isImageCodeRequired()) {
                if(picCode.isNullOrEmpty()) {
                    view?.showToast("请输入图像验证码")
                    return
                }

                params.append("imgCode", picCode)
            }

            params.append("phone", phone)
                .append("vcode", vcode)
                .append("password", CryptoUtil.encrypt(password))
                .append("notaryId", notaryId.toString())
        } else {
            params.append("phone", phone)
                .append("vcode", vcode)
                .append("password", CryptoUtil.encrypt(password))
        }

        // This check comes after params are built, so the encrypt calls above still run when the
        // method returns here.
        if(!select) {
            view?.showToast("请先同意平台协议和隐私政策")
            return
        }

        // There is no onComplete override, so a successful registration leaves the dialog up. It
        // is hidden later by login's onComplete or by a failure or null result in
        // fetchDictThenLogin.
        addDisposable(AccountSubscribe.register(params.params())
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                override fun onRequestStart() {
                    super.onRequestStart()
                    view?.showDialog()
                }

                override fun onSuccess(t: Any?) {
                    super.onSuccess(t)

                    // The flag is read again when the response arrives. When it is set, the
                    // dictionary for keyApplicationName is fetched, then login is called with
                    // phone, the re-encrypted password and notaryId.
                    if(AppConfig.isNotarySelectable()) {

                        val appName = ConfigHelper.getString("keyApplicationName")

                        fetchDictThenLogin(appName, HttpParams()
                                .append("phone", phone)
                                .append("password", CryptoUtil.encrypt(password))
                                .append("notaryId", notaryId.toString()))
                    } else {
                        login(HttpParams()
                                .append("phone", phone)
                                .append("password", CryptoUtil.encrypt(password)))
                    }
                }

                // When an image code is required, the old code is now stale. force = true
                // refetches it for lastPhone, or clears the picture if lastPhone is empty, and the
                // code input is cleared.
                override fun onFailure(error: Throwable?, message: String?) {
                    super.onFailure(error, message)
                    doResponse(message)
                    view?.hideDialog()

                    if(AppConfig.isImageCodeRequired()) {
                        onPhoneChanged(force = true, phone = lastPhone)
                        view?.clearCodeInput()
                    }
                }
            }))
    }

    /**
     * Shows the dialog while fetching. The returned model reaches showPicCode only when it is
     * non-null, and a null result just closes the dialog.
     */
    override fun loadMsgCodeInfo() {

        addDisposable(AccountSubscribe.getMessageCode().compose(SchedulerProvider.ioToMain()).subscribeWith(object : EvidenceResponseSubscriber<UserMsgCodeModel>() {

            override fun onRequestStart() {
                super.onRequestStart()
                view?.showDialog()
            }

            override fun onFailure(error: Throwable?, message: String?) {
                super.onFailure(error, message)
                doResponse(message)
            }

            override fun onComplete() {
                super.onComplete()
                view?.hideDialog()
            }

            override fun onSuccess(model: UserMsgCodeModel?) {
                super.onSuccess(model)
                if (model != null) {
                    view?.showPicCode(model)
                }
            }
        }))
    }

    /**
     * An empty or null phone gets its own toast before the length check, so the !! below cannot
     * throw. sendType is always "1", and notaryId is added only when a notary is selectable.
     */
    override fun requestSmsCode(
        picCode: String?,
        phone: String?,
        view: TimeTextView
    ) {

        if (TextUtils.isEmpty(phone)) {
            this@RegisterPresenter.view?.showToast("请输入手机号")
            return
        }

        if (phone!!.length < 11) {
            this@RegisterPresenter.view?.showToast("请输入11位手机号")
            return
        }

        // 首先判断是否是SAAS
        val params: HttpParams
        // If no notary is chosen (-1), the method returns before any request is built.
        if(AppConfig.isNotarySelectable()) {
            val notaryId: Int = ConfigHelper.getInt("keySaasId")
            if(notaryId == -1) {
                this@RegisterPresenter.view?.showToast("请选择公证处")
                return
            }
            params = HttpParams()
                    .append("phone", phone)
                    .append("sendType", "1")
                    .append("notaryId", notaryId.toString())
        }
        else {
            params = HttpParams()
                .append("phone", phone)
                .append("sendType", "1")
        }

        // isPicCodeRequired is a separate flag from isImageCodeRequired in submitRegister, and its
        // value is sent under "code". The !isNullOrEmpty check above makes toString() return the
        // entered text.
        if(AppConfig.isPicCodeRequired()) {
            if(picCode.isNullOrEmpty()) {
                this@RegisterPresenter.view?.showToast("请输入图形中的计算结果")
                return
            }

            params.append("code", picCode.toString())
        }

        addDisposable(AccountSubscribe.sendVerifyCode(
                params
                    .params()
        ).compose(SchedulerProvider.ioToMain()).subscribeWith(object : EvidenceResponseSubscriber<Any>() {

            override fun onRequestStart() {
                super.onRequestStart()
                this@RegisterPresenter.view?.showDialog()
            }

            override fun onFailure(error: Throwable?, message: String?) {
                super.onFailure(error, message)
                doResponse(message)
            }

            override fun onComplete() {
                super.onComplete()
                this@RegisterPresenter.view?.hideDialog()
            }

            override fun onSuccess(t: Any?) {
                super.onSuccess(t)
                this@RegisterPresenter.view?.showToast("验证码发送成功")
                // Unqualified view here is the TimeTextView parameter, not the presenter's view.
                // start() is called only after the toast on success.
                view.start()
            }
        }))
    }

    /**
     * Passes the notary list to showServiceList, and it may be null. No dialog is shown, and
     * failures go only to doResponse.
     */
    fun loadServices() {

        addDisposable(CommonSubscribe.getNotaryList()
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<List<ServiceModel>>() {
                override fun onFailure(error: Throwable?, message: String?) {
                    super.onFailure(error, message)
                    doResponse(message)
                }

                override fun onSuccess(t: List<ServiceModel>?) {
                    super.onSuccess(t)
                    view?.showServiceList(t)
                }
            }))
    }

    /**
     * Sends the phone via getMap() rather than params(), and passes the returned string to
     * showPicCodeBase64. Failures only reach the base handler, so the user is not told.
     */
    private fun fetchPhoneInfo(phone: String) {

        addDisposable(AccountSubscribe.getImageCode(HttpParams()
                .append("phone", phone)
                .getMap())
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<String>() {

                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        view?.showPicCodeBase64(data)
                    }

                    override fun onRequestStart() {
                        super.onRequestStart()
                    }

                    override fun onFailure(error: Throwable?, message: String?) {
                        super.onFailure(error, message)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                }))
    }

    /**
     * 登录
     */
    private fun login(params: HttpParams) {

        // On failure, the message is reported, LoginActivity is opened, and finish() is called on
        // what navigation returns, if it is non-null. The dialog is hidden on complete either way.
        addDisposable(AccountSubscribe.login(params.params()).compose(SchedulerProvider.ioToMain()).subscribeWith(object : EvidenceResponseSubscriber<UserModel>() {

            override fun onFailure(error: Throwable?, message: String?) {
                super.onFailure(error, message)
                doResponse(message)

                view?.let { it.navigation("/account/LoginActivity")?.finish() }
            }

            override fun onComplete() {
                super.onComplete()
                view?.hideDialog()
            }

            override fun onSuccess(t: UserModel?) {
                super.onSuccess(t)

                // The user is saved before navigating, so the next screen can read it through
                // AccountHelper.
                view?.showToast("登录成功")

                // 登录成功
                AccountHelper.saveUser(t)

                // setResult runs before navigation finishes the current screen, so the result code
                // is already in place when it closes.
                getActivity()?.setResult(10000)
                view?.let { it.navigation(
                        "/app/MainActivity")?.finish()
                }
            }
        }))
    }

    /*
    SASS独有
    */
    private fun fetchDictThenLogin(appName: String, params: HttpParams) {

        // appendAny and paramsAny are used because type2List is an array rather than a string. The
        // dictionary must be stored before login is called, and login runs only for a non-null
        // model.
        addDisposable(CommonSubscribe.createDictList(
                HttpParams()
                        .appendAny("type1", appName)
                        .appendAny("type2List", arrayOf("frontPlatformInfo", "pay", "notary"))
                        .paramsAny()
        ).compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<DictModel>() {
                    override fun onFailure(error: Throwable?, message: String?) {
                        super.onFailure(error, message)
                        doResponse(message)
                        view?.hideDialog()
                    }

                    override fun onSuccess(t: DictModel?) {
                        super.onSuccess(t)
                        if (t != null) {
                            // 保存
                            ConfigHelper.setDict(t)

                            login(params)
                        } else {
                            // A null dictionary stops the flow here: a toast is shown only if a
                            // context exists, and the dialog is closed without logging in.
                            getContext()?.let { ToastUtil.show("网络配置获取失败", it) }
                            view?.hideDialog()
                        }
                    }
                }))
    }

    /**
     * An empty phone resets lastPhone and clears the picture, and force always fetches. Otherwise,
     * a fetch happens only for a new 11-character value. For example, 10 characters do nothing.
     * Reaching 11 stores the value and fetches. Typing the same 11 characters again is skipped,
     * because the equality check comes before the length check.
     */
    override fun onPhoneChanged(force: Boolean, phone: String) {

        if(phone.isEmpty()) {
            lastPhone = ""
            view?.showPicCodeBase64(null)
            return
        }

        if(force) {
            lastPhone = phone
            fetchPhoneInfo(phone)
            return
        }

        if (phone == lastPhone) return

        // Shorter or longer inputs return without updating lastPhone. Editing back to a different
        // 11-character number still triggers a fetch.
        if(phone.length != 11) return

        lastPhone = phone
        fetchPhoneInfo(phone)
    }
}
