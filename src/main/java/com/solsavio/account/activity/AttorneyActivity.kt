/*
 * Screen for uploading an authorization letter image. initView takes any earlier ossKey and
 * filePath from the launching Intent, and initData shows that image when filePath is non-empty.
 * Tapping the image asks the presenter to pick one, and tapping the download row asks it to
 * download. A successful upload replaces both fields and shows the new file. The title's back
 * button and the Back key both go through finishWithResult, which returns both values to the
 * caller.
 */
package com.solsavio.account.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityAttorneyBinding
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import account.presenter.AttorneyPresenter
import upload.UploadCallbacks

/**
 * 包名: com.solsavio.account.activity
 * 类的简介: 委托书
 */
@Route(path = "/account/AttorneyActivity")
open class AttorneyActivity : BaseTitleActivity<ActivityAttorneyBinding>(), View.OnClickListener,
    UploadCallbacks.UploadListener {

    /**
     * Lazy, so the presenter is created on the first click that needs it.
     */
    private val presenter by lazy { createPresenter(AttorneyPresenter::class.java) }
    var ossKey: String? = null
    var filePath: String? = null

    /**
     * Each successful upload overwrites both values, so leaving the screen returns the latest
     * upload.
     */
    override fun onUploadSuccess(ossUrl: String, filePath: String) {
        ossKey = ossUrl
        this.filePath = filePath
        showToast("图片上传成功")
        ImageLoader.instance.loadAny(binding.ivAttorney, filePath)
    }

    override fun initData() {
        super.initData()
        if (!filePath.isNullOrEmpty()) {
            ImageLoader.instance.loadAny(binding.ivAttorney, filePath)
        }
    }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("上传授权委托书").setLeftOnClick { finishWithResult() }
        ossKey = intent.getStringExtra("ossKey")
        filePath = intent.getStringExtra("filePath")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_attorney -> {
                presenter.selectImage()
            }
            R.id.ll_download -> {
                presenter.download()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.ivAttorney, binding.llDownload)
    }

    open fun finishWithResult() {
        // Returns result code 10006 with both extras only when both values are non-empty;
        // otherwise the screen finishes without calling setResult here.
        if (!filePath.isNullOrEmpty() && !ossKey.isNullOrEmpty()) {
            setResult(10006, Intent().putExtra("filePath", filePath).putExtra("ossKey", ossKey))
        }
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Intercepting Back here makes sure the result is set before finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult()
            return true
        }
        return false
    }

}
