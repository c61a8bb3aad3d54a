/*
 * Shows the detail screen for one evidence record passed in through the launching intent and keeps
 * parts of it in sync through the RxBus. On start, initData subscribes to bus events and then
 * fills every view from the model in showModel. onClick routes taps to copy actions, dialogs,
 * downloads or other screens. A label edit goes through the presenter, which calls back setLabel,
 * and a detail-update event triggers a reload that comes back through showDetail.
 */
package com.solsavio.evidence.activity

import android.graphics.drawable.Drawable
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AppUtils
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.imageloader.glide.callback.GlideRequestListener
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.databinding.ActivityAccessDetailBinding
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.presenter.AccessDetailPresenter
import contract.AccessDetailContract
import widget.LabelEditDialog
import dialog.ShareDialog
import listener.LabelListener
import com.solsavio.evidence.R

@Route(path = "/evidence/ChainDetailActivity")
class AccessDetailActivity: BaseTitleActivity<ActivityAccessDetailBinding>(), View.OnClickListener, AccessDetailContract.View {

    /**
     * The launching intent must carry an AccessDetailModel under "bundleBean", or the cast throws
     * the first time model is read. Later label edits change this same object, so screens opened
     * afterwards receive the new label.
     */
    private val model by lazy { intent.getSerializableExtra("bundleBean") as AccessDetailModel }
    private val presenter by lazy { createPresenter(AccessDetailPresenter::class.java) }

    override fun initData() {
        super.initData()
        // The subscription is registered before the views are filled, and addDisposable ties it to
        // the base class's disposal.
        addDisposable(
            RxBus.instance.subscribe { event ->
                onEvidenceUpdate(event)
            })
        showModel(model)
    }

    private fun showModel(model: AccessDetailModel) {
        // The PDF thumbnail only gets its click listener once the image has loaded, and
        // initListener never registers it. Tapping it before then does nothing.
        ImageLoader.instance.loadObjectDefault(binding.ivPdf, model.photoOssUrl, object : GlideRequestListener<Drawable>() {
            override fun onInitialized() {
            }

            override fun onResourceReady(model: Drawable?) {
                binding.ivPdf.setOnClickListener(this@AccessDetailActivity)
            }
        })
        binding.tvEvidenceType.text = model.attestationTypeCN
        binding.tvBaoquan.text = model.no
        binding.tvCreateTime.text = model.submitTime
        binding.tvName.text = model.fileName
        binding.tvLabel.text = model.fileLabel
        // Type "8" hides share and load but leaves the URL and file-size rows in whatever state
        // the layout gives them. Any unlisted type hides both rows.
        when (model.attestationType) {
            "1", "5", "6" -> {
                visible(binding.llUrl)
                gone(binding.llFileSize)
                binding.tvUrl.text = model.attUrl
                ViewUtils.underline(binding.tvUrl)
            }
            "0" -> {
                visible(binding.llFileSize)
                gone(binding.llUrl)
            }
            "8" -> {
                gone(binding.llShare, binding.llLoad)
            }
            else -> {
                gone(binding.llUrl, binding.llFileSize)
            }
        }

        // A null size is shown as the formatted value of 0, and this runs even when the file-size
        // row is hidden.
        binding.tvSize.text = CryptoUtil.formatFileSize(model.file_size ?: 0L)
        binding.tvSha256.text = model.sha256
        binding.tvSign.text = model.blockchain_hash
        // Status 1 and 2 get their own labels, and any other value, including 0, shows the third
        // label.
        binding.tvStorageStatus.text = when (model.storageStatus) {
            1 -> "即将到期"
            2 -> "已过期"
            else -> "正常"
        }
        // Keeps the first 10 characters, so a 19-character timestamp is cut to 10. A null value
        // gives an empty string.
        binding.tvStorageExpire.text = (model.storageExpireTime?: "").take(10)

        // For restricted accounts neither the renew nor the recover row is touched, so their
        // layout visibility stays as it is.
        if (!AccountHelper.isRestricted()) {
            when (model.storageStatus) {
                // Status 0 and 1 behave the same as the else branch: renew is shown. Only status 2
                // swaps it for recover.
                1, 0 -> {
                    binding.llRenew.visibility = View.VISIBLE
                    binding.llRecover.visibility = View.GONE
                }
                2 -> {
                    binding.llRenew.visibility = View.GONE
                    binding.llRecover.visibility = View.VISIBLE
                }
                else -> {
                    binding.llRenew.visibility = View.VISIBLE
                    binding.llRecover.visibility = View.GONE
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        titleBuilder
            .setTitle("区块链存证详情")
            .build()

        binding.tvEvidenceTypeName.text = "取证类型"
        binding.tvBaoquanTime.text = "申请时间"
    }

    private fun onEvidenceUpdate(event: RxEvent) {
        // The reload uses the record number and type of the model this screen was opened with. Its
        // result arrives in showDetail.
        if (event.action == "com.solsavio.evidence.APP_EVIDENCE_DETAIL_UPDATE") {
            presenter.loadAccessDetail(model.no, model.attestationType)
        }
    }

    override fun setLabel(label: String?) {
        binding.tvLabel.text = label
        // Updates the shared model before the post, so subscribers receive the new label in the
        // event payload.
        model.fileLabel = label
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_ACCESS_LABEL_UPDATE", model))
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when {
            id == R.id.iv_pdf -> navigation("/evidence/CertificateActivity", PageParams()
                .append("filePath", model.photoOssUrl)
                .append("webUrl", model.qrUrl)
            )
            id == R.id.iv_edit -> LabelEditDialog.with(this).setLabelListener(object : LabelListener {
                override fun onLabel(label: String) {
                    // The last argument is true only for types "0" and "8".
                    presenter.updateLabel(model.id, label, "0" == model.attestationType || "8" == model.attestationType)
                }
            }).show()
            // Null fields are copied as an empty string rather than skipped.
            id == R.id.tv_url -> AppUtils.copyText(this, "attUrl", model.attUrl ?: "")
            id == R.id.iv_copy_baoquan -> AppUtils.copyText(this, "no", model.no ?: "")
            id == R.id.iv_copy_sha256 -> AppUtils.copyText(this, "sha256", model.sha256 ?: "")
            id == R.id.iv_copy_sign -> AppUtils.copyText(this, "blockchain_hash", model.blockchain_hash ?: "")
            id == R.id.ll_share -> ShareDialog.with(this).setData(model.qrUrl, model.evidenceExtCode).show()
            id == R.id.ll_load -> presenter.download(model)
            id == R.id.ll_download -> presenter.downloadPdf(model.pdfOssUrl)
            // Renewal gets the whole model plus a fixed evidenceType of 1. Recovery gets only the
            // model.
            id == R.id.ll_renew -> navigation("/evidence/StorageRenewalActivity", PageParams()
                .append("bundleBean", model)
                .append("evidenceType", 1)
            )
            id == R.id.ll_recover -> navigation("/evidence/StorageRetrievalActivity", PageParams()
                .append("bundleBean", model)
            )
        }
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.ivEdit, binding.ivCopyBaoquan, binding.tvUrl, binding.ivCopySha256,
                binding.ivCopySign, binding.llShare, binding.llLoad, binding.llDownload, binding.llRenew,
                binding.llRecover)
    }

    override fun showDetail(model: AccessDetailModel?) {
        // A null result is ignored. Only the expiry text is refreshed, from the parameter rather
        // than the field, and the stored model is left unchanged.
        model?.apply {
            binding.tvStorageExpire.text = (storageExpireTime?: "").take(10)
        }
    }

}
