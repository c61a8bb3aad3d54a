/*
 * Displays the evidence image for the EvidenceDetailModel passed in the intent, in either a view
 * mode or a share mode chosen by the isShare extra. initData asks the presenter to download the
 * file for the model. onFileDownloaded keeps the resulting path in filePath and loads it into
 * ivBg. When the bitmap is ready, share mode shows the share and copy buttons, fills in the
 * capture time, coordinates and location, and requests a QR code; view mode shows only the
 * download button. The download and share buttons reuse filePath, which stays empty until
 * onFileDownloaded runs.
 */
package com.solsavio.evidence.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AnimUtils
import com.solsavio.base.utils.DateUtils
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.imageloader.glide.callback.GlideRequestListener
import com.solsavio.common.utils.FormatUtils
import com.solsavio.common.utils.ViewUtils
import com.solsavio.evidence.databinding.ActivityEvidencePicBinding
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.presenter.EvidenceImagePresenter
import com.solsavio.media.utils.helper.PictureHelper
import contract.EvidencePicContract
import dialog.ShareDialog
import com.solsavio.evidence.R

/**
 * 证据图片详情
 */
@SuppressLint("SetTextI18n")
@Route(path = "/evidence/EvidencePicActivity")
class EvidencePicActivity :
    BaseActivity<ActivityEvidencePicBinding>(),
    View.OnClickListener,
    EvidencePicContract.EvidencePicView {

    private val model: EvidenceDetailModel by lazy {
        // The non-null cast throws if the extra is missing or is not an EvidenceDetailModel, and
        // the first read happens in initData.
        intent.getSerializableExtra("bundleBean") as EvidenceDetailModel
    }

    private val share: Boolean by lazy {
        // An absent extra means view mode.
        intent.getBooleanExtra("isShare", false)
    }

    private val presenter: EvidenceImagePresenter by lazy {
        createPresenter(EvidenceImagePresenter::class.java)
    }

    private var filePath: String = ""

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        presenter.downloadFile(model)
    }

    override fun initView() {
        super.initView()
        titleBuilder.setTitleVisible(false)
        PictureHelper.initWindow(this)
        ViewUtils.applyStatusBarPadding(binding.vStatus)
        ViewUtils.initScroll(binding.nsvContainer)
        ViewUtils.fitImage(binding.ivBg)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            // 取消按钮
            R.id.ll_cancel -> {
                finish()
            }

            // 下载按钮
            R.id.tv_download -> {
                presenter.openImage(filePath, model)
            }

            // 分享按钮
            R.id.tv_share -> {
                presenter.saveWithWatermark(model, filePath)
            }

            // 复制按钮
            R.id.tv_copy -> {
                // The copy dialog uses the model's external URL and code directly, so it does not
                // depend on the downloaded file.
                ShareDialog.with(this).setData(model.evidenceExtUrl, model.evidenceExtCode).show()
            }
        }
    }

    override fun onFileDownloaded(url: String?) {
        // A null url is kept as an empty string for the later open and watermark calls.
        this.filePath = url ?: ""
        ImageLoader.instance.loadBitmap(
            binding.ivBg,
            url,
            object : GlideRequestListener<Bitmap>() {
                override fun onResourceReady(resource: Bitmap?) {
                    binding.ivBg.startAnimation(AnimUtils.enterAnimation(this@EvidencePicActivity))
                    if (share) {
                        visible(binding.tvShare, binding.tvCopy)
                        gone(binding.tvDownload)
                        val date =
                            DateUtils.convert("yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH时mm分ss秒", model.evidenceStartTime ?: "")
                        binding.tvDate.text = date
                        // Each coordinate is formatted only when present and otherwise left blank,
                        // with two spaces separating the longitude part from the latitude part.
                        binding.tvLatlng.text =
                            "经度：${model.evidenceGpsLongitude?.let {
                                FormatUtils.formatCoordinate(it)
                            } ?: ""}  " +
                                "纬度：${model.evidenceGpsLatitude?.let {
                                    FormatUtils.formatCoordinate(it)
                                } ?: ""}"
                        binding.tvAddress.text = model.evidenceLocation
                        ViewUtils.applyTextStyle(binding.tvLatlng)
                        ViewUtils.applyTextStyle(binding.tvAddress)
                        // A null mappingId is sent as an empty string.
                        presenter.shareQrCode(model.mappingId ?: "")
                    } else {
                        visible(binding.tvDownload)
                        // View mode also hides llData, so the date, coordinate and address fields
                        // are left unfilled.
                        gone(binding.tvShare, binding.llData, binding.tvCopy)
                    }
                }

                override fun onInitialized() {
                }
            }
        )
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.llCancel, binding.tvDownload, binding.tvShare, binding.tvCopy)
    }

    /**
     * Implements the view method that places the QR bitmap into ivQrcode.
     */
    override fun setQrCode(bit: Bitmap) {
        binding.ivQrcode.setImageBitmap(bit)
    }
}
