/*
 * Shows the details of one blockchain evidence record taken from the launching intent and keeps
 * the screen in step with later changes. initView copies the intent's model into currentModel, and
 * initData binds it through bindPreview, which calls bindModel. Both bind methods reassign
 * currentModel, so every click handler reads the record most recently shown. showDetail rebinds
 * any non-null record the presenter delivers, and an RxBus update event reloads the record through
 * refresh. Label edits come back through updateLabel, which patches the screen and the model and
 * then broadcasts the change.
 */
package com.solsavio.evidence.activity

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AppUtils
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.base.utils.DateUtils
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.imageloader.glide.callback.GlideRequestListener
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.databinding.ActivityEvidenceDetailBinding
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.presenter.EvidenceDetailPresenter
import contract.DetailContract
import widget.LabelEditDialog
import listener.LabelListener
import com.solsavio.evidence.R

@SuppressLint("SetTextI18n")
@Route(path = "/evidence/EvidenceDetailActivity")
class EvidenceDetailActivity : BaseTitleActivity<ActivityEvidenceDetailBinding>(), View.OnClickListener, DetailContract.DetailView {

    /**
     * Non-nullable cast, so a missing or differently typed "bundleBean" extra throws the first
     * time this is read in initView.
     */
    private val model by lazy {
        intent.getSerializableExtra(
            "bundleBean"
        ) as EvidenceDetailModel
    }
    private val presenter by lazy {
        createPresenter(EvidenceDetailPresenter::class.java)
    }

    /**
     * The record currently on screen; it must be assigned in initView before initData or any click
     * reads it.
     */
    private lateinit var currentModel: EvidenceDetailModel

    override fun initView() {
        super.initView()
        currentModel = model
        titleBuilder.setTitle("区块链存证详情").build()
        binding.llEvidenceType.visibility = View.GONE
        binding.llEvidenceTag.visibility = View.VISIBLE
        binding.tvBaoquanTime.text = "申请时间"
    }

    override fun initData() {
        super.initData()
        bindPreview(currentModel)
    }

    override fun initListener() {
        super.initListener()
        // Only the detail-update action reloads the record; other events are ignored, including
        // the label-update event this screen posts itself.
        this.addDisposable(
            RxBus.instance.subscribe {
                if (it.action == "com.solsavio.evidence.APP_EVIDENCE_DETAIL_UPDATE") {
                    refresh()
                }
            }
        )
        // ivPdf is not registered here; bindPreview attaches its listener only after the preview
        // image is ready.
        this.setClickListener(
            this,
            binding.ivEdit, binding.ivCopyBaoquan, binding.ivCopySha256, binding.ivCopySign, binding.llShare,
            binding.llLoad, binding.llDownload, binding.llRenew, binding.llRecover
        )
    }

    private fun refresh() {
        presenter.loadDetail(currentModel.attestationId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Reachable only after onResourceReady in bindPreview has set the listener on the
            // preview.
            R.id.iv_pdf -> {
                navigation(
                    "/evidence/CertificateActivity",
                    PageParams()
                        .append("filePath", currentModel.photoUrl)
                        .append("webUrl", currentModel.qrUrl)
                )
            }

            R.id.iv_edit -> {
                LabelEditDialog.with(this)
                    .setLabelListener(object : LabelListener {
                        override fun onLabel(label: String) {
                            presenter.changeFileLabel(currentModel.attestationId, label)
                        }
                    })
                    .show()
            }

            R.id.iv_copy_baoquan -> {
                // A null id copies an empty string rather than skipping the copy.
                AppUtils.copyText(
                    this,
                    "attestationId",
                    currentModel.attestationId ?: ""
                )
            }

            R.id.iv_copy_sha256 -> {
                AppUtils.copyText(
                    this,
                    "fileHash",
                    currentModel.fileHash ?: ""
                )
            }

            R.id.iv_copy_sign -> {
                AppUtils.copyText(
                    this,
                    "chainHash",
                    currentModel.chainHash ?: ""
                )
            }

            R.id.ll_share -> {
                presenter.shareEvidence(currentModel)
            }

            R.id.ll_load -> {
                presenter.openDetail(currentModel)
            }

            R.id.ll_download -> {
                presenter.downloadAndOpenPdf(
                    currentModel.pdfUrl,
                    currentModel.fileName,
                    currentModel.evidenceType
                )
            }

            // The renewal screen always receives evidenceType 0, whatever
            // currentModel.evidenceType holds.
            R.id.ll_renew -> {
                navigation(
                    "/evidence/StorageRenewalActivity",
                    PageParams()
                        .append("bundleBean", currentModel)
                        .append("evidenceType", 0)
                )
            }

            R.id.ll_recover -> {
                navigation(
                    "/evidence/StorageRetrievalActivity",
                    PageParams()
                        .append("bundleBean", currentModel)
                )
            }

            else -> {}
        }
    }

    /**
     * A null result leaves the current display and currentModel unchanged.
     */
    override fun showDetail(model: EvidenceDetailModel?) {
        model?.let {
            bindPreview(it)
        }
    }

    /**
     * currentModel is changed in place, so the object posted on RxBus is the same instance this
     * screen keeps using.
     */
    override fun updateLabel(label: String?) {
        binding.tvLabel.text = label
        currentModel.fileLabel = label
        RxBus.instance.post(
            RxEvent("com.solsavio.evidence.APP_EVIDENCE_LABEL_UPDATE", currentModel)
        )
    }

    private fun bindPreview(model: EvidenceDetailModel) {
        this.currentModel = model
        // Clears the old listener so the preview is not tappable while the new image loads; if the
        // load never succeeds, it stays untappable.
        binding.ivPdf.setOnClickListener(null)
        ImageLoader.instance.loadObjectDefault(
            binding.ivPdf,
            currentModel.photoUrl,
            object : GlideRequestListener<Drawable>() {
                override fun onInitialized() {
                }

                override fun onResourceReady(resource: Drawable?) {
                    // The preview only becomes clickable once the image has loaded
                    binding.ivPdf.setOnClickListener(this@EvidenceDetailActivity)
                }
            })
        bindModel(currentModel)
    }

    private fun bindModel(model: EvidenceDetailModel) {
        this.currentModel = model
        // Only the string "1" hides the duration and time-range rows; any other value, including
        // null, shows them.
        if ("1" == model.evidenceType) {
            gone(binding.llCountTime, binding.llTime)
        } else {
            visible(binding.llCountTime, binding.llTime)
            // A null duration is formatted as zero.
            binding.tvCountTime.text = DateUtils.formatDuration(model.evidenceTimeLen ?: 0L)
            binding.tvTime.text =
                "${model.evidenceStartTime}\n~${model.evidenceEndTime}"
            ViewUtils.applyTextStyle(binding.tvTime)
        }
        binding.tvBaoquan.text = model.attestationId
        binding.tvCreateTime.text = model.submitTime
        binding.tvName.text = model.fileName
        binding.tvLabel.text = model.fileLabel
        binding.tvSize.text = CryptoUtil.formatFileSize(model.fileSize ?: 0L)
        binding.tvAddress.text = model.evidenceLocation
        ViewUtils.applyTextStyle(binding.tvAddress)
        // 1 maps to "即将到期", 2 to "已过期", and any other value, including 0 or null, to "正常".
        binding.tvStorageStatus.text = when (model.storageStatus) {
            1 -> "即将到期"
            2 -> "已过期"
            else -> "正常"
        }

        // Keeps at most the first ten characters of the expiry value, or shows an empty string
        // when it is null.
        binding.tvStorageExpire.text = model.storageExpireTime?.take(10) ?: ""
        // For restricted accounts this block is skipped, so the renew and recover rows keep
        // whatever visibility they already had.
        if (!AccountHelper.isRestricted()) {
            when (model.storageStatus) {
                0, 1 -> {
                    binding.llRenew.visibility = View.VISIBLE
                    binding.llRecover.visibility = View.GONE
                }

                // Status 2 shows only the recover action; every other status, including null
                // through the else branch, shows only renew.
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
        // Both hashes are shown here as-is, and the copy buttons in onClick read the same fields
        // from currentModel.
        binding.tvSha256.text = model.fileHash
        binding.tvSign.text = model.chainHash
        binding.tvMobile.text = model.evidenceDeviceName
        binding.tvMobileType.text = model.evidenceDeviceModel
        binding.tvSystemVersion.text = model.evidenceDeviceSystemVersion
        binding.tvCpu.text = model.evidenceDeviceProcessor
        ViewUtils.applyTextStyle(binding.tvCpu)
        binding.tvCore.text = model.evidenceDeviceKernelVersion
    }
}
