/*
 * Shows the user's orders as swipeable tabs. It builds two order fragments, or three when
 * AppConfig.isEnabled() is true, and gives the indicator a matching list of labels. The indicator
 * and the ViewPager are kept in sync in both directions: tapping a tab changes the page, and
 * swipes are passed to the indicator.
 */
package com.solsavio.account.activity

import adapter.FragmentPageAdapter
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityOrderBinding
import com.solsavio.account.fragment.CancellationFragment
import com.solsavio.account.fragment.ConsumerFragment
import com.solsavio.account.fragment.RechargeFragment
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.BaseTitleActivity

/**
 * 订单列表Activity
 */
@Route(path = "/account/OrderActivity")
class OrderActivity : BaseTitleActivity<ActivityOrderBinding>() {


    // ==================== 初始化 ====================

    override fun initView() {
        super.initView()
        // 设置标题
        getTitleBuilder()
            .setTitle("我的订单")
            .build()

        val fragments = ArrayList<Fragment>()
        fragments += RechargeFragment()
        fragments += ConsumerFragment()
        // Labels and fragments are matched by index (0 pending payment, 1 completed, 2 cancelled),
        // so both lists must change together.
        if(AppConfig.isEnabled()){
            getBinding().ilTitle.setIndicatorData(listOf("待支付", "已完成","交易取消"))
            fragments.add(CancellationFragment())
        }else{
            getBinding().ilTitle.setIndicatorData(listOf("待支付", "已完成"))
        }
        getBinding().vpContent.adapter = FragmentPageAdapter(supportFragmentManager, fragments)
        // With a limit of 2, every page stays alive even when three exist, e.g. from page 0 both
        // pages 1 and 2 are kept.
        getBinding().vpContent.offscreenPageLimit = 2
    }


    override fun initListener() {
        super.initListener()
        // A tapped tab position is used directly as the page index.
        getBinding().ilTitle.setOnIndicatorListener { position ->
            getBinding().vpContent.setCurrentItem(position)
        }
        // Passes scroll offsets and selection to the indicator, so its highlight follows swipes.
        getBinding().vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                getBinding().ilTitle.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                getBinding().ilTitle.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                getBinding().ilTitle.onPageScrollStateChanged(state)
            }

        })
    }
}
