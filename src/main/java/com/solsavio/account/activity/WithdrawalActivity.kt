/*
 * Shows the amount from the passed WithdrawalInfoModel, uploads each album image the user picks
 * through OssFactory, and collects the resulting object keys in urlList. The next button moves on
 * to the submit screen with both the model and urlList, and only once at least one upload has
 * succeeded.
 */
package com.solsavio.account.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityWithdrawalBinding
import com.solsavio.account.model.WithdrawalInfoModel
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.utils.FormatUtils
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import picker.AlbumCallback
import picker.MediaPicker

/**
 * 提现 ("bundleBean": WithdrawalInfoModel): the amount, then the invoice pictures (uploaded), then
 * the bank details on WithdrawalSubmitActivity ("filePath": the uploaded keys).
 */
@Route(path = "/account/WithdrawalActivity")
class WithdrawalActivity : BaseTitleActivity<ActivityWithdrawalBinding>() {

    /**
     * First read in initView; the cast throws when the extra is missing or is not a
     * WithdrawalInfoModel.
     */
    private val model by lazy { intent.getSerializableExtra("bundleBean") as WithdrawalInfoModel }
    private val urlList = ArrayList<String>()

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("佣金提现").build()
        // A null amount displays as a formatted 0.0.
        binding.tvMoney.text = FormatUtils.formatAmount(model.amount ?: 0.0)
    }

    override fun initListener() {
        super.initListener()
        binding.tvInvoice.setOnClickListener {
            MediaPicker.create(this).setAlbumCallback(object : AlbumCallback {
                override fun onAlbumPath(albumPath: String?) {
                    // A null path starts no upload.
                    albumPath?.let { upload(it) }
                }
            }).openAlbum()
        }
        binding.btnNext.setOnClickListener {
            // Failed uploads add no key, so they do not satisfy this check.
            if (urlList.isEmpty()) {
                showToast("请上传发票")
                return@setOnClickListener
            }
            navigation("/account/WithdrawalSubmitActivity", PageParams().append("bundleBean", model).append("filePath", urlList))
            // Closing this screen means going back from the submit screen skips it.
            finish()
        }
    }

    private fun upload(path: String) {
        OssFactory.instance.uploadWithListener(path, OssHelper.createRecordDir(path), object : OssFactory.UploadListener {
            override fun onStart() = showDialog()

            override fun onSuccess(objectKey: String) {
                // Keys are added in the order uploads succeed, and picking the same image twice
                // uploads it and adds a key twice.
                urlList.add(objectKey)
                // The count shows successes only; for example, two successes and one failure read
                // （2）.
                binding.tvInvoice.text = "上传发票（${urlList.size}）"
            }

            override fun onFailure(result: String) = showToast("上传失败,请重试")

            override fun onComplete() = hideDialog()

            override fun onProgress(progress: Int) {}
        }, true)
    }
}
