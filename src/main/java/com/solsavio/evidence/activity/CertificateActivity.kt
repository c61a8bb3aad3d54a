/*
 * Shows a certificate image passed in by intent and lets the user save it or leave. initData hands
 * the filePath extra to the presenter. onImageSaved then stores the returned url in filePath,
 * loads it into ivBg, and shows the download button and llFinger only after the bitmap is ready.
 * The download click passes both filePath and fileUrl back to the presenter, and filePath is still
 * empty until onImageSaved has run. A long press on the image opens the webUrl extra.
 */
package com.solsavio.evidence.activity

import android.graphics.Bitmap
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AnimUtils
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.imageloader.glide.callback.GlideRequestListener
import com.solsavio.common.utils.ViewUtils
import com.solsavio.evidence.databinding.ActivityCertificateBinding
import com.solsavio.evidence.presenter.EvidenceImageSaver
import com.solsavio.media.utils.helper.PictureHelper
import contract.CertificateContract
import com.solsavio.evidence.R

/**
 * 查看证书
 */
@Route(path = "/evidence/CertificateActivity")
class CertificateActivity :
    BaseActivity<ActivityCertificateBinding>(),
    View.OnClickListener,
    CertificateContract.CertificateView {

    /**
     * A missing extra becomes an empty string, which is still passed on to downloadImage and
     * saveImage.
     */
    private val fileUrl: String by lazy {
        intent.getStringExtra("filePath") ?: ""
    }

    private val qrCodeUrl: String by lazy {
        intent.getStringExtra("webUrl") ?: ""
    }

    private val presenter: EvidenceImageSaver by lazy {
        createPresenter(EvidenceImageSaver::class.java)
    }

    private var filePath: String = ""

    /**
     * finish方法不加动画
     */
    override fun finish() {
        // The transition override has to come after super.finish() so that it replaces the exit
        // animation of this close.
        super.finish()
        // 不执行Activity动画。
        overridePendingTransition(0, 0)
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        presenter.downloadImage(fileUrl)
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
                presenter.saveImage(filePath, fileUrl)
            }
        }
    }

    override fun onImageSaved(url: String?) {
        // A null url is stored as an empty string, so a later download click passes an empty
        // filePath.
        this.filePath = url ?: ""
        ImageLoader.instance.loadBitmap(
            binding.ivBg,
            url,
            object : GlideRequestListener<Bitmap>() {
                override fun onResourceReady(resource: Bitmap?) {
                    binding.ivBg.startAnimation(AnimUtils.enterAnimation(this@CertificateActivity))
                    visible(binding.tvDownload, binding.llFinger)
                }

                override fun onInitialized() {
                }
            }
        )
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.llCancel, binding.tvDownload)
        binding.ivBg.setOnLongClickListener {
                ViewUtils.openWebPage(this, qrCodeUrl)
            // Returning false reports the long press as not consumed.
            return@setOnLongClickListener false
        }
    }
}
