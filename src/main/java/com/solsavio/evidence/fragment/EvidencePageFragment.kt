/*
 * Builds a tabbed evidence screen whose pages depend on the "requestId" argument and on whether
 * the account is a chain account. initView picks one of three sets of child fragments, tab titles
 * and search hint, then gives them to a ViewPager and keeps every page loaded. initListener links
 * the title indicator and the pager in both directions. It also reacts to bus events that change a
 * tab title or jump to a page, and opens a search screen that matches the current page. mPageType
 * is read lazily once and shared by all these steps, so every branch compares against the same
 * value.
 */
package com.solsavio.evidence.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.solsavio.base.utils.AccountType
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.evidence.adapter.EvidencePagerAdapter
import com.solsavio.evidence.databinding.FragmentEvidencePageBinding

class EvidencePageFragment : BaseFragment<FragmentEvidencePageBinding>() {

    /**
     * Falls back to an empty string when there are no arguments or no key, and such a value ends
     * up in the else branch of initView.
     */
    private val mPageType by lazy { arguments?.getString("requestId", "") ?: "" }

    override fun initView() {
        super.initView()
        val mFragments = mutableListOf<Fragment>()
        // The first two branch values swap with the account kind: a chain account gets chain pages
        // for "0" and evidence pages for "1", and any other account gets the reverse. The two
        // values never match each other, so only one branch can match, and "2", "" or any other
        // value reaches else.
        when (mPageType) {
            // 链上存证
            if (AccountType.isChainAccount()) "0" else "1" -> {
                getBinding().tvSearch.text = "\u8f93\u5165\u5173\u952e\u8bcd\u641c\u7d22\u6587\u4ef6\u540d\u79f0/\u6807\u7b7e"
                getBinding().ilTitle.setIndicatorData(listOf("\u6587\u4ef6\u5b58\u8bc1", "hash\u5b58\u8bc1"))
                for (index in 0..1) {
                    mFragments.add(ChainFragment().apply {
                        arguments = Bundle().apply {
                            // Page 0 gets "0" and page 1 gets "8"; the search click sends the same
                            // value for whichever page is current.
                            putString("requestId", if (index == 0) "0" else "8")
                        }
                    })
                }
            }
            // 取证
            if (!AccountType.isChainAccount()) "0" else "1" -> {
                getBinding().tvSearch.text = "\u5728\u53d6\u8bc1\u6210\u529f\u7684\u8bc1\u636e\u5e93\u5185\u641c\u7d22"
                getBinding().ilTitle.setIndicatorData(listOf("\u672a\u4e0a\u4f20", "\u62cd\u7167\u53d6\u8bc1", "\u5f55\u50cf\u53d6\u8bc1", "\u5f55\u97f3\u53d6\u8bc1", "\u5f55\u5c4f\u53d6\u8bc1"))
                for (index in 0..4) {
                    mFragments.add(
                        if (index == 0) EvidenceExtrasFragment() else
                            EvidenceCompleteFragment().apply {
                                arguments = Bundle().apply { putString("requestId", "$index") }
                            })
                }
            }

            // 线上取证
            else -> {
                getBinding().tvSearch.text = "\u8f93\u5165\u5173\u952e\u8bcd\u641c\u7d22\u53d6\u8bc1\u540d\u79f0/\u6807\u7b7e"
                getBinding().ilTitle.setIndicatorData(listOf("\u7535\u5546\u53d6\u8bc1", "\u77ed\u89c6\u9891\u53d6\u8bc1", "\u7f51\u9875\u53d6\u8bc1"))
                for (index in 0..2) {
                    mFragments.add(OnlineFragment().apply {
                        arguments = Bundle().apply {
                            // Maps pages 0, 1 and 2 to "1", "2" and "0"; the online search click
                            // repeats this mapping.
                            putString("requestId", if (index < 2) (index + 1).toString() else "0")
                        }
                    })
                }
            }
        }

        getBinding().vpPage.adapter = EvidencePagerAdapter(childFragmentManager, mFragments)
        // One less than the page count keeps every page loaded at once, for example 4 for the five
        // evidence pages and 1 for the two chain pages.
        getBinding().vpPage.offscreenPageLimit = (mFragments.size - 1)
    }

    override fun initListener() {
        super.initListener()
        addDisposable(RxBus.instance.subscribe {
            // Each event is matched on its action string, and actions not listed here are ignored.
            when (it.action) {
                "com.solsavio.evidence.APP_EVIDENCE_EXTRAS_UPLOAD" -> {
                    // Only the evidence capture page updates its title. A count of 0 shows the
                    // bare title, and a count of 3 appends " (3)".
                    if (mPageType == (if (!AccountType.isChainAccount()) "0" else "1")) {
                        val number = it.getInt(0)
                        getBinding().ilTitle.getTitleView()?.text = "\u672a\u4e0a\u4f20" + when (number) {
                            0 -> ""
                            else -> " ($number)"
                        }
                    }
                }

                "com.solsavio.evidence.APP_EVIDENCE_CURRENT" -> {
                    // For a chain account the right-hand side is "0", so this fires only on the
                    // chain page and returns it to its first tab.
                    if (AccountType.isChainAccount() && mPageType == (if (AccountType.isChainAccount()) "0" else "1"))
                        getBinding().vpPage.currentItem = 0
                }


                "com.solsavio.evidence.APP_EVIDENCE_CURRENT_CHILD" -> {
                    // This return leaves only the current event's lambda, and the subscription
                    // stays active. For other accounts, "0" is the five-page evidence screen and
                    // "1" is the two-page chain screen.
                    if (AccountType.isChainAccount()) return@subscribe
                    if (mPageType == "0") {
                        // "1" and "3" jump to those pages, and any other string goes to page 0.
                        when (it.string) {
                            "1" -> getBinding().vpPage.currentItem = 1
                            "3" -> {
                                getBinding().vpPage.currentItem = 3
                            }

                            else -> {
                                getBinding().vpPage.currentItem = 0
                            }
                        }
                    } else if (mPageType == "1") {
                        when (it.string) {
                            "0" -> {
                                getBinding().vpPage.currentItem = 0
                            }

                            else -> {
                                getBinding().vpPage.currentItem = 1
                            }
                        }
                    }
                }
            }
        })

        // Tapping the indicator moves the pager, and the pager listener below feeds scroll and
        // selection back to the indicator. This keeps both on the same position whichever one the
        // user touches.
        getBinding().ilTitle.setOnIndicatorListener { position -> selectTab(position) }
        getBinding().vpPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                getBinding().ilTitle.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                getBinding().ilTitle.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                getBinding().ilTitle.onPageSelected(position)
            }

        })

        getBinding().llSearch.setOnClickListener {
            when (mPageType) {
                // 链上存证
                if (AccountType.isChainAccount()) "0" else "1" -> {
                    // Sends "8" for any page past the first, which matches the requestId given to
                    // the second ChainFragment.
                    navigation(
                        "/evidence/ChainSearchActivity",
                        PageParams().apply { append("requestId", if (getBinding().vpPage.currentItem != 0) "8" else "0") })
                }

                // 取证
                if (!AccountType.isChainAccount()) "0" else "1" -> {
                    navigation("/evidence/EvidenceSearchActivity")
                }

                // 线上取证
                "2" -> {
                    // Only the literal "2" opens online search. Its requestId follows the
                    // OnlineFragment mapping, so page 1 sends "2" and page 2 sends "0".
                    navigation(
                        "/evidence/OnlineSearchActivity",
                        PageParams().apply {
                            append(
                                "requestId",
                                if (getBinding().vpPage.currentItem < 2) (getBinding().vpPage.currentItem + 1).toString() else "0"
                            )
                        })
                }
            }
        }
    }

    /**
     * Moves the pager to the tapped position, and the page change listener then reports the
     * selection back to the indicator.
     */
    private fun selectTab(position: Int) {
        getBinding().vpPage.currentItem = position
    }


}
