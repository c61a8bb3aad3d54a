/*
 * Shows one image from the path in the "filePath" intent extra under a transparent status bar,
 * fading it in with an enter animation. The user can close the screen or share the same file as an
 * image. initListener routes taps on the cancel and share views to onClick, which picks the action
 * by view id.
 */
package com.solsavio.home.activity

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.AnimUtils
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.home.databinding.ActivityPictureBinding

import com.solsavio.home.R

@Route(path = "/home/PictureActivity")
class PictureActivity : BaseActivity<ActivityPictureBinding>(), View.OnClickListener {
    private val filePath by lazy {
        // A missing extra falls back to an empty string, so filePath is never null for the loader
        // or the share call.
        intent.getStringExtra("filePath") ?: ""
    }

    override fun initView() {
        super.initView()
        getStatusBarBuilder().transparent(true)
        ViewUtils.applyStatusBarPadding(binding.rlTop, false)
        ImageLoader.instance.loadAny(binding.ivBg, filePath)
        binding.ivBg.startAnimation(AnimUtils.enterAnimation(this))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_cancel -> finish()
            R.id.tv_share -> FileUtil.share(this, filePath, "image/*")
        }
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.llCancel, binding.tvShare)
    }
}
