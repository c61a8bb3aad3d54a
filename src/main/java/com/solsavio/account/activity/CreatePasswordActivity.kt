/*
 * Lets the user set a new account password. onClick handles two views: the eye icon toggles
 * masking of the input, and "next" checks the length and calls createPassword. createPassword
 * encrypts the text and posts it as JSON with a loading dialog shown. On success it broadcasts a
 * user-info update, opens the success page and closes this screen; on failure it shows a toast.
 */
package com.solsavio.account.activity

import android.annotation.SuppressLint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityCreatePasswordBinding
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.utils.helper.ConfigHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.account.R

@Route(path = "/account/CreatePasswordActivity")
class CreatePasswordActivity : BaseTitleActivity<ActivityCreatePasswordBinding>(),
    View.OnClickListener {

    /**
     * Starts false and flips on each eye tap; onClick sets both the transformation method and the
     * icon from it, so the two stay in step after the first tap.
     */
    private var isPasswordVisible = false

    @SuppressLint("CheckResult")
    private fun createPassword(password: String) {
        // The one encrypted value fills both "password" and "confirmPassword", since this screen
        // has a single input; "notaryId" is the int stored under "keySaasId".
        var pwdEn = CryptoUtil.encrypt(password)
        val pwdMap = JSONObject()
        pwdMap.put("password", pwdEn)
        pwdMap.put("confirmPassword", pwdEn)
        pwdMap.put("notaryId", ConfigHelper.getInt("keySaasId"))
        val body = pwdMap.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // The dialog is shown before subscribing and hidden in both onFailure and onSuccess; any
        // new exit path from the request must hide it too.
        showDialog()
        AccountSubscribe.setPassword(body)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                /**
                 * 失败
                 */
                override fun onFailure(t: Throwable?, errMsgLabel: String?) {
                    hideDialog()
                    // Uses the subscriber's error label when there is one, otherwise the generic
                    // "创建失败" message.
                    showToast(errMsgLabel ?: "创建失败")
                }

                /**
                 * 成功
                 */
                override fun onSuccess(data: Any?) {
                    hideDialog()
                    // The update event goes out before navigation so bus subscribers can refresh
                    // user info; finish then takes this screen off the back stack.
                    RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"))
                    navigation("/account/PhoneChangeSuccessActivity")
                    finish()
                }
            })
    }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("创建密码")
            .setLeftResource(R.mipmap.ic_btn_back)
            .setLeftOnClick { onBackClick(it) }
            .build()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_eye -> {
                isPasswordVisible = !isPasswordVisible
                if (isPasswordVisible) {
                    binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    binding.ivEye.setImageResource(R.mipmap.ic_text_hide)
                } else {
                    binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    binding.ivEye.setImageResource(R.mipmap.ic_text_show)
                }
                // Puts the cursor back at the end of the text after the transformation changes;
                // the `?: 0` covers a null text.
                binding.etPassword.setSelection(binding.etPassword.text?.length ?: 0)
            }
            R.id.ll_next -> {
                // The input is trimmed first, so leading and trailing spaces neither count nor get
                // sent. Only the lower bound is checked here: "  abc12  " trims to 5 characters
                // and is rejected.
                val password = binding.etPassword.text.toString().trim()
                if (password.length < 6){
                    showToast("请输入6-18位密码")
                    return
                }
                createPassword(password)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this,binding.ivEye,binding.llNext)
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
