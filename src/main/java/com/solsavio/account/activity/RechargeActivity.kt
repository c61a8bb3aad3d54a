/*
 * Takes a recharge amount and a channel and hands them to RechargePresenter. Each channel button
 * is hidden unless its config reports it open, and Alipay is preselected when visible, otherwise
 * WeChat. When the activity restarts after the payment app, the Alipay jump flag is cleared and
 * the presenter queries the order status. findActivity lets the presenter find a live activity by
 * router path.
 */
package com.solsavio.account.activity

import account.contract.PayContract
import account.presenter.RechargePresenter
import android.app.Activity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.solsavio.account.databinding.ActivityRechargeBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.pay.utils.alipay.AlipayFactory
import lifecycle.AppLifecycleCallbacks

/**
 * 充值: the amount and the channel (Alipay "0", WeChat "1", each shown when open); back from the
 * payment app the order is looked up.
 */
@Route(path = "/account/RechargeActivity")
class RechargeActivity : BaseTitleActivity<ActivityRechargeBinding>(), PayContract.View {

    private val presenter by lazy { createPresenter(RechargePresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("充值").build()
        if (ConfigHelper.getPayAlipay()?.open() != true) gone(binding.rbAlipay)
        if (ConfigHelper.getPayWechat()?.open() != true) gone(binding.rbWechat)
        // Preselection follows visibility; if both channels are closed, the hidden WeChat button
        // ends up checked and "1" is what submit sends.
        binding.rbAlipay.isChecked = binding.rbAlipay.visibility == android.view.View.VISIBLE
        binding.rbWechat.isChecked = !binding.rbAlipay.isChecked
    }

    override fun initListener() {
        super.initListener()
        // Each click unchecks the other button, so exactly one channel stays checked.
        binding.rbAlipay.setOnClickListener { binding.rbWechat.isChecked = false }
        binding.rbWechat.setOnClickListener { binding.rbAlipay.isChecked = false }
        binding.btnSubmit.setOnClickListener {
            presenter.submitPayment(getInputText(binding.etAmount), if (binding.rbAlipay.isChecked) "0" else "1")
        }
    }

    /** Back from Alipay or WeChat. */
    override fun onRestart() {
        super.onRestart()
        AlipayFactory.alipayJumpFlag = false
        presenter.queryOrderStatus()
    }

    override fun findActivity(path: String): Activity? {
        val destination = try {
            // LogisticsCenter.completion fills in the postcard's destination class from the route
            // table; an unknown path throws, and null is returned.
            ARouter.getInstance().build(path).also { LogisticsCenter.completion(it) }.destination
        } catch (e: RuntimeException) {
            return null
        }
        // Takes the last activity in the tracked list whose class equals the destination exactly;
        // subclasses do not match.
        return AppLifecycleCallbacks.activities.lastOrNull { it.javaClass == destination }
    }
}
