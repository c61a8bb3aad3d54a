/*
 * Runs sign-in in two modes, password or SMS code, which tv_switch toggles by swapping the visible
 * input rows. AppConfig flags can add two optional parts at startup. One is a notary office
 * chooser filled by presenter.loadServices. The other is a picture-code block, whose image comes
 * either per phone number (image code) or from loadMsgCodeInfo (pic code). The presenter does the
 * requests and answers through showServices, setPicCode, showPicCode and clearCodeInput. The
 * chosen office is saved in ConfigHelper under keySaasId and keyApplicationName.
 * codePicVerifyBinding is null unless the block was inflated, so every use of it goes through safe
 * calls.
 */
package com.solsavio.account.activity

import account.contract.LoginContract
import account.presenter.LoginPresenter
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityLoginBinding
import com.solsavio.account.databinding.ViewLoginCodePicVerifyBinding
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.model.ServiceModel
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.utils.analysis.GsonUtil
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.common.widget.textview.TimeTextView
import listener.OnItemSelectListener
import popup.ServicePopup
import watcher.SimpleTextWatcher

/**
 * 登录页面: phone and password, or phone and SMS code; the notary office and the picture codes when
 * AppConfig asks for them.
 */
@Route(path = "/account/LoginActivity")
class LoginActivity : BaseActivity<ActivityLoginBinding>(), View.OnClickListener, LoginContract.View {

    private val presenter: LoginPresenter by lazy { createPresenter(LoginPresenter::class.java) }

    private var codePicVerifyBinding: ViewLoginCodePicVerifyBinding? = null

    private val selectPopup: ServicePopup by lazy { ServicePopup(this) }

    /** Password sign-in, or SMS code sign-in when false. */
    private var passwordMode = true

    override fun initView() {
        super.initView()
        if (AppConfig.isNotarySelectable()) {
            // A saved office id other than -1 means a choice from an earlier run, and its saved
            // name is shown before the new list arrives.
            if (ConfigHelper.getInt("keySaasId") != -1) binding.includeLayout.tvSerivceTitle.text = ConfigHelper.getString("keyApplicationName")
            binding.includeLayout.llService.visibility = View.VISIBLE
            presenter.loadServices()
        }
        if (AppConfig.isImageCodeRequired() || AppConfig.isPicCodeRequired()) {
            // The two-argument inflate attaches the block directly to llContainer.
            codePicVerifyBinding = ViewLoginCodePicVerifyBinding.inflate(layoutInflater, binding.llContainer)
            visible(codePicVerifyBinding?.tvPicVerifyTitle, codePicVerifyBinding?.llPicVerifyContainer)
            // With only the pic code required, the picture is fetched once now; with the image
            // code it waits for a phone number through onPhoneChanged.
            if (!AppConfig.isImageCodeRequired()) presenter.loadMsgCodeInfo()
        }
    }

    override fun initListener() {
        super.initListener()
        // When no picture block exists, ivCodeResult is passed as null here.
        setClickListener(this, binding.tvCode, binding.tvSwitch, binding.btnLogin, binding.tvRegister,
                binding.tvForget, codePicVerifyBinding?.ivCodeResult)
        // The picture code belongs to the typed phone: a new 11-digit number fetches a new one.
        addTextWatcher(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (AppConfig.isImageCodeRequired()) presenter.onPhoneChanged(false, s.toString())
            }
        }, binding.includePassword.etMobile)
    }

    override fun onClick(v: View?) {
        // The phone is read once per click and shared by the code, login and picture-refresh
        // branches.
        val phone = getInputText(binding.includePassword.etMobile)
        when (v?.id) {
            // The clicked view is passed on as a TimeTextView; the cast would fail if tv_code were
            // another view type in the layout.
            R.id.tv_code -> presenter.sendVerifyCode(getInputText(codePicVerifyBinding?.etCodeResult), phone, v as TimeTextView)
            // All inputs are sent whatever the mode; passwordMode tells the presenter which of the
            // password and the SMS code counts.
            R.id.btn_login -> presenter.login(phone, getInputText(binding.includePassword.etPassword.editText),
                    getInputText(binding.etCode), passwordMode, getInputText(codePicVerifyBinding?.etCodeResult))
            R.id.tv_switch -> {
                // Toggling only swaps which row is visible; the hidden field keeps its text.
                passwordMode = !passwordMode
                binding.includePassword.etPassword.visibility = if (passwordMode) View.VISIBLE else View.GONE
                binding.llCode.visibility = if (passwordMode) View.GONE else View.VISIBLE
                binding.tvSwitch.text = if (passwordMode) "验证码登录" else "密码登录"
            }
            R.id.tv_register -> navigation("/account/RegisterActivity")
            R.id.tv_forget -> navigation("/account/ResetPasswordActivity")
            // Tapping the picture refreshes it: a forced fetch for the current phone under the
            // image code, otherwise a fresh pic code.
            R.id.iv_code_result -> if (AppConfig.isImageCodeRequired()) presenter.onPhoneChanged(true, phone) else presenter.loadMsgCodeInfo()
        }
    }

    /** One office is taken as it is; several open the picker. The list is kept for register and reset. */
    override fun showServices(list: List<ServiceModel>?) {
        val services = list ?: emptyList()
        // The whole list, even when empty, is saved as JSON under keySaasList before any choice is
        // made.
        ConfigHelper.putString("keySaasList", GsonUtil.toJson(services))
        // With two or more offices, nothing is stored until the user picks one from the bottom
        // picker; the arrow stays visible to show that the row can be tapped.
        if (services.size > 1) {
            selectPopup.setData(services)
            selectPopup.setOnItemSelectListener(object : OnItemSelectListener {
                override fun onItemSelect(str: String, id: Int) {
                    binding.includeLayout.tvSerivceTitle.text = str
                    ConfigHelper.putInt("keySaasId", id)
                    ConfigHelper.putString("keyApplicationName", str)
                }
            })
            binding.includeLayout.llService.setOnClickListener { selectPopup.showAtLocation(it, Gravity.BOTTOM, 0, 0) }
        } else if (services.size == 1) {
            binding.includeLayout.tvSerivceTitle.text = services[0].name
            binding.includeLayout.ivArrowRight.visibility = View.GONE
            // A null id is stored as -1, the same value initView treats as no saved choice.
            ConfigHelper.putInt("keySaasId", services[0].id ?: -1)
            ConfigHelper.putString("keyApplicationName", services[0].name)
        } else {
            // An empty or null list stores no id and only shows the toast.
            showToast("服务获取异常")
        }
    }

    override fun setPicCode(code: String?) {
        showCodeImage(code)
    }

    override fun showPicCode(data: UserMsgCodeModel) {
        showCodeImage(data.code)
    }

    private fun showCodeImage(base64: String?) {
        // A null or empty string clears the image. Invalid Base64 makes decode throw, and bytes
        // that are not an image decode to a null bitmap, which also clears it.
        val bytes = if (base64.isNullOrEmpty()) null else Base64.decode(base64, Base64.DEFAULT)
        codePicVerifyBinding?.ivCodeResult?.setImageBitmap(bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
    }

    override fun clearCodeInput() {
        codePicVerifyBinding?.etCodeResult?.setText("")
    }

    /** The identity page answers 10000 once the user chose and the main screen opened. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 10000) finish()
    }
}
