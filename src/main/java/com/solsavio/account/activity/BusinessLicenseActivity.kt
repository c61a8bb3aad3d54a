/*
 * Reuses the attorney-letter upload page for the business licence, retitled and without its
 * download row. On leaving, it returns result 10007 with filePath and ossKey only when both are
 * non-empty; otherwise it finishes without setting a result.
 */
package com.solsavio.account.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route

/** The business licence for CompanySubmitActivity: the attorney page's upload, result 10007. */
@Route(path = "/account/BusinessLicenseActivity")
class BusinessLicenseActivity : AttorneyActivity() {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("上传营业执照")
        gone(binding.llDownload, binding.tvDownloadHint)
    }

    override fun finishWithResult() {
        if (!filePath.isNullOrEmpty() && !ossKey.isNullOrEmpty()) {
            setResult(10007, Intent().putExtra("filePath", filePath).putExtra("ossKey", ossKey))
        }
        finish()
    }
}
