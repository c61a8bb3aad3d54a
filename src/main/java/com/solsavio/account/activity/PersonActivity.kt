/*
 * Shows a real-name authentication record handed in by the launching screen, and lets the user
 * open its ID photos full-size or go on to a submit screen. The base class's initView, initData
 * and initListener hooks set the title and the submit button's visibility, fill the fields from
 * the lazily read AuthModel, and wire up clicks. onClick handles navigation out, and
 * onActivityResult handles the return.
 */
package com.solsavio.account.activity

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityPersonBinding
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.model.AuthModel
import com.solsavio.account.R

@Route(path = "/account/PersonActivity")
class PersonActivity : BaseTitleActivity<ActivityPersonBinding>(), View.OnClickListener {

    /**
     * Read on first use, so the intent must carry an AuthModel under "bundleBean" before initData
     * or onClick runs; the non-null cast fails if the extra is absent.
     */
    private val bundle by lazy {
        intent.getSerializableExtra("bundleBean") as AuthModel
    }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("实名认证中心")
            .build()
        binding.btnSubmit.visibility = if (AppConfig.isGxVersion()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun initData() {
        super.initData()
        binding.tvType.text = bundle.typeResult
        binding.tvName.text = bundle.userName
        binding.tvSex.text = bundle.sexResult
        binding.tvOccupation.text = bundle.jobResult
        binding.tvIdCard.text = bundle.idcard

        // realType is compared with true, so null counts as false, and the address row is left
        // untouched unless both conditions hold.
        if (!AppConfig.isGxVersion() && bundle.realType == true){
            binding.llAddress.visibility = View.VISIBLE
            binding.tvIdAddress.text = bundle.cardAddress
        }

        // When realType is not true, the photos are never loaded and their container is hidden
        // instead.
        if (bundle.realType == true) {
            ImageLoader.instance.loadAny(binding.ivIdCardFront, bundle.frontPhoto)
            ImageLoader.instance.loadAny(binding.ivIdCardReverse, bundle.backPhoto)
            ImageLoader.instance.loadAny(binding.ivIdCard, bundle.handPhoto)
        } else {
            gone(binding.llImgContainer)
        }
    }

    override fun initListener() {
        super.initListener()
        setClickListener(
            this,
            binding.ivIdCardFront,
            binding.ivIdCardReverse,
            binding.ivIdCard,
            binding.btnSubmit
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10000 matches the requestCode sent to the submit screen in onClick; setResult passes the
        // same code on to this screen's own caller before closing.
        if (resultCode == 10000) {
            setResult(10000)
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each photo view opens the scale screen with a one-element list holding that photo's
            // path.
            R.id.iv_id_card_front -> navigation(
                "/home/ScaleActivity",
                PageParams().append("filePath", listOf(bundle.frontPhoto))
            )

            R.id.iv_id_card_reverse -> navigation(
                "/home/ScaleActivity",
                PageParams().append("filePath", listOf(bundle.backPhoto))
            )

            R.id.iv_id_card -> navigation(
                "/home/ScaleActivity",
                PageParams().append("filePath", listOf(bundle.handPhoto))
            )

            R.id.btn_submit -> navigation(
                "/account/CompanySubmitActivity",
                PageParams().append("bundleBean", bundle)
                    .append("requestCode", 10000)
            )
        }
    }
}
