/*
 * Collects a KOL application. Tapping the certificate asks the presenter for permissions, and the
 * presenter later reports the uploaded image through setCertificate with its object key and a path
 * to show. The submit button hands the stored key, the typed name and the agreement box to the
 * presenter.
 */
package com.solsavio.account.activity

import account.presenter.CertificationPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityKolSubmitBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import contract.CertificationContract

/** 申请成为KOL: the uploaded certificate, a name and the agreement; result 10000 once sent. */
@Route(path = "/account/KolSubmitActivity")
class KolSubmitActivity : BaseTitleActivity<ActivityKolSubmitBinding>(), CertificationContract.View {

    private val presenter by lazy { createPresenter(CertificationPresenter::class.java) }

    /** The certificate's uploaded object key. */
    private var ossKey: String? = null

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("申请KOL").build()
    }

    override fun initListener() {
        super.initListener()
        binding.ivCertificate.setOnClickListener { presenter.requestPermissions() }
        binding.btnSubmit.setOnClickListener {
            // ossKey stays null until an upload has reported back; it is passed as is, so the
            // check for a missing certificate is left to the presenter.
            presenter.submitCertification(ossKey, getInputText(binding.etName), binding.cbAgree.isChecked)
        }
    }

    override fun setCertificate(objectKey: String, path: String) {
        ossKey = objectKey
        // A later upload replaces both the stored key and the shown image.
        ImageLoader.instance.loadUrl(binding.ivCertificate, path)
    }
}
