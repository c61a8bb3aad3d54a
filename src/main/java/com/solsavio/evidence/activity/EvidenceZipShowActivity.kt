/*
 * Plays the video at "filePath" once it is prepared, and hosts a ShowPicFragment in fl_pics,
 * handing it the "filePaths" list from the intent.
 */
package com.solsavio.evidence.activity

import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.evidence.R
import com.solsavio.evidence.databinding.ActivityEvidenceZipShowBinding
import com.solsavio.evidence.fragment.ShowPicFragment

/** 录像加截图的证据：播放视频（filePath），下方为截图（filePaths）。 */
@Route(path = "/evidence/EvidenceZipShowActivity")
class EvidenceZipShowActivity : BaseTitleActivity<ActivityEvidenceZipShowBinding>() {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("查看证据").build()
        binding.videoView.setVideoURI(Uri.parse(intent.getStringExtra("filePath") ?: ""))
        binding.videoView.setOnPreparedListener { binding.videoView.start() }
        // Adds the fragment only when none is attached yet, so after recreation the restored
        // fragment stays and no duplicate is stacked.
        if (supportFragmentManager.findFragmentById(R.id.fl_pics) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_pics, ShowPicFragment().apply {
                    // A missing extra puts null in the bundle.
                    arguments = Bundle().apply { putStringArrayList("filePaths", intent.getStringArrayListExtra("filePaths")) }
                })
                .commit()
        }
    }
}
