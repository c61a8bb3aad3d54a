/*
 * Shows the detail of a multi-photo evidence record passed as "bundleBean", reusing the
 * access-detail layout with its URL, share, renew and recover rows hidden. The edit icon opens a
 * label dialog whose result goes to the presenter, which reports back through updateLabel. The
 * other two rows ask the presenter to route to the files or to download the certificate PDF.
 */
package com.solsavio.evidence.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.evidence.databinding.ActivityAccessDetailBinding
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.presenter.EvidenceMultiPicPayPresenter
import contract.DetailContract
import listener.LabelListener
import widget.LabelEditDialog

/**
 * 多图存证（bundleBean 为 AccessDetailModel）：修改标签、下载证书、下载文件。
 */
@Route(path = "/evidence/EvidenceMultiPicPayActivity")
class EvidenceMultiPicPayActivity : BaseTitleActivity<ActivityAccessDetailBinding>(), View.OnClickListener, DetailContract.View {

    private val model by lazy { intent.getSerializableExtra("bundleBean") as AccessDetailModel }
    private val presenter by lazy { createPresenter(EvidenceMultiPicPayPresenter::class.java) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("存证详情").build()
        binding.tvEvidenceType.text = model.attestationTypeCN
        binding.tvBaoquan.text = model.no
        binding.tvName.text = model.fileName
        binding.tvLabel.text = model.fileLabel
        gone(binding.llUrl, binding.llShare, binding.llRenew, binding.llRecover)
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.ivEdit, binding.llLoad, binding.llDownload)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ivEdit -> LabelEditDialog.with(this).setLabelListener(object : LabelListener {
                override fun onLabel(label: String) {
                    // The last argument is true only for attestation types "0" and "8".
                    presenter.changeLabel(model.id, label, "0" == model.attestationType || "8" == model.attestationType)
                }
            }).show()
            binding.llLoad -> presenter.route(model)
            binding.llDownload -> presenter.downloadCertificate(model.pdfOssUrl)
        }
    }

    override fun updateLabel(label: String?) {
        binding.tvLabel.text = label
        // The model is updated too, so later reads of fileLabel on this screen see the new label.
        model.fileLabel = label
    }
}
