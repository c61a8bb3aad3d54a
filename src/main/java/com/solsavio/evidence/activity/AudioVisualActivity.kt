/*
 * Shows one audio-visual evidence record passed as "bundleBean", with its title, file name and
 * preview image. Each download row goes to AudioVisualPresenter: the video row fetches attUrl, the
 * image row fetches photoOssUrl, and the zip row passes the whole model.
 */
package com.solsavio.evidence.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.evidence.databinding.ActivityAudioVisualBinding
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.presenter.AudioVisualPresenter
import contract.AudioVisualContract

/**
 * 音视频存证的文件（bundleBean 为 AccessDetailModel）：打开或下载视频、图片，或取压缩包地址后下载压缩包。
 */
@Route(path = "/evidence/AudioVisualActivity")
class AudioVisualActivity : BaseTitleActivity<ActivityAudioVisualBinding>(), View.OnClickListener, AudioVisualContract.View {

    /**
     * Cast without a check, so opening this screen needs an AccessDetailModel under "bundleBean";
     * being lazy, it is read on first use in initView.
     */
    private val model by lazy { intent.getSerializableExtra("bundleBean") as AccessDetailModel }
    private val presenter by lazy { createPresenter(AudioVisualPresenter::class.java) }

    override fun initView() {
        super.initView()
        // Falls back to a fixed title when the record has no type name.
        titleBuilder.setTitle(model.attestationTypeCN ?: "存证文件").build()
        binding.tvName.text = model.fileName
        ImageLoader.instance.loadObjectDefault(binding.ivPreview, model.photoOssUrl, null)
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.llVideo, binding.llImage, binding.llZip)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.llVideo -> presenter.downloadFile("视频文件", model.attUrl, true)
            binding.llImage -> presenter.downloadFile("图片文件", model.photoOssUrl, false)
            binding.llZip -> presenter.downloadZip(model)
        }
    }
}
