package com.solsavio.account.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityPersonSelectBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams

/**
 * The ways of personal certification. Only the ID-card photos are offered: the face check
 * (RecognitionActivity) is not in this program. A submitted one (result 10000) is passed up.
 */
@Route(path = "/account/PersonSelectActivity")
class PersonSelectActivity : BaseTitleActivity<ActivityPersonSelectBinding>() {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("个人实名认证")
    }

    override fun initListener() {
        super.initListener()
        setClickListener({ navigation("/account/PersonSubmitActivity", PageParams().append("requestCode", 10000)) }, binding.llPhoto)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 10000) {
            setResult(10000)
            finish()
        }
    }
}
