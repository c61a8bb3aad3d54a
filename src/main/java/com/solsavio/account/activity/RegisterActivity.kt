/*
 * Builds the registration screen. Depending on AppConfig flags, it shows a service-provider row
 * and inflates a picture verification code block. Input and button events go to RegisterPresenter,
 * which calls back through the RegisterView methods here to fill the provider list, show code
 * images or clear the code input. The register button stays enabled only while the mobile, SMS
 * code and password fields are non-empty and the agreement box is ticked. initView must run before
 * initListener, because only initView sets codePicVerifyBinding and the listener setup reads it.
 */
package com.solsavio.account.activity

import android.graphics.Color
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import popup.ServicePopup
import com.alibaba.android.arouter.facade.annotation.Route
import com.amazonaws.mobile.auth.core.signin.ui.DisplayUtils
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityRegisterBinding
import com.solsavio.account.databinding.ViewLoginCodePicVerifyBinding
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.FrontPlatformInfoBasicInfoModel
import com.solsavio.common.model.ServiceModel
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.analysis.GsonUtil
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.common.widget.textview.TimeTextView
import com.google.gson.reflect.TypeToken
import com.zhongjh.albumcamerarecorder.album.utils.AutoSizeUtils
import account.contract.RegisterContract
import util.EditTextUtil
import listener.OnItemSelectListener
import account.presenter.RegisterPresenter
import watcher.SimpleTextWatcher
import java.lang.reflect.Type

/**
 * 注册页面
 */
@Route(path = "/account/RegisterActivity")
class RegisterActivity : BaseTitleActivity<ActivityRegisterBinding>(), View.OnClickListener, RegisterContract.RegisterView {

    /**
     * Created through createPresenter on first access, so the first use may be in initView or in a
     * click callback.
     */
    private val presenter: RegisterPresenter by lazy { createPresenter(RegisterPresenter::class.java) }

    /**
     * 图片验证码布局
     */
    private var codePicVerifyBinding: ViewLoginCodePicVerifyBinding? = null

    /**
     * 是否同意协议
     */
    private var agreed = false

    override fun initView() {
        super.initView()
        // 标题
        titleBuilder
                .setLeftResource(R.drawable.ic_close)
                .setTitle("")
                .setRightText("登录")
                .setRightClickListener {
                    // The right title action goes to the login route, then calls finish on
                    // whatever navigation returns.
                    navigation("/account/LoginActivity").finish()
                }
                .build()

        // 欢迎
        val configModel: FrontPlatformInfoBasicInfoModel? = ConfigHelper.getPlatformInfo()
        // Both texts are set only when the platform info and its appName are non-null; otherwise
        // the layout's own texts stay.
        if (configModel != null) {
            configModel.appName?.let {
                binding.tvRegisterWelcom.text = "您好，欢迎来到$it"
                binding.tvPlatformProtocol.text = "《${it} 用户协议》"
            }
        }

        // 设置服务商逻辑
        if (AppConfig.isNotarySelectable()) {
            if (ConfigHelper.getInt("keySaasId") != -1) binding.includeLayout.tvSerivceTitle.text = ConfigHelper.getString("keyApplicationName")
            binding.includeLayout.llService.visibility = View.VISIBLE
            // 添加服务商缓存
            val serviceResult: String? = ConfigHelper.getString("keySaasList")
            if (serviceResult != null) {
                // A TypeToken keeps the generic List<ServiceModel> type for Gson, which plain
                // class literals would lose to erasure.
                val serviceListType: Type = object : TypeToken<List<ServiceModel>>() {}.type
                // 显示服务商
                showServiceList(GsonUtil.fromJson(serviceResult, serviceListType) as List<ServiceModel>?)
            }
        }

        // 随时显示验证码
        if (AppConfig.isPicCodeRequired()) {
            // With a non-null root, inflate attaches the layout into llContainer and returns that
            // container; bind then finds the code views among its children.
            codePicVerifyBinding = ViewLoginCodePicVerifyBinding.bind(
                    LayoutInflater.from(this).inflate(R.layout.view_login_code_pic_verify, binding.llContainer)
            )
            // Title and container get 30 mm-unit side margins, with top gaps of 20 and 8,
            // converted to pixels by mm2px.
            val layoutParams: ViewGroup.MarginLayoutParams = codePicVerifyBinding?.tvPicVerifyTitle?.layoutParams as ViewGroup.MarginLayoutParams
            val layoutParams1: ViewGroup.MarginLayoutParams = codePicVerifyBinding?.llPicVerifyContainer?.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(AutoSizeUtils.mm2px(this, 30F), AutoSizeUtils.mm2px(this, 20F), AutoSizeUtils.mm2px(this, 30F), 0)
            layoutParams1.setMargins(AutoSizeUtils.mm2px(this, 30F), AutoSizeUtils.mm2px(this, 8F), AutoSizeUtils.mm2px(this, 30F), 0)
            codePicVerifyBinding?.tvPicVerifyTitle?.setLayoutParams(layoutParams)
            codePicVerifyBinding?.llPicVerifyContainer?.setLayoutParams(layoutParams1)
            codePicVerifyBinding?.tvPicVerifyTitle?.setVisibility(View.VISIBLE)
            codePicVerifyBinding?.llPicVerifyContainer?.setVisibility(View.VISIBLE)
            // In this mode the picture code is fetched once at once, without waiting for input.
            presenter.loadMsgCodeInfo()
        }

        // 点击刷新的验证码
        if (AppConfig.isImageCodeRequired()) {
            // Same layout and margins as the block above; this mode adds tap-to-refresh on the
            // image and setup of the code entry.
            codePicVerifyBinding = ViewLoginCodePicVerifyBinding.bind(
                    LayoutInflater.from(this).inflate(R.layout.view_login_code_pic_verify, binding.llContainer)
            )
            val layoutParams: ViewGroup.MarginLayoutParams = codePicVerifyBinding?.tvPicVerifyTitle?.layoutParams as ViewGroup.MarginLayoutParams
            val layoutParams1: ViewGroup.MarginLayoutParams = codePicVerifyBinding?.llPicVerifyContainer?.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(AutoSizeUtils.mm2px(this, 30F), AutoSizeUtils.mm2px(this, 20F), AutoSizeUtils.mm2px(this, 30F), 0)
            layoutParams1.setMargins(AutoSizeUtils.mm2px(this, 30F), AutoSizeUtils.mm2px(this, 8F), AutoSizeUtils.mm2px(this, 30F), 0)
            codePicVerifyBinding?.tvPicVerifyTitle?.setLayoutParams(layoutParams)
            codePicVerifyBinding?.llPicVerifyContainer?.setLayoutParams(layoutParams1)
            codePicVerifyBinding?.tvPicVerifyTitle?.setVisibility(View.VISIBLE)
            codePicVerifyBinding?.llPicVerifyContainer?.setVisibility(View.VISIBLE)
            codePicVerifyBinding?.ivCodeResult?.setOnClickListener {
                refreshCode(true)
            }
            codePicVerifyBinding?.let {
                EditTextUtil.setup(it.etCodeResult)
                // The code image gets a 2 dp margin on every side.
                val value: Int = DisplayUtils.dp(2)
                val layoutParams2: ViewGroup.MarginLayoutParams = it.ivCodeResult.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams2.setMargins(value, value, value, value)
            }
        }
    }

    /**
     * 服务商弹窗
     */
    private val selectPopup: ServicePopup by lazy { ServicePopup(this) }

    /**
     * 服务商集合
     */
    private val serviceList: MutableList<ServiceModel> = mutableListOf()

    /**
     * 服务商返回
     */
    override fun showServiceList(list: List<ServiceModel>?) {
        // A null list becomes empty, so a null result with no earlier entries ends in the error
        // toast.
        val list = list?.toMutableList()?: mutableListOf()
        // Entries are added to what the field already holds, so the size checks count every list
        // received so far. For example, one cached provider plus one from a later call gives size
        // 2 and switches to the popup.
        serviceList.addAll(list)
        if (serviceList.size > 1) {
            // 服务商数量大于一条的，使用弹窗
            selectPopup.setData(serviceList)
            selectPopup.setOnItemSelectListener(object : OnItemSelectListener {
                override fun onItemSelect(str: String, id: Int) {
                    binding.includeLayout.tvSerivceTitle.text = str
                    ConfigHelper.putInt("keySaasId", id)
                    ConfigHelper.putString("keyApplicationName", str)
                }
            })
            binding.includeLayout.llService.setOnClickListener {
                selectPopup.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            }
        } else if (this.serviceList.size == 1) {
            // 服务商只有一条的，直接显示
            binding.includeLayout.tvSerivceTitle.text = this.serviceList[0].name
            // With one provider there is nothing to choose, so the selector look (background,
            // padding, arrow) is removed.
            binding.includeLayout.tvSerivceTitle.setBackgroundColor(Color.TRANSPARENT)
            binding.includeLayout.tvSerivceTitle.setPadding(0, 0, 0, 0)
            binding.includeLayout.ivArrowRight.visibility = View.GONE
            ConfigHelper.putInt("keySaasId", this.serviceList[0].id?:-1)
            ConfigHelper.putString("keyApplicationName", this.serviceList[0].name)
        } else {
            // 服务商获取异常
            showToast("服务获取异常")
        }
    }

    /**
     * 显示图片验证码
     */
    override fun showPicCodeBase64(base64: String?) {
        // Null or empty input clears the image instead of decoding.
        if (base64 == null || base64.isEmpty()) {
            codePicVerifyBinding?.ivCodeResult?.setImageBitmap(null);
            return;
        }
        codePicVerifyBinding?.ivCodeResult?.let {
            // The string is decoded to raw image bytes before loading. Base64.decode throws
            // IllegalArgumentException on malformed input.
            ImageLoader.instance.loadBytes(it, Base64.decode(base64, Base64.DEFAULT))
        }
    }

    /**
     * 显示图片验证码
     */
    override fun showPicCode(data: UserMsgCodeModel) {
        codePicVerifyBinding?.ivCodeResult?.let {
            // Same decoding as showPicCodeBase64, but reading the code field of the model.
            ImageLoader.instance.loadBytes(it, Base64.decode(data.code, Base64.DEFAULT))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_code -> {
                val picVerifyCode = getInputText(codePicVerifyBinding?.etCodeResult)
                val phone = getInputText(binding.etMobile)
                // The tapped view is passed on as a TimeTextView, so tv_code must be one or this
                // cast throws.
                presenter.requestSmsCode(picVerifyCode, phone, v as TimeTextView)
            }
            R.id.tv_privacy_policy -> {
                ViewUtils.openWebPage(this, "https://portal.example/attestation-mobile/service/privacy")
            }
            R.id.tv_platform_protocol -> {
                ViewUtils.openWebPage(this, "https://portal.example/attestation-mobile/service/agreement")
            }
            R.id.ll_select -> {
                // Ticking changes the only non-text input that isFormValid reads, so the button
                // state is recomputed here as well as in the text watcher.
                agreed = !agreed
                binding.ivSelect.setImageResource(if (agreed) R.drawable.ic_check_fill else R.drawable.ic_check_unfill)
                binding.btnRegister.setEnabled(isFormValid())
            }
            R.id.btn_register -> {
                // 注册
                presenter.submitRegister(
                        agreed,
                        getInputText(binding.etMobile),
                        getInputText(binding.etCode),
                        getInputText(binding.etPassword.editText),
                        getInputText(codePicVerifyBinding?.etCodeResult))
            }
            // In tap-to-refresh mode the refresh goes through onPhoneChanged with isClick true;
            // otherwise a new code is loaded directly.
            R.id.iv_code_result -> {
                // 点击刷新的验证码
                if (AppConfig.isImageCodeRequired()) {
                    refreshCode(true)
                } else {
                    presenter.loadMsgCodeInfo()
                }
            }
        }
    }

    /**
     * 注册按钮是否可以点击
     */
    private fun isFormValid(): Boolean {
        // Checks go in order and stop at the first empty field. For example, mobile "138", code
        // "", password "x" gives false even when agreed is true. The picture code field is not
        // checked.
        return if (TextUtils.isEmpty(getInputText(binding.etMobile))) false
        else if (TextUtils.isEmpty(getInputText(binding.etCode))) false
        else if (TextUtils.isEmpty(getInputText(binding.etPassword.editText))) false
        else agreed
    }

    /**
     * 输入框监听验证码刷新
     *
     * @param isClick 是否由点击触发
     */
    private fun refreshCode(isClick: Boolean = false) {
        // The current mobile text goes with the trigger flag, and the presenter decides whether to
        // fetch a new code.
        presenter.onPhoneChanged(isClick, getInputText(binding.etMobile))
    }

    override fun clearCodeInput() {
        // Lets the presenter clear the picture code entry. When the code block was never inflated,
        // this does nothing.
        codePicVerifyBinding?.etCodeResult?.setText("")
    }

    override fun initListener() {
        super.initListener()
        // 注册点击监听
        setClickListener(this,
                binding.tvCode,
                binding.tvPrivacyPolicy,
                binding.tvPlatformProtocol,
                binding.btnRegister,
                binding.llSelect,
                codePicVerifyBinding?.ivCodeResult
        )
        // 注册输入框改变监听
        addTextWatcher(object : SimpleTextWatcher() {
            // Each edit to mobile, SMS code or password re-runs isFormValid, so the button follows
            // the fields as they are typed.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                binding.btnRegister.setEnabled(isFormValid())
                //刷新验证码
                if (AppConfig.isImageCodeRequired()) {
                    // In tap-to-refresh mode, typing also calls refreshCode with isClick false,
                    // letting the presenter tell edits apart from taps.
                    refreshCode()
                }
            }
        },
                binding.etMobile,
                binding.etCode,
                binding.etPassword.editText
        )
    }
}
