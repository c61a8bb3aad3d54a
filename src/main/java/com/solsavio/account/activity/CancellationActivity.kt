/*
 * Account cancellation screen that shows who to contact and when. Sub-accounts see the parent
 * account's phone, or "--" when it is missing. Other accounts see the notary's or the platform's
 * phone and office hours, chosen by AppConfig.isNotarySelectable, and their hint and confirm views
 * are switched to the main-account variants.
 */
package com.solsavio.account.activity

import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityCancellationBinding
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import evidence.constants.AppConstants

/**
 * 包名: com.solsavio.account.activity
 * 类的简介: 账号注销
 */
@Route(path = "/account/CancellationActivity")
class CancellationActivity : BaseActivity<ActivityCancellationBinding>() {
    override fun initView() {
        super.initView()
        statusBarBuilder.setStatusBarLightMode(false)
        // Moves rlMain down by the status bar height. The cast needs rlMain's parent to be a
        // RelativeLayout, or it throws ClassCastException.
        var lp = binding.rlMain.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = ViewUtils.getStatusBarHeight(this)
        binding.rlMain.layoutParams = lp
        // This branch changes no visibility, so the layout's default hint views stay.
        if (AccountHelper.isSubAccount()) {
            val mainInfo = AccountHelper.getMainInfo()
            binding.tvPhone.text = mainInfo?.parentPhone?:"--"
        } else {
            if (AppConfig.isNotarySelectable()) {
                // If the info is null, both text views keep their layout defaults.
                ConfigHelper.getNotaryInfo()?.let {
                    binding.tvPhone.text = it.consultationPhone
                    binding.tvWorkTime.text = it.officeTime
                }
            } else {
                ConfigHelper.getPlatformInfo()?.let {
                    binding.tvPhone.text = it.telephone
                    binding.tvWorkTime.text = it.workTime
                }
            }

           // Only accounts that are not sub-accounts show the second hint and work time rows and
           // hide the sub-account variants.
           visible(binding.llHint2,binding.tvHint3,binding.tvConfirm1,binding.llWorktime)
            gone(binding.tvConfirm1Sub,binding.tvHint3Sub)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.llMainLeft.setOnClickListener { finish() }
    }

}
