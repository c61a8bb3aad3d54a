/*
 * Lets the user upload a legal-person identity certificate image and hands it back to the calling
 * screen. initView seeds ossKey and filePath from the launching intent, and initData shows the
 * image when filePath is set. Clicks send image selection and template download to the presenter,
 * and onUploadSuccess stores the new key and path. Both the title's left button and the back key
 * run submitResult, which returns both values only when both are present.
 */
package com.solsavio.account.activity

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityAttorneyBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.utils.builder.TitleBuilder
import com.solsavio.common.utils.helper.ConfigHelper
import account.presenter.AttorneyPresenter
import upload.UploadCallbacks

/**
 * @desc：上传法人身份证明
 */
@Route(path = "/account/LegalLicenseActivity")
class LegalLicenseActivity : BaseTitleActivity<ActivityAttorneyBinding>(),
    View.OnClickListener, UploadCallbacks.UploadListener {

    //ossKey
    var ossKey: String? = null

    //法人身份证明图片路径
    var filePath: String? = null

    private val presenter by lazy { createPresenter(AttorneyPresenter::class.java) }

    /**
     * Overwrites both values, so a later submitResult returns the newest upload.
     */
    override fun onUploadSuccess(ossUrl: String, filePath: String) {
        this.ossKey = ossUrl
        this.filePath = filePath
        showToast("图片上传成功")
        ImageLoader.instance.loadAny(binding.ivAttorney, filePath)
    }


    override fun initData() {
        super.initData()
        // Skips loading when no path is known.
        if (!TextUtils.isEmpty(filePath)) {
            ImageLoader.instance.loadAny(binding.ivAttorney,filePath)
        }
    }


    override fun initView() {
        super.initView()

        titleBuilder.setTitle("上传法人身份证明")
            .setLeftOnClick { submitResult() }
        ossKey = intent.getStringExtra("ossKey")
        filePath = intent.getStringExtra("filePath")
        binding.ivAttorney.setImageResource(R.drawable.img_corporate_certificate)
        binding.tvDownloadHint.text = "1. 请先下载法人身份证明模版，完善内容。\n2. 将法人身份证明打印成纸质，加盖公章，拍照或者扫描成电子版上传。"
    }

    fun submitResult() {
        // Both values must be non-empty to set result code 10008. Otherwise no result is set, so
        // the caller sees the default cancelled result.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(ossKey)) {
            val intent = Intent()
            intent.putExtra("filePath", filePath).putExtra("ossKey", ossKey)
            setResult(10008, intent)
        }
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_attorney -> {
                presenter.selectImage()
            }
            R.id.ll_download -> {
                val imgUrl = ConfigHelper.getPlatformInfo()?.corporateCertificate?.imgUrl
                if (!TextUtils.isEmpty(imgUrl)) {
                    // The empty fallback is never used, because the emptiness check above already
                    // excludes null.
                    presenter.downloadTemplate(imgUrl ?: "")
                } else {
                    showToast("没有获取到模板文件地址")
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.ivAttorney, binding.llDownload)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed, so submitResult's finish replaces the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            submitResult()
            return true
        }
        return false
    }
}
