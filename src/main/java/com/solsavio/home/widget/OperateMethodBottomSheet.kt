package com.solsavio.home.widget

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solsavio.home.databinding.FragmentOperateMethodBinding

/**
 * The operating instructions of one kind of recording ("2" video, "3" audio, else screen) in a
 * bottom sheet.
 */
class OperateMethodBottomSheet(context: Context, private val fileType: String?) : BottomSheetDialog(context) {
    private val binding = FragmentOperateMethodBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.tvOperateNotice1.text = "1. 点击“我已知晓”进入${
            when (fileType) {
                "2" -> "录像"
                "3" -> "录音"
                else -> "录屏"
            }
        }取证页面；"
    }
}
