/*
 * Drives the password-reset screen: it loads the notary list, fetches a picture code once the
 * entered phone number settles, requests an SMS code, and validates then submits the new password.
 * Each request goes through addDisposable and SchedulerProvider.ioToMain and reports back to the
 * view. Most requests show a dialog in onStart and hide it in onComplete, and failures go to
 * doResponse. lastPhone is the state shared between onPhoneChanged and the reset failure path,
 * which re-fetches the picture code for the last number seen.
 */
package account.presenter

import android.text.TextUtils
import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.AppConfig
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.ServiceModel
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.common.widget.textview.TimeTextView
import account.contract.LoginContract

/**
 * Mark: 密码重置 Presenter
 */
class PasswordResetPresenter : LoginContract.Presenter() {
    /**
     * Last phone number a picture code was requested for, or empty after the input was cleared.
     * onPhoneChanged uses it to skip repeat fetches, and the reset failure handler reuses it.
     */
    private var lastPhone: String = ""

    /**
     * Passes the fetched notary list, which may be null, straight to view.showServices.
     */
    fun loadNotaryList() {
        addDisposable(CommonSubscribe.getNotaryList()
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<List<ServiceModel>>() {
                override fun onSuccess(models: List<ServiceModel>?) {
                    super.onSuccess(models)
                    view?.showServices(models)
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                    super.onFailure(t, msg)
                    doResponse(msg)
                }
            })
        )
    }

    /**
     * Requests a picture code for the number and hands the returned string to view.setPicCode. A
     * failure changes nothing on the view beyond what the superclass does. Only onPhoneChanged
     * calls it.
     */
    private fun fetchPhoneCode(phoneNumber: String) {
        addDisposable(AccountSubscribe.getImageCode(HttpParams().append("phone", phoneNumber).map)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<String?>() {

                override fun onSuccess(code: String?) {
                    super.onSuccess(code)
                    view?.setPicCode(code)
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                    super.onFailure(t, msg)
                }
            })
        )
    }

    /**
     * Posts the code and phone number to verifyPhoneCode, and success does nothing beyond the
     * superclass. Inside the subscriber the presenter's view is reached through
     * this@PasswordResetPresenter, because the parameter named view shadows it.
     */
    override fun sendPhoneCode(code: String, phoneNumber: String, view: TimeTextView) {
        addDisposable(
            AccountSubscribe.verifyPhoneCode(HttpParams().append("code", code).append("phoneNumber", phoneNumber).params())
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
                    override fun onSuccess(t: Any?) {
                        super.onSuccess(t)
                    }

                    override fun onStart() {
                        super.onStart()
                        this@PasswordResetPresenter.view?.showDialog()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        this@PasswordResetPresenter.view?.hideDialog()
                    }

                    override fun onFailure(t: Throwable?, msg: String?) {
                        super.onFailure(t, msg)
                        doResponse(msg)
                    }
                }))
    }

    /**
     * A null model leaves the view unchanged, with no showPicCode call.
     */
    override fun loadMsgCodeInfo() {
        addDisposable(AccountSubscribe.getMessageCode()
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<UserMsgCodeModel?>() {
                override fun onSuccess(model: UserMsgCodeModel?) {
                    super.onSuccess(model)
                    model?.let {
                        view?.showPicCode(model)
                    }
                }

                override fun onStart() {
                    super.onStart()
                    view?.showDialog()
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideDialog()
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                    super.onFailure(t, msg)
                    doResponse(msg)
                }
            })
        )
    }

    /**
     * Clearing the number resets lastPhone and clears the picture code, so entering the same
     * number again fetches a fresh code.
     */
    override fun onPhoneChanged(force: Boolean, phone: String) {
        if (phone.isEmpty()) {
            lastPhone = ""
            view?.setPicCode(null)
            return
        }

        // force skips both the repeat check and the length check. resetPassword's failure handler
        // relies on this to refresh the code for an unchanged number.
        if (force) {
            lastPhone = phone
            fetchPhoneCode(phone)
        } else {
            // 非强制时仅在号码变化且满11位时重新获取
            if (phone == lastPhone) {
                return
            }
            // Example: typing an 11-digit number fetches once, at the 11th digit. Deleting and
            // retyping that digit yields a string equal to lastPhone, so it is skipped. A 10- or
            // 12-character value never fetches here.
            if (phone.length != 11) {
                return
            }
            lastPhone = phone
            fetchPhoneCode(phone)
        }
    }

    /**
     * Checks run in the order phone, SMS code, password, then notary selection. The first failure
     * shows one toast and returns without a request. The !! operators require phone, vcode and
     * password to be non-null.
     */
    override fun resetPassword(
        phone: String?, password: String?, vcode: String?, picCode: String?
    ) {
        if (phone!!.length < 11) {
            view?.showToast("请输入11位手机号")
            return
        }
        if (vcode!!.length < 6) {
            view?.showToast("请输入6位验证码")
            return
        }
        if (password!!.length < 6) {
            view?.showToast("请输入6-18位密码")
            return
        }
        val params = HttpParams()
        // When notary selection is enabled, -1 stored under "keySaasId" is treated as no notary
        // chosen.
        val notaryId = ConfigHelper.getInt("keySaasId")
        if (AppConfig.isNotarySelectable()) {
            if (notaryId == -1) {
                view?.showToast("请选择公证处")
                return
            }
            // The image code is checked and sent only when notary selection is enabled. Otherwise
            // the request carries just phone, password and vcode.
            if (AppConfig.isImageCodeRequired()) {
                // 验证是否开启二次验证，如开启则必须输入imgCode
                if (picCode == null || picCode.isEmpty()) {
                    view?.showToast("请输入图像验证码")
                    return
                }
                params.append("imgCode", picCode)
            }
            // In both branches the password is sent as the output of CryptoUtil.encrypt, not as
            // typed.
            params.append("phone", phone)
                .append("password", CryptoUtil.encrypt(password))
                .append("vcode", vcode)
                .append("notaryId", notaryId.toString())
        } else {
            params.append("phone", phone)
                .append("password", CryptoUtil.encrypt(password))
                .append("vcode", vcode)
        }

        addDisposable(AccountSubscribe.resetPassword(params.params())
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
                override fun onSuccess(o: Any?) {
                    super.onSuccess(o)
                    view?.showToast("重置成功")
                    getActivity()?.finish()
                }

                override fun onStart() {
                    super.onStart()
                    view?.showDialog()
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                    super.onFailure(t, msg)
                    doResponse(msg)

                    // 失败后重新获取图像验证码
                    if (AppConfig.isImageCodeRequired()) {
                        // Forced so the code is refreshed even though lastPhone is unchanged. If
                        // lastPhone is empty, onPhoneChanged clears the picture code instead of
                        // fetching.
                        onPhoneChanged(true, lastPhone)
                        view?.clearCodeInput()
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideDialog()
                }
            })
        )
    }

    /**
     * Requests an SMS code with sendType "2". It adds notaryId when notary selection is enabled
     * and the picture answer when isPicCodeRequired is on. That flag is separate from the
     * isImageCodeRequired flag used by resetPassword.
     */
    override fun sendVerifyCode(picCode: String?, phone: String?, view: TimeTextView) {
        if (TextUtils.isEmpty(phone)) {
            this@PasswordResetPresenter.view?.showToast("请输入手机号")
            return
        }
        if (phone!!.length < 11) {
            this@PasswordResetPresenter.view?.showToast("请输入11位手机号")
            return
        }

        var params: HttpParams
        val notaryId = ConfigHelper.getInt("keySaasId")
        if (AppConfig.isNotarySelectable()) {
            if (notaryId == -1) {
                this@PasswordResetPresenter.view?.showToast("请选择公证处")
                return
            }
            params = HttpParams().append("phone", phone).append("sendType", "2")
                .append("notaryId", notaryId.toString())
        } else {
            params = HttpParams().append("phone", phone).append("sendType", "2")
        }

        if (AppConfig.isPicCodeRequired()) {
            // A null or empty picCode is rejected. Otherwise picCode is appended as given.
            if (picCode.isNullOrEmpty()) {
                this@PasswordResetPresenter.view?.showToast("请输入图形中的计算结果")
                return
            }
            params.append("code", picCode)
        }

        addDisposable(AccountSubscribe.sendVerifyCode(params.params())
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
                override fun onSuccess(o: Any?) {
                    super.onSuccess(o)
                    this@PasswordResetPresenter.view?.showToast("验证码发送成功")
                    // Here view is the TimeTextView parameter, not the presenter's view, because
                    // the local parameter shadows the presenter property. start() is called on it
                    // only after the server accepts the request.
                    view.start()
                }

                override fun onStart() {
                    super.onStart()
                    this@PasswordResetPresenter.view?.showDialog()
                }

                override fun onComplete() {
                    super.onComplete()
                    this@PasswordResetPresenter.view?.hideDialog()
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                    super.onFailure(t, msg)
                    doResponse(msg)
                }
            })
        )
    }
}
