/*
 * Plays one help video streamed from the server. The type extra picks both the title and the file
 * static/help/video<type>.mp4 under AppConfig's base URL. A standard MediaController supplies the
 * playback controls.
 */
package com.solsavio.account.activity

import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityHelpVideoBinding
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.BaseTitleActivity

/** 帮助视频: the help video of one kind of evidence ("type" 1 photo, 2 video, 3 audio, 4 screen). */
@Route(path = "/account/HelpVideoActivity")
class HelpVideoActivity : BaseTitleActivity<ActivityHelpVideoBinding>() {
    /**
     * A missing extra falls back to 1, the photo video; an unknown value still builds its own URL
     * but gets the photo title.
     */
    private val type: String by lazy { intent.getStringExtra("type") ?: "1" }

    override fun initView() {
        super.initView()
        val title = when (type) {
            "2" -> "录像取证"
            "3" -> "录音取证"
            "4" -> "录屏取证"
            else -> "拍照取证"
        }
        titleBuilder.setTitle(title).setLeftResource(R.drawable.ic_btn_back).build()
        binding.videoView.setMediaController(MediaController(this))
        binding.videoView.setVideoURI(Uri.parse(AppConfig.getBaseUrl() + "static/help/video$type.mp4"))
    }

    override fun onPause() {
        // Pausing before super keeps playback from running while the page is not in front.
        binding.videoView.pause()
        super.onPause()
    }
}
