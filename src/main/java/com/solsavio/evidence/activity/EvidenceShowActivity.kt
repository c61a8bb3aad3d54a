/*
 * Chooses the view from pageType. A value of "1" hides the video view and loads filePath into the
 * image view. Any other value plays the file in the VideoView with a MediaController, starting
 * once it is prepared. Playback pauses in onPause while the video view is visible and stops in
 * onDestroy.
 */
package com.solsavio.evidence.activity

import android.net.Uri
import android.view.View
import android.widget.MediaController
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.evidence.databinding.ActivityEvidenceShowBinding
import java.io.File

/**
 * Shows one evidence file, a local path or a remote URL ("filePath"): a photo (pageType "1") as a
 * picture, a video, audio or screen recording in the player.
 */
@Route(path = "/evidence/EvidenceShowActivity")
class EvidenceShowActivity : BaseActivity<ActivityEvidenceShowBinding>() {

    private val pageType by lazy { intent.getStringExtra("pageType") }
    private val filePath by lazy { intent.getStringExtra("filePath") ?: "" }

    override fun initView() {
        super.initView()
        if (pageType == "1") {
            gone(binding.vvShow)
            visible(binding.ivShow)
            ImageLoader.instance.loadAny(binding.ivShow, filePath)
        } else {
            binding.vvShow.setMediaController(MediaController(this))
            // A path containing "://" is parsed as a URI, such as an http or content address; a
            // bare path is wrapped as a file URI.
            binding.vvShow.setVideoURI(if (filePath.contains("://")) Uri.parse(filePath) else Uri.fromFile(File(filePath)))
            binding.vvShow.setOnPreparedListener { binding.vvShow.start() }
        }
    }

    override fun initListener() {
        super.initListener()
        setClickListener({ finish() }, binding.llBack)
    }

    override fun onPause() {
        super.onPause()
        if (binding.vvShow.visibility == View.VISIBLE) binding.vvShow.pause()
    }

    override fun onDestroy() {
        // Runs in both modes, even when the video view was never given a URI.
        binding.vvShow.stopPlayback()
        super.onDestroy()
    }
}
