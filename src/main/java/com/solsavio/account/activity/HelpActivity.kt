/*
 * Lists help topics behind one click handler that dispatches by view id. The four evidence rows
 * each open HelpVideoActivity with a type string from 1 to 4. The charges row shows a dialog of
 * prices from the cached dict, the call row dials the number on screen and the feedback row opens
 * FeedBackActivity.
 */
package com.solsavio.account.activity

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityHelpBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.utils.helper.ConfigHelper

/**
 * 帮助中心: a help video per kind of evidence, the charges, the service phone and feedback.
 */
@Route(path = "/account/HelpActivity")
class HelpActivity : BaseTitleActivity<ActivityHelpBinding>(), View.OnClickListener {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("帮助中心").setLeftResource(R.drawable.ic_btn_back).build()
        // The platform phone replaces the layout text only when both the platform info and its
        // telephone are present; otherwise the layout's own text stays and is what gets dialed.
        ConfigHelper.getPlatformInfo()?.telephone?.let { binding.tvCall.text = it }
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.llTakePicture, binding.llVideoTape, binding.llRecord, binding.llScreen,
            binding.llPayInfo, binding.llCall, binding.llFeedback)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_take_picture -> openVideo("1")
            R.id.ll_video_tape -> openVideo("2")
            R.id.ll_record -> openVideo("3")
            R.id.ll_screen -> openVideo("4")
            R.id.ll_pay_info -> showCharges()
            // ACTION_DIAL only fills in the dialer without placing the call; the number is
            // whatever tvCall shows at click time.
            R.id.ll_call -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + binding.tvCall.text)))
            R.id.ll_feedback -> navigation("/account/FeedBackActivity")
        }
    }

    private fun openVideo(type: String) {
        navigation("/account/HelpVideoActivity", PageParams().append("type", type))
    }

    /** The prices of the dict, per kind of evidence. */
    private fun showCharges() {
        val price = ConfigHelper.getDict()?.frontPlatformInfo?.price
        // A missing dict, platform info or price object all give the no-charges text; otherwise
        // each price is printed inline with its unit.
        val text = if (price == null) "暂无收费信息" else "拍照取证：${price.appPhotographPrice} 积分/张\n" +
                "录像取证：${price.appVideoPrice} 积分/分钟\n录音取证：${price.appAudioPrice} 积分/分钟\n" +
                "录屏取证：${price.appScreenPrice} 积分/分钟"
        AlertDialog.Builder(this).setTitle("收费说明").setMessage(text).setPositiveButton("知道了", null).show()
    }
}
