/*
 * Two-tab screen (invite code, commission records) drawn under a transparent status bar. The
 * ilTitle indicator and the kolContent pager share a position, and the pager adapter is built from
 * the AuthModel in the "bundleBean" extra. Indicator taps move the pager, and an "APP_KOL_CURRENT"
 * bus event sends both back to the first tab.
 */
package com.solsavio.account.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityKolBinding
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.ViewUtils
import adapter.KolPagerAdapter

@Route(path = "/account/KolActivity")
class KolActivity : BaseActivity<ActivityKolBinding>() {

    private val bundle:AuthModel by lazy { intent.getSerializableExtra("bundleBean") as AuthModel }

    /**
     * Events with any other action are ignored. Both views are set to 0 because this file only
     * links indicator to pager, not back.
     */
    private fun resetTabs(event: RxEvent) {
        if (event.action == "com.solsavio.evidence.APP_KOL_CURRENT"){
            binding.ilTitle.setCurrentItem(0)
            binding.kolContent.currentItem = 0
        }
    }

    override fun initView() {
        super.initView()
        getStatusBarBuilder().transparent(true)
        ViewUtils.applyStatusBarPadding(binding.rlTitle, false)

        binding.ilTitle.setIndicatorData(listOf("邀请码","佣金记录"))
        binding.kolContent.adapter = KolPagerAdapter(this,bundle)
    }

    override fun initListener() {
        super.initListener()
        // The subscription is handed to addDisposable and receives every bus event; resetTabs does
        // the filtering by action.
        addDisposable(RxBus.instance.subscribe { rxEvent ->
            resetTabs(rxEvent)
        })
        binding.ilTitle.setOnIndicatorListener { position ->
            selectPage(position)
        }
        binding.llCancel.setOnClickListener { onCancelClick(it) }
        binding.llTips.setOnClickListener { onTipsClick(it) }
    }

    private fun selectPage(position: Int){
        binding.kolContent.setCurrentItem(position)
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onTipsClick(view: View) {
        ViewUtils.openWebPage(this, "https://rules.example/app/kol/rule")
    }
}
