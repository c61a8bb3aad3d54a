/*
 * Lets the user choose personal or enterprise certification and opens the matching page with
 * requestCode 10000. When either page comes back with result 10000, this screen passes the same
 * result up and closes. Any other result leaves it open.
 */
package com.solsavio.account.activity

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityCertificationSelectBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams

/** Choose personal or enterprise certification; a submitted one (result 10000) is passed up. */
@Route(path = "/account/CertificationSelectActivity")
class CertificationSelectActivity : BaseTitleActivity<ActivityCertificationSelectBinding>(), View.OnClickListener {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("实名认证")
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.llPerson, binding.llCompany)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_person -> navigation("/account/PersonSelectActivity", PageParams().append("requestCode", 10000))
            R.id.ll_company -> navigation("/account/CompanySubmitActivity", PageParams().append("requestCode", 10000))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not requestCode, so any child that returns 10000 closes
        // this screen.
        if (resultCode == 10000) {
            setResult(10000)
            finish()
        }
    }
}
