/*
 * Shows a read-only summary of a real-name and enterprise authentication record passed in the
 * launching intent: personal fields, three ID photos, company details and three license images.
 * initData fills the text views and loads each image only when its path is non-empty. initListener
 * routes taps on the six image views to onClick, which opens "/home/ScaleActivity" for that image
 * under the same non-empty check. The record is read lazily from the "bundleBean" extra, so its
 * first use in initData does the cast.
 */
package com.solsavio.account.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityCompanyBinding
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.ViewUtils
import com.solsavio.account.R

@Route(path = "/account/CompanyActivity")
class CompanyActivity : BaseTitleActivity<ActivityCompanyBinding>(), View.OnClickListener {
    /**
     * Read once, on first access, from the "bundleBean" extra; the non-null cast throws if the
     * extra is absent or is not an AuthModel, so every caller must put one there.
     */
    private val bundle:AuthModel by lazy { intent.getSerializableExtra("bundleBean") as AuthModel }

    override fun initData() {
        super.initData()
        binding.tvName.text = bundle.userName
        binding.tvSex.text = bundle.sexResult
        binding.tvOccupation.text = bundle.jobResult
        binding.tvIdCard.text = bundle.idcard

        // Each image is loaded only for a non-null, non-empty path, so the view for a missing
        // document keeps whatever the layout gives it.
        if (!bundle.frontPhoto.isNullOrEmpty()) {
            ImageLoader.instance.loadAny(binding.ivIdCardFront,bundle.frontPhoto)
        }
        if (!bundle.backPhoto.isNullOrEmpty()) {
            ImageLoader.instance.loadAny(binding.ivIdCardReverse,bundle.backPhoto)
        }
        if (!bundle.handPhoto.isNullOrEmpty()) {
            ImageLoader.instance.loadAny(binding.ivIdCard,bundle.handPhoto)
        }

        binding.tvCompanyName.text = bundle.enterpriseName
        binding.tvCreditCode.text = bundle.enterpriseCode
        binding.tvCompanyAddress.text = bundle.enterpriseAddress
        ViewUtils.marquee(binding.tvCompanyAddress)
        binding.tvIndustry.text = bundle.industryResult

        if (!bundle.enterpriseLicense.isNullOrEmpty()) {
            ImageLoader.instance.loadAny(binding.ivBusinessLicense,bundle.enterpriseLicense)
        }
        if (!bundle.enterpriseLetter.isNullOrEmpty()) {
            ImageLoader.instance.loadAny(binding.ivAttorney,bundle.enterpriseLetter)
        }
        if (!bundle.corporateCertificate.isNullOrEmpty()) {
            ImageLoader.instance.loadAny(binding.ivLeagleLicense,bundle.corporateCertificate)
        }
    }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("实名认证中心").build()
        // The legal-person section is made visible only outside simple mode; in simple mode this
        // code leaves it at its layout visibility.
        if (!AppConfig.isSimpleMode()) {
            binding.llLeagle.visibility = View.VISIBLE
        }
    }

    /**
     * A tapped image opens "/home/ScaleActivity" with a one-item "filePath" list holding that
     * image's path. Taps on images whose path is null or empty do nothing, which matches the load
     * checks in initData.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_id_card_front -> {
                if (!bundle.frontPhoto.isNullOrEmpty()) {
                    navigation("/home/ScaleActivity", PageParams().append("filePath", listOf(bundle.frontPhoto)))
                }
            }
            R.id.iv_id_card_reverse -> {
                if (!bundle.backPhoto.isNullOrEmpty()) {
                    navigation("/home/ScaleActivity", PageParams().append("filePath", listOf(bundle.backPhoto)))
                }
            }
            R.id.iv_id_card -> {
                if (!bundle.handPhoto.isNullOrEmpty()) {
                    navigation("/home/ScaleActivity", PageParams().append("filePath", listOf(bundle.handPhoto)))
                }
            }
            R.id.iv_business_license -> {
                if (!bundle.enterpriseLicense.isNullOrEmpty()) {
                    navigation("/home/ScaleActivity", PageParams().append("filePath", listOf(bundle.enterpriseLicense)))
                }
            }
            R.id.iv_attorney -> {
                if (!bundle.enterpriseLetter.isNullOrEmpty()) {
                    navigation("/home/ScaleActivity", PageParams().append("filePath", listOf(bundle.enterpriseLetter)))
                }
            }
            R.id.iv_leagle_license -> {
                if (!bundle.corporateCertificate.isNullOrEmpty()) {
                    navigation("/home/ScaleActivity", PageParams().append("filePath", listOf(bundle.corporateCertificate)))
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Only these six views reach onClick; a new image view needs an entry here as well as its
        // own branch in onClick.
        setClickListener(this, binding.ivIdCardFront, binding.ivIdCardReverse, binding.ivIdCard, binding.ivBusinessLicense, binding.ivAttorney, binding.ivLeagleLicense)
    }
}
