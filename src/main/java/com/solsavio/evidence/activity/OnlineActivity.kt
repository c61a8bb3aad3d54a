/*
 * Hosts one EvidencePageFragment in fl_container under the title 线上取证, passing requestId "2" in
 * its arguments.
 */
package com.solsavio.evidence.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.evidence.R
import com.solsavio.evidence.databinding.ActivityOnlineBinding
import com.solsavio.evidence.fragment.EvidencePageFragment

/** 线上取证：电商、短视频、网页三个标签页（EvidencePageFragment 的 requestId "2"） */
@Route(path = "/evidence/OnlineActivity")
class OnlineActivity : BaseTitleActivity<ActivityOnlineBinding>() {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("线上取证").build()
        // Adds the fragment only when the container is empty, because after a configuration change
        // the fragment manager restores the earlier one and adding again would stack a second
        // page.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, EvidencePageFragment().apply {
                    arguments = Bundle().apply { putString("requestId", "2") }
                })
                .commit()
        }
    }
}
