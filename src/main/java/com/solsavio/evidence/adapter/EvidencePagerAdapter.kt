package com.solsavio.evidence.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solsavio.base.utils.AccountType
import com.solsavio.evidence.fragment.EvidencePageFragment

/**
 * The pages of an evidence pager: given fragments, or, for the evidence tab, one
 * EvidencePageFragment per title (现场取证 the scene page, 区块链存证 the chain page).
 */
class EvidencePagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    constructor(activity: FragmentActivity, titles: List<String>) : this(activity.supportFragmentManager, titles.map { title ->
        val scene = if (!AccountType.isChainAccount()) "0" else "1"
        EvidencePageFragment().apply {
            arguments = Bundle().apply { putString("requestId", if (title == "现场取证") scene else if (scene == "0") "1" else "0") }
        }
    })

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
