/*
 * Shows the phone-number change screen with a back icon in the title. Both that icon and the
 * ll_next view only call finish(), so the screen closes without setting a result.
 */
package com.solsavio.account.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityPhoneChangeSuccessBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.account.R

@Route(path = "/account/PhoneChangeSuccessActivity")
class PhoneChangeSuccessActivity : BaseTitleActivity<ActivityPhoneChangeSuccessBinding>(), View.OnClickListener {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("手机号变更")
            .setLeftResource(R.drawable.ic_btn_back)
            .setLeftOnClick { finish() }
            .build()
    }

    override fun initListener() {
        super.initListener()
        // ll_next is the only view registered here, so onClick's single branch covers every click
        // routed through this listener.
        setClickListener(
            this,
            binding.llNext
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_next -> {
                finish()
            }
        }
    }

}
