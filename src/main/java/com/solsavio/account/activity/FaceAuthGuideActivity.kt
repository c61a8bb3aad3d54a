/*
 * Shows the face-check guide under a back-arrow title. The start button opens PhoneVerifyActivity
 * with the faceAuth flag set to true, then finishes.
 */
package com.solsavio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityFaceAuthGuideBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams

/** 人脸验证: what the face check is; start runs it on PhoneVerifyActivity, which reads its result. */
@Route(path = "/account/FaceAuthGuideActivity")
class FaceAuthGuideActivity : BaseTitleActivity<ActivityFaceAuthGuideBinding>() {
    override fun initView() {
        super.initView()
        titleBuilder.setTitle("人脸验证").setLeftResource(R.drawable.ic_btn_back).build()
    }

    override fun initListener() {
        super.initListener()
        binding.btnStart.setOnClickListener {
            // PhoneChangeActivity opens the same verify page with no params, so this true flag is
            // what separates the face path from the SMS-code path.
            navigation("/account/PhoneVerifyActivity", PageParams().append("faceAuth", true)).finish()
        }
    }
}
