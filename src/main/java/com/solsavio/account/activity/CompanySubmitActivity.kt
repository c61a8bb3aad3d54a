/*
 * Collects an enterprise's name, credit code, address and industry, plus up to three uploaded
 * pictures, and submits them as a type 1 real-name certification. Each picture page is opened with
 * its own request code and returns that same code as its result, carrying ossKey and filePath.
 * setPicture stores both under the code and shows the picture. A prefilled AuthModel seeds the
 * fields and uses each stored picture value as both key and path. In simple mode the legal-person
 * picture is hidden, and it is neither required nor sent. A successful submit posts a user-state
 * update event, sets result 10000 and finishes.
 */
package com.solsavio.account.activity

import android.content.Intent
import android.view.View
import app.evidence.callback.EvidenceResponseSubscriber
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityCompanySubmitBinding
import com.solsavio.account.model.CertModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.AuthModel

/**
 * Enterprise certification, prefilled from "bundleBean" (an AuthModel) when one is given. The
 * business licence (result 10007), attorney letter (10006) and legal-person certificate (10008)
 * come back from their pages as ossKey and filePath; a submit sets result 10000.
 */
@Route(path = "/account/CompanySubmitActivity")
class CompanySubmitActivity : BaseTitleActivity<ActivityCompanySubmitBinding>(), View.OnClickListener {

    /** Object key and local path (or address) per result code. */
    private val keys = HashMap<Int, String?>()
    /**
     * Both maps are keyed by 10006, 10007 and 10008; a code with no picture yet has no entry.
     */
    private val paths = HashMap<Int, String?>()

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("企业认证")
        if (AppConfig.isSimpleMode()) {
            gone(binding.llLegal)
        }
    }

    override fun initData() {
        super.initData()
        // Without a serialized AuthModel extra, the form starts empty.
        val bundle = intent.getSerializableExtra("bundleBean") as? AuthModel ?: return
        binding.etCompanyName.setText(bundle.enterpriseName)
        binding.etCreditCode.setText(bundle.enterpriseCode)
        binding.etCompanyAddress.setText(bundle.enterpriseAddress)
        binding.etIndustry.setText(bundle.industryResult)
        // The stored value also serves as the path, so ImageLoader gets it in place of a local
        // file.
        setPicture(10007, bundle.enterpriseLicense, bundle.enterpriseLicense)
        setPicture(10006, bundle.enterpriseLetter, bundle.enterpriseLetter)
        setPicture(10008, bundle.corporateCertificate, bundle.corporateCertificate)
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.ivBusinessLicense, binding.ivAttorney, binding.ivLegalLicense, binding.btnSubmit)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_business_license -> openPicture("/account/BusinessLicenseActivity", 10007)
            R.id.iv_attorney -> openPicture("/account/AttorneyActivity", 10006)
            R.id.iv_legal_license -> openPicture("/account/LegalLicenseActivity", 10008)
            R.id.btn_submit -> submit()
        }
    }

    private fun openPicture(path: String, code: Int) {
        // The current key and path, both null before any upload, go to the page along with the
        // code it must return.
        navigation(path, PageParams().append("ossKey", keys[code]).append("filePath", paths[code]).append("requestCode", code))
    }

    private fun setPicture(code: Int, ossKey: String?, filePath: String?) {
        // A missing or empty key leaves the earlier picture in place, so a page that returns
        // without an upload changes nothing.
        if (ossKey.isNullOrEmpty()) return
        keys[code] = ossKey
        paths[code] = filePath
        val view = when (code) {
            10007 -> binding.ivBusinessLicense
            10006 -> binding.ivAttorney
            else -> binding.ivLegalLicense
        }
        ImageLoader.instance.loadAny(view, filePath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code itself names the picture, so requestCode is not checked.
        if (resultCode == 10006 || resultCode == 10007 || resultCode == 10008) {
            setPicture(resultCode, data?.getStringExtra("ossKey"), data?.getStringExtra("filePath"))
        }
    }

    private fun submit() {
        val name = getInputText(binding.etCompanyName)
        val code = getInputText(binding.etCreditCode)
        val address = getInputText(binding.etCompanyAddress)
        val industry = getInputText(binding.etIndustry)
        // Checks run in order and only the first failure is shown. With the name filled but no
        // credit code, the toast asks for the credit code even if pictures are missing too.
        val message = when {
            name.isEmpty() -> "请输入企业名称"
            code.isEmpty() -> "请输入统一社会信用代码"
            address.isEmpty() -> "请输入企业地址"
            industry.isEmpty() -> "请输入所属行业"
            keys[10007].isNullOrEmpty() -> "请上传营业执照"
            keys[10006].isNullOrEmpty() -> "请上传授权委托书"
            // In simple mode the legal-person picture is not required.
            !AppConfig.isSimpleMode() && keys[10008].isNullOrEmpty() -> "请上传法人身份证明"
            else -> null
        }
        if (message != null) {
            showToast(message)
            return
        }
        // The licence and letter keys were checked non-empty above, so toString() sends the key
        // text itself.
        val params = HttpParams().append("type", "1")
            .append("enterpriseName", name)
            .append("enterpriseCode", code)
            .append("enterpriseAddress", address)
            .append("industry", industry)
            .append("enterpriseLicense", keys[10007].toString())
            .append("enterpriseLetter", keys[10006].toString())
        // In simple mode the legal-person key is left out of the request entirely.
        if (!AppConfig.isSimpleMode()) {
            params.append("corporateCertificate", keys[10008].toString())
        }
        showDialog()
        addDisposable(AccountSubscribe.realNameAuth(params.params())
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<CertModel>() {
                override fun onSuccess(data: CertModel?) {
                    super.onSuccess(data)
                    hideDialog()
                    // Posted before setResult and finish; the event name is its only payload.
                    RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_STATE_INFO_UPDATE"))
                    setResult(10000)
                    finish()
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    super.onFailure(throwable, msg)
                    hideDialog()
                    doResponse(msg)
                }
            }))
    }
}
