/*
 * Sets up the evidence screen as two tabs, a title indicator and a pager that share one title
 * list, and keeps both on the same page. Taps on the indicator move the pager, while events from
 * RxBus can select a tab or toggle the upload red dot.
 */
package com.solsavio.evidence.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.utils.ViewUtils
import com.solsavio.evidence.adapter.EvidencePagerAdapter
import com.solsavio.evidence.databinding.FragmentEvidenceBinding

@SuppressLint("SetTextI18n", "UseRequireInsteadOfGet")
class EvidenceFragment : BaseFragment<FragmentEvidenceBinding>() {

    override fun initView() {
        super.initView()
        ViewUtils.applyStatusBarPadding(binding.root)
        // The same list feeds the indicator and the adapter, so both have exactly two positions, 0
        // and 1, and an index valid for one is valid for the other.
        val titles = listOf("现场取证", "区块链存证")
        binding.ilTitle.setIndicatorData(titles)
        binding.evidenceContent.setAdapter(EvidencePagerAdapter(activity!!, titles))
        binding.ilTitle.setCurrentItem(0)
        binding.evidenceContent.setCurrentItem(0)
    }

    override fun initListener() {
        super.initListener()
        addDisposable(
            RxBus.instance.subscribe {
                onRxEvent(it)
            }
        )
        binding.ilTitle.setOnIndicatorListener { position ->
            onIndicatorChanged(position)
        }
    }

    private fun onIndicatorChanged(position: Int) {
        // Only the pager is moved here, with smooth scrolling; the indicator is not set again.
        binding.evidenceContent.setCurrentItem(position, true)
    }

    /**
     * 红点显示与页面切换
     */
    private fun onRxEvent(event: RxEvent) {
        when (event.action) {
            "com.solsavio.evidence.APP_EVIDENCE_EXTRAS_UPLOAD" -> {
                // Records still to upload show the red dot on llPoint; none hides it.
                if (event.getInt(0) != 0) {
                    visible(binding.llPoint)
                } else {
                    gone(binding.llPoint)
                }
            }
            "com.solsavio.evidence.APP_EVIDENCE_CURRENT" -> {
                val index = event.string
                // A null or empty string falls back to the first tab; otherwise the text must be a
                // number, e.g. "1" selects the second tab on both views, and non-numeric text
                // makes toInt throw NumberFormatException.
                if (TextUtils.isEmpty(index)) {
                    binding.ilTitle.setCurrentItem(0)
                    binding.evidenceContent.setCurrentItem(0)
                } else {
                    binding.ilTitle.setCurrentItem(index.toInt())
                    binding.evidenceContent.setCurrentItem(index.toInt())
                }
            }
            else -> {}
        }
    }
}
