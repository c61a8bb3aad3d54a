/*
 * Shows the KOL terms and forwards to KolSubmitActivity. It passes on the bundleBean extra it
 * received, plus a request code of 10000. When a result code of 10000 comes back, this page
 * finishes too, so the user is not returned to the terms.
 */
package com.solsavio.account.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityKolTipsBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams

/** KOL 认证须知 ("bundleBean": AuthModel), leading to the application; closes once it is sent. */
@Route(path = "/account/KolTipsActivity")
class KolTipsActivity : BaseTitleActivity<ActivityKolTipsBinding>() {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("KOL认证须知").build()
    }

    override fun initListener() {
        super.initListener()
        binding.btnSubmit.setOnClickListener {
            navigation("/account/KolSubmitActivity",
                PageParams().append("bundleBean", intent.getSerializableExtra("bundleBean")).append(PageParams.REQUEST_CODE, 10000))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is compared; the request code is not checked.
        if (resultCode == 10000) finish()
    }
}
