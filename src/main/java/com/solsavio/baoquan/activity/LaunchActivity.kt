/*
 * Shows the first-run welcome screen: the platform's app name, a consent text whose two bracketed
 * titles are tappable links to the agreement and privacy pages, and an agree checkbox. initView
 * builds the title and the styled text, initListener wires the buttons, and onClick dispatches on
 * view id. The agreed flag, toggled by the checkbox row, gates the confirm button. Confirming
 * stores the accepted key, starts X5 on the application and navigates to the main or start route
 * depending on login state.
 */
package com.solsavio.baoquan.activity

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.baoquan.R
import com.solsavio.baoquan.databinding.ActivityLaunchBinding
import com.solsavio.common.BaseApplication
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import router.RouterHelper

@Route(path = "/app/LaunchActivity")
class LaunchActivity : BaseActivity<ActivityLaunchBinding>(), View.OnClickListener {

    /**
     * Starts false on every creation and is never stored, so the box must be ticked again each
     * time this screen is shown.
     */
    private var agreed = false

    override fun initView() {
        super.initView()
        getStatusBarBuilder().transparent(true)
        // 欢迎页
        // 1、设置app名称
        ConfigHelper.getPlatformInfo()?.appName?.let {
            // Runs only when platform info and its appName are both non-null; otherwise the
            // layout's own title text remains.
            binding.tvLaunchTitle.text = "欢迎使用 $it"
        }
        // 2、加载协议显示
        val content = String.format(
            resources.getString(R.string.welcom_title),
            ConfigHelper.getPlatformInfo()?.appName ?: resources.getString(R.string.welcom_app_name)
        )
        // The formatted text must contain both bracketed titles, because the spans below are
        // placed by searching the text for them.
        val spannableString = SpannableString(content)
        val platformProtocol = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                val blue = ContextCompat.getColor(baseContext, R.color.blue_3d81f2)
                ds.color = blue  //设置超链接颜色
                ds.isUnderlineText = false  //去除超链接的下划线
            }

            override fun onClick(widget: View) {
                ViewUtils.openWebPage(
                    this@LaunchActivity,
                    "https://service.example/attestation-mobile/service/agreement"
                )
            }
        }
        // The span runs from the first occurrence of the title to 6 characters later, which is the
        // title's length including its brackets; if the title is found at index 10, the span
        // covers 10 to 16.
        spannableString.setSpan(
            platformProtocol,
            content.indexOf("《用户协议》", ignoreCase = false),
            content.indexOf("《用户协议》", ignoreCase = false) + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val privacyPolicy = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                val blue = ContextCompat.getColor(baseContext, R.color.blue_3d81f2)
                ds.color = blue  //设置超链接颜色
                ds.isUnderlineText = false  //去除超链接的下划线
            }

            override fun onClick(widget: View) {
                ViewUtils.openWebPage(
                    this@LaunchActivity,
                    "https://service.example/attestation-mobile/service/privacy"
                )
            }
        }
        spannableString.setSpan(
            privacyPolicy,
            content.indexOf("《隐私政策》", ignoreCase = false),
            content.indexOf("《隐私政策》", ignoreCase = false) + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTips.text = spannableString
        // Without LinkMovementMethod the spans would still be drawn blue, but taps would not reach
        // their onClick.
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_sure -> { // 确定
                if (agreed) {
                    ConfigHelper.setBoolean("keyInitial", true)
                    val application = BaseApplication.instance
                    application?.initX5()
                    // Logged-in users go to the main route and everyone else to the start route.
                    RouterHelper.navigation(this, if (AccountHelper.isLogin()) "/app/MainActivity" else "/app/StartActivity")
                        .finish()
                } else {
                    showToast("请先确认已阅读用户协议")
                }
            }

            R.id.btn_cancel -> { // 退出
                // Leaves without saving the key or starting X5.
                finish()
            }

            R.id.tv_privacy_policy -> {
                ViewUtils.openWebPage(
                    this,
                    "https://service.example/attestation-mobile/service/privacy"
                )
            }

            R.id.tv_platform_protocol -> {
                ViewUtils.openWebPage(
                    this,
                    "https://service.example/attestation-mobile/service/agreement"
                )
            }

            R.id.ll_select -> {
                // Each tap flips the flag and swaps the icon to match it.
                agreed = !agreed
                binding.ivSelect.setImageResource(if (agreed) R.mipmap.ic_check_fill else R.mipmap.ic_check_unfill)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        setClickListener(
            this,
            binding.btnSure,
            binding.btnCancel,
            binding.tvPrivacyPolicy,
            binding.tvPlatformProtocol,
            binding.llSelect
        )
    }

}
