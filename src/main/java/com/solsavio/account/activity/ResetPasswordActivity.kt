/*
 * Runs the password reset screen, where the user enters a mobile number, an SMS code and a new
 * password. Depending on AppConfig flags, it can also show a service picker and a picture
 * verification code. initView builds the optional sections and initListener wires clicks and text
 * watchers onto them. The presenter does the requests and calls back into showPicCode,
 * showServices, setPicCode and clearCodeInput. ConfigHelper keys keySaasId and keyApplicationName
 * hold the chosen service, and this screen both reads and writes them.
 */
package com.solsavio.account.activity

import account.presenter.PasswordResetPresenter
import android.graphics.Color
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.amazonaws.mobile.auth.core.signin.ui.DisplayUtils
import com.solsavio.account.databinding.ActivityResetPasswordBinding
import com.solsavio.account.databinding.ViewLoginCodePicVerifyBinding
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.ServiceModel
import com.solsavio.common.model.UserMsgCodeModel
import com.solsavio.common.utils.analysis.GsonUtil
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.common.widget.textview.TimeTextView
import com.google.gson.reflect.TypeToken
import com.zhongjh.albumcamerarecorder.album.utils.AutoSizeUtils
import account.contract.LoginContract
import listener.OnItemSelectListener
import popup.ServicePopup
import com.solsavio.account.R
import util.EditTextUtil
import watcher.SimpleTextWatcher

/**
 * 重置密码
 */
@Route(path = "/account/ResetPasswordActivity")
class ResetPasswordActivity : BaseTitleActivity<ActivityResetPasswordBinding>(),
    View.OnClickListener, LoginContract.View {
    /**
     * Created on first use, which is in initView when a picture code is loaded, or later on a
     * click or text change.
     */
    private val presenter by lazy {
        createPresenter(PasswordResetPresenter::class.java)
    }
    /**
     * Stays null unless initView inflates a verification view, so every use of it goes through
     * safe calls and does nothing when it is absent.
     */
    private var bindingCodePicVerify: ViewLoginCodePicVerifyBinding? = null

    private val selectPopup by lazy { ServicePopup(this) }
    /**
     * Filled only by showServices, which appends to it rather than replacing its contents.
     */
    private val list = ArrayList<ServiceModel>()

    /**
     * The code field is Base64 text; it is decoded to raw image bytes before loading, and
     * Base64.decode throws IllegalArgumentException on malformed input.
     */
    override fun showPicCode(data: UserMsgCodeModel) {
        bindingCodePicVerify?.ivCodeResult?.apply {
            ImageLoader.instance.loadBytes(this, Base64.decode(data.code, Base64.DEFAULT))
        }
    }

    override fun initView() {
        super.initView()
        getTitleBuilder().setLeftResource(R.mipmap.ic_close).setTitle("").build()

        if (AppConfig.isNotarySelectable()) {
            // -1 counts as no saved service, matching the value stored when a lone service has no
            // id; otherwise the previously chosen name is restored.
            if (ConfigHelper.getInt("keySaasId") != -1) {
                getBinding().includeLayout.tvSerivceTitle.text =
                    ConfigHelper.getString("keyApplicationName")
            }
            getBinding().includeLayout.llService.visibility = View.VISIBLE
            // A TypeToken keeps the element type, so Gson can build ServiceModel items from the
            // stored JSON array; the local list shadows the field.
            ConfigHelper.getString("keySaasList")?.let {
                val listType = object : TypeToken<List<ServiceModel>>() {}.type
                val list = GsonUtil.fromJson<List<ServiceModel>>(it, listType)
                showServices(list)
            }
        }
        if (AppConfig.isPicCodeRequired()) {
            // inflate with a root attaches the layout and returns llContainer itself, so bind
            // finds the ids inside the container.
            bindingCodePicVerify = ViewLoginCodePicVerifyBinding.bind(
                LayoutInflater.from(this).inflate(
                    R.layout.view_login_code_pic_verify,
                    getBinding().llContainer
                )
            )
            // The non-null casts hold only because the views were just bound; the title gets side
            // margins of 30 and a top margin of 20, and the input row 30 and 8, converted by
            // mm2px.
            val layoutParams = bindingCodePicVerify?.tvPicVerifyTitle?.layoutParams as ViewGroup.MarginLayoutParams
            val layoutParams2 =
                bindingCodePicVerify?.llPicVerifyContainer?.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                AutoSizeUtils.mm2px(this, 30F), AutoSizeUtils.mm2px(this, 20F),
                AutoSizeUtils.mm2px(this, 30F), 0
            )
            layoutParams2.setMargins(
                AutoSizeUtils.mm2px(this, 30F), AutoSizeUtils.mm2px(this, 8F),
                AutoSizeUtils.mm2px(this, 30F), 0
            )
            bindingCodePicVerify?.tvPicVerifyTitle?.layoutParams = layoutParams
            bindingCodePicVerify?.llPicVerifyContainer?.layoutParams = layoutParams2

            bindingCodePicVerify?.tvPicVerifyTitle?.visibility = View.VISIBLE
            bindingCodePicVerify?.llPicVerifyContainer?.visibility = View.VISIBLE
            // In this mode the first image is requested at once; in the image-code mode it is
            // requested only on tap or typing.
            presenter.loadMsgCodeInfo()
        }
        // If both flags are set, a second copy is appended and the field then points to the second
        // one.
        if (AppConfig.isImageCodeRequired()) {
            bindingCodePicVerify = ViewLoginCodePicVerifyBinding.bind(
                LayoutInflater.from(this).inflate(
                    R.layout.view_login_code_pic_verify,
                    getBinding().llContainer
                )
            )
            val layoutParams = bindingCodePicVerify?.tvPicVerifyTitle?.layoutParams as ViewGroup.MarginLayoutParams
            val layoutParams2 =
                bindingCodePicVerify?.llPicVerifyContainer?.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                AutoSizeUtils.mm2px(this, 30F), AutoSizeUtils.mm2px(this, 20F),
                AutoSizeUtils.mm2px(this, 30F), 0
            )
            layoutParams2.setMargins(
                AutoSizeUtils.mm2px(this, 30F), AutoSizeUtils.mm2px(this, 8F),
                AutoSizeUtils.mm2px(this, 30F), 0
            )
            bindingCodePicVerify?.tvPicVerifyTitle?.layoutParams = layoutParams
            bindingCodePicVerify?.llPicVerifyContainer?.layoutParams = layoutParams2

            // A forced refresh, so tapping the image always asks the presenter for a new code.
            bindingCodePicVerify?.ivCodeResult?.setOnClickListener {
                refreshCode(true)
            }

            bindingCodePicVerify?.etCodeResult?.let { EditTextUtil.setup(it) }
            bindingCodePicVerify?.tvPicVerifyTitle?.visibility = View.VISIBLE
            bindingCodePicVerify?.llPicVerifyContainer?.visibility = View.VISIBLE
            //图形验证码图片四周留出边距
            val margin = DisplayUtils.dp(2)
            bindingCodePicVerify?.ivCodeResult?.let {
                // The existing params object is changed in place rather than being assigned back.
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(margin, margin, margin, margin)
            }
        }
    }

    /**
     * A null argument becomes an empty list, so it ends in the toast branch unless earlier calls
     * already filled the field.
     */
    override fun showServices(list: List<ServiceModel>?) {
        this.list.addAll(list?.toMutableList() ?: ArrayList())
        // Several services need the picker; a choice stores the service id as keySaasId plus its
        // name.
        if (this.list.size > 1) {
            selectPopup.setData(this.list)
            selectPopup.setOnItemSelectListener(object : OnItemSelectListener {
                override fun onItemSelect(result: String, id: Int) {
                    getBinding().includeLayout.tvSerivceTitle.text = result
                    ConfigHelper.putInt("keySaasId", id)
                    ConfigHelper.putString("keyApplicationName", result)
                }
            })
            getBinding().includeLayout.llService.setOnClickListener {
                selectPopup.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            }
        } else if (this.list.size == 1) {
            getBinding().includeLayout.tvSerivceTitle.text = this.list[0].name
            getBinding().includeLayout.tvSerivceTitle.setBackgroundColor(Color.TRANSPARENT)
            getBinding().includeLayout.tvSerivceTitle.setPadding(0, 0, 0, 0)
            getBinding().includeLayout.ivArrowRight.visibility = View.GONE
            ConfigHelper.putInt("keySaasId", this.list[0].id ?: -1)
            ConfigHelper.putString("keyApplicationName", this.list[0].name)
        } else {
            // Reached only when the accumulated list is still empty.
            showToast("服务获取异常")
        }
    }

    override fun setPicCode(code: String?) {
        // Null or empty clears the image instead of decoding.
        if (code.isNullOrEmpty()) {
            bindingCodePicVerify?.ivCodeResult?.setImageBitmap(null)
        } else {
            bindingCodePicVerify?.ivCodeResult?.let {
                ImageLoader.instance.loadBytes(it, Base64.decode(code, Base64.DEFAULT))
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The argument order is picture code, then mobile; the cast requires tv_code to be a
            // TimeTextView.
            R.id.tv_code ->
                presenter.sendVerifyCode(
                    getInputText(
                        bindingCodePicVerify?.etCodeResult
                    ), getInputText(getBinding().etMobile), v as TimeTextView
                )

            // The argument order here differs from sendVerifyCode: mobile, new password, SMS code,
            // then picture code.
            R.id.btn_reset ->
                presenter.resetPassword(
                    getInputText(getBinding().etMobile), getInputText(
                        getBinding().etPassword.editText
                    ), getInputText(getBinding().etCode), getInputText(bindingCodePicVerify?.etCodeResult)
                )

            R.id.iv_code_result ->
                if (AppConfig.isImageCodeRequired()) {
                    refreshCode(true)
                } else {
                    presenter.loadMsgCodeInfo()
                }
        }
    }

    override fun initListener() {
        super.initListener()
        // The image view is null here when no verification view was inflated.
        setClickListener(this, getBinding().tvCode, getBinding().btnReset, bindingCodePicVerify?.ivCodeResult)

        addTextWatcher(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Runs on every edit in any of the three watched fields and passes force=false, so
                // the presenter decides whether a new image is needed.
                if (AppConfig.isImageCodeRequired()) refreshCode()
                // The picture code is not part of this check; for example, with mobile and SMS
                // code filled but the password empty, the button stays disabled.
                getBinding().btnReset.isEnabled = !isEmpty(
                    getInputText(getBinding().etMobile),
                    getInputText(getBinding().etCode),
                    getInputText(getBinding().etPassword.editText)
                )
            }
        }, getBinding().etMobile, getBinding().etCode, getBinding().etPassword.editText)
    }

    override fun clearCodeInput() {
        // Only the picture code input is emptied; the SMS code and other fields keep their text.
        bindingCodePicVerify?.etCodeResult?.setText("")
    }

    private fun refreshCode(force: Boolean = false) {
        // Reads the phone at call time, so the presenter always gets what is currently typed.
        val phone = getInputText(getBinding().etMobile)
        presenter.onPhoneChanged(force, phone)
    }

}
