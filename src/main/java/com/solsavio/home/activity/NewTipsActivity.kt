/*
 * Shows a notice screen before a capture session starts: video, audio or screen recording, chosen
 * by the "requestId" extra. initView fills the title, balance, per-minute price and highlighted
 * hints. initData fills the fee and instruction text, which depends on AppConfig.isCashPayment.
 * initListener holds the confirm button behind a five-second countdown the first time a user sees
 * a given type, using a per-user, per-type flag in ConfigHelper. The confirm tap opens the capture
 * screen for that type, and onDestroy cancels the timer and releases the SafeScanHelper that
 * initView enabled.
 */
package com.solsavio.home.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.home.databinding.ActivityNewTipsBinding
import com.solsavio.home.utils.SafeScanHelper
import com.solsavio.home.widget.OperateMethodBottomSheet
import com.solsavio.home.R

@SuppressLint("SetTextI18n")
@Route(path = "/home/NewTipsActivity")
class NewTipsActivity : BaseActivity<ActivityNewTipsBinding>() {

    /**
     * Set only on a user's first visit for this type, and kept so onDestroy can cancel it before
     * onTick or onFinish touch the binding of a destroyed screen.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Read lazily from the "requestId" extra. "2" means video and "3" means audio; any other
     * value, including null, gets the screen-recording text, while onSubmitClick also routes "5"
     * separately.
     */
    private val fileType by lazy {
        intent.getStringExtra("requestId")
    }

    override fun initView() {
        super.initView()

        getStatusBarBuilder().setStatusBarLightMode(false)
        ViewUtils.setVisible(binding.rlTop, false)

        binding.tvTitle.text = "${when (fileType) {
            "2" -> "录像"
            "3" -> "录音"
            else -> "录屏"
        }}取证须知"

        // Paired with SafeScanHelper.release in onDestroy.
        SafeScanHelper.enable(this)

        val balance = AccountHelper.getBalance()
        binding.tvResidualIntegral.text = balance

        // All three hint rows are shown for every type; llHint3 is made visible only in the video
        // and screen branches.
        binding.llHint0.visibility = View.VISIBLE
        binding.llHint1.visibility = View.VISIBLE
        binding.llHint2.visibility = View.VISIBLE

        when (fileType) {
            "3" -> {
                binding.tvTipsName.text = "录音取证"
                val priceModel = ConfigHelper.getPriceModel()
                priceModel?.run {
                    binding.tvCount.text = "$appAudioPrice 积分/分钟"
                    // Whole minutes the balance can pay for, truncated by toInt. For example, a
                    // balance of "100" at a price of 3 gives 33.33, shown as 33. If priceModel is
                    // null, tvCount and this field keep their layout text.
                    binding.tvResidualTotalTime.text =
                        (balance.toDouble() / appAudioPrice.toDouble()).toInt()
                            .toString()
                }

                ViewUtils.setHighlight(
                    binding.tvHint1,
                    "录音取证时，手机屏幕将保持常亮；点击“黑屏”屏幕变黑，双击屏幕可重新变亮；",
                    highlightStrList = listOf("常亮", "“黑屏”"),
                    highlightColor = R.color.blue_1e2b8e,
                    isBold = true
                )

                ViewUtils.setHighlight(
                    binding.tvHint2,
                    "取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作将导致取证中断；",
                    highlightStrList = listOf("请勿息屏、锁屏", "退出应用界面"),
                    highlightColor = R.color.blue_1e2b8e,
                    isBold = true
                )

            }
            "2" -> {
                binding.llHint3.visibility = View.VISIBLE

                binding.tvTipsName.text = "录像取证"

                val priceModel = ConfigHelper.getPriceModel()
                priceModel?.run {
                    binding.tvCount.text = "$appVideoPrice 积分/分钟"
                    binding.tvResidualTotalTime.text =
                        (balance.toDouble() / appVideoPrice.toDouble()).toInt()
                            .toString()
                }

                // Video asks AppConfig.getMaxCount with key "2"; the screen branch uses key "4".
                val maxCount = AppConfig.getMaxCount("2")

                ViewUtils.setHighlight(
                    binding.tvHint1,
                    "取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作将导致取证中断；",
                    highlightStrList = listOf("请勿息屏、锁屏", "退出应用界面"),
                    highlightColor = R.color.blue_1e2b8e,
                    isBold = true
                )

                // Plain text here, while audio highlights the same sentence as its first hint.
                binding.tvHint2.text = "点击“黑屏”屏幕变黑，双击屏幕可重新变亮；"
                // The highlight string is built from the same maxCount as the sentence, so it
                // matches the text; for example, 3 gives "最多3张" in both.
                ViewUtils.setHighlight(
                    binding.tvHint3,
                    "录像取证过程中支持用手机自带截屏工具进行截屏，支持最多${maxCount}张；",
                    highlightStrList = listOf("手机自带", "最多$maxCount" + "张"),
                    highlightColor = R.color.blue_1e2b8e,
                    isBold = true
                )

            }
            else -> {
                binding.llHint3.visibility = View.VISIBLE

                binding.tvTipsName.text = "录屏取证"

                val priceModel = ConfigHelper.getPriceModel()
                priceModel?.run {
                    binding.tvCount.text = "$appScreenPrice 积分/分钟"
                    binding.tvResidualTotalTime.text =
                        (balance.toDouble() / appScreenPrice.toDouble()).toInt()
                            .toString()
                }

                binding.tvHint1.text = "录屏取证时会收录周围环境音；"

                ViewUtils.setHighlight(
                    binding.tvHint2,
                    "取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作将导致取证中断；",
                    highlightStrList = listOf("请勿息屏、锁屏", "退出应用界面"),
                    highlightColor = R.color.blue_1e2b8e,
                    isBold = true
                )

                val maxCount = AppConfig.getMaxCount("4")
                ViewUtils.setHighlight(
                    binding.tvHint3,
                    "录屏取证过程中支持用手机自带截屏工具进行截屏，支持最多${maxCount}张；",
                    highlightStrList = listOf("手机自带", "最多$maxCount" + "张"),
                    highlightColor = R.color.blue_1e2b8e,
                    isBold = true
                )
            }
        }
    }

    /**
     * Every branch first writes the flat per-session fee text. In points mode it then overwrites
     * it with the per-minute rate, falling back to 5 when priceModel is null, so the assignment
     * order matters.
     */
    override fun initData() {
        super.initData()

        when (fileType) {
            "3" -> {
                // This tiered text stays visible only in cash mode; otherwise the block below
                // replaces it.
                binding.tvContainer.text =
                    "录音取证按次计费，每次取证时长上限为60分钟；\n取证时长在5分钟内，取证费用为${if (AppConfig.isCashPayment()) "5元" else "5积分"}/次；\n取证时长超过5分钟，取证费用为${if (AppConfig.isCashPayment()) "20元" else "20积分"}/次；\n放弃取证不产生取证费用。"
                binding.tvContainer2.text =
                    "1、录音取证会产生音频文件，取证前请确保您的取证设备拥有足够的剩余存储空间；\n2、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作可能导致取证中断；\n3、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。"
                // 积分计费时按分钟展示收费标准
                if (!AppConfig.isCashPayment()) {
                    val priceModel = ConfigHelper.getPriceModel()
                    binding.tvContainer.text =
                        "录音取证按次计费，每次取证时长上限为60分钟；\n收费标准为${priceModel?.appAudioPrice ?: 5}积分/分钟，不到1分钟的，按1分钟计算；\n放弃取证不产生取证费用。"
                }
            }
            "2" -> {
                // The condition here is written as !isCashPayment with the branches swapped, which
                // gives the same labels as the audio form.
                binding.tvContainer.text =
                    "录像取证按次计费，每次取证时长上限为60分钟；\n取证时长在5分钟内，取证费用为${if (!AppConfig.isCashPayment()) "10积分" else "10元"}/次；\n取证时长超过5分钟，取证费用为${if (!AppConfig.isCashPayment()) "50积分" else "50元"}/次；\n放弃取证不产生取证费用。"
                binding.tvContainer2.text =
                    "1、录像取证产生的视频文件大小预估为1G/10分钟，取证前请确保您的取证设备拥有足够的剩余存储空间；\n2、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作将导致取证中断；\n3、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。"
                if (!AppConfig.isCashPayment()) {
                    val priceModel = ConfigHelper.getPriceModel()
                    binding.tvContainer.text =
                        "录像取证按次计费，每次取证时长上限为60分钟；\n收费标准为${priceModel?.appVideoPrice ?: 5}积分/分钟，不到1分钟的，按1分钟计算；\n放弃取证不产生取证费用。"
                }
            }
            else -> {
                binding.tvContainer.text =
                    "录屏取证按次计费，每次取证时长上限为60分钟；\n取证时长在5分钟内，取证费用为${if (!AppConfig.isCashPayment()) "10积分" else "10元"}/次；\n取证时长超过5分钟，取证费用为${if (!AppConfig.isCashPayment()) "50积分" else "50元"}/次；\n放弃取证不产生取证费用。"
                binding.tvContainer2.text =
                    "1、录屏取证会产生视频文件，取证前请确保您的取证设备拥有足够的剩余存储空间；\n2、取证设备不可越狱或root，取证前请您关闭设备WiFi，并卸载拥有地理位置信息模拟功能的软件；\n3、录屏取证时会收录周围环境音；\n4、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作可能导致取证中断；\n5、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。"
                if (!AppConfig.isCashPayment()) {
                    val priceModel = ConfigHelper.getPriceModel()
                    binding.tvContainer.text =
                        "录屏取证按次计费，每次取证时长上限为60分钟；\n收费标准为${priceModel?.appScreenPrice ?: 5}积分/分钟，不到1分钟的，按1分钟计算；\n放弃取证不产生取证费用。"
                    // Only in points mode is tvContainer2 replaced as well, with a sixth item
                    // about screenshots; cash mode keeps the five-item list set above.
                    binding.tvContainer2.text =
                        "1、录屏取证会产生视频文件，取证前请确保您的取证设备拥有足够的剩余存储空间；\n2、取证设备不可越狱或root，取证前请您关闭设备WiFi，并卸载拥有地理位置信息模拟功能的软件；\n3、录屏取证时会收录周围环境音；\n4、取证过程中请勿息屏、锁屏或通过各种方式退出应用界面，这些操作可能导致取证中断；\n5、取证结束后，需按照页面提示完成证据提交保全操作或放弃取证操作。\n6、录屏取证过程中支持用手机自带截屏工具进行截屏，证据预览界面支持添加录屏过程中的截图，添加截图后证据会已压缩包形式进行存储。"
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled and cleared before the screen goes away, so no callback fires
        // after destruction.
        countDownTimer?.cancel()
        countDownTimer = null
        SafeScanHelper.release()
    }

    override fun initListener() {
        super.initListener()

        // The flag key joins the user id and type. For example, user 42 viewing audio gives
        // "42-3", and a null fileType makes the key end in "-null". Once the flag is set, the
        // button is enabled at once with no countdown.
        if (ConfigHelper.getBoolean("${AccountHelper.getUserId()}-$fileType")) {
            binding.btnSubmit.isEnabled = true
            binding.btnSubmit.text = "我已知晓"
        } else {
            // 修改本地标志
            ConfigHelper.setBoolean("${AccountHelper.getUserId()}-$fileType", true)

            // The label rounds up: 4999 ms left gives 4999/1000 + 1 = 5 seconds, and 999 ms gives
            // 1. onTick keeps the button disabled until onFinish enables it.
            countDownTimer =
                object : CountDownTimer(5000, 1000) {
                    override fun onFinish() {
                        binding.btnSubmit.isEnabled = true
                        binding.btnSubmit.text = "我已知晓"
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        binding.btnSubmit.isEnabled = false
                        binding.btnSubmit.text =
                            "我已知晓（${(millisUntilFinished / 1000) + 1}秒）"
                    }
                }.start()
        }

        binding.tvOperationDesc.setOnClickListener { onOperateClick(it) }
        binding.llCancel.setOnClickListener { onCancelClick(it) }
        binding.btnSubmit.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * The bottom sheet receives the same type string, possibly null.
     */
    private fun onOperateClick(view: View) {
        OperateMethodBottomSheet(
            this,
            fileType
        ).show()
    }

    /**
     * Only closes this screen; the seen flag has already been written in initListener.
     */
    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onSubmitClick(view: View) {
        disableClick(1000L, view)

        // "5" opens NewScreenActivity and "2" opens VideoTapeActivity, both with a pageType
        // parameter. "3" opens RecordActivity, and everything else opens ScreenActivity. Each
        // branch chains finish() on the value navigation returns.
        when (fileType) {
            "5" -> {
                navigation(
                    "/home/NewScreenActivity",
                    PageParams().append("pageType", "/home/ShotScreenActivity")
                ).finish()
            }
            "2" -> {
                navigation(
                    "/home/VideoTapeActivity",
                    PageParams().append("pageType", "/home/ShotScreenActivity")
                ).finish()
            }
            else -> {
                navigation(
                    when (fileType) {
                        "3" -> "/home/RecordActivity"
                        else -> "/home/ScreenActivity"
                    }
                ).finish()
            }
        }
    }
}
