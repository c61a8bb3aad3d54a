package com.solsavio.media.utils.helper

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.WindowManager
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.BaseApplication

object PictureHelper {
    /** A capture screen keeps the display on while it is shown. */
    fun initialize(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Saves the picture to the album as name.jpg; with share, then offers it to other apps. */
    @JvmStatic
    fun savePicture(bitmap: Bitmap, name: String, share: Boolean) {
        val context = BaseApplication.instance
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri == null) {
            ToastUtil.show("保存失败", context)
            return
        }
        context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        if (!share) {
            ToastUtil.show("已保存到相册", context)
            return
        }
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("image/jpeg")
            .putExtra(android.content.Intent.EXTRA_STREAM, uri)
        context.startActivity(android.content.Intent.createChooser(send, "分享").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
