/*
 * Shared picture operations for the screens: window setup for capture and viewer screens, a
 * per-user picture folder, and download with reuse of an existing copy. It also opens pictures and
 * writes them into MediaStore's image collection. saveToAlbum and addWatermark both go through
 * insert, which creates an album entry and copies a stream into it. savePicture writes a bitmap
 * into its own entry and can offer it for sharing. Results and failures are reported with toasts
 * on the application context.
 */
package com.solsavio.media.utils.helper

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.BaseApplication
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.file.download.DownloadCallback
import com.solsavio.common.utils.file.download.DownloadFactory
import com.solsavio.common.utils.helper.AccountHelper
import evidence.constants.AppConstants
import java.io.File
import java.io.InputStream

/** Evidence pictures: full-screen viewer window, download, open, save to the album, watermark. */
object PictureHelper {

    /** The picture's local copy, once downloaded. */
    interface Callback {
        /**
         * Not called when a download fails; a toast is the only report then.
         */
        fun onComplete(filePath: String)
    }

    /** A capture screen keeps the display on while it is shown. */
    fun initialize(activity: Activity) {
        // The flag is not cleared here; it applies to this activity's window for as long as it is
        // shown.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Lays the viewer under a transparent status bar. */
    @JvmStatic
    fun initWindow(activity: Activity) {
        // LAYOUT_FULLSCREEN lets content draw under the status bar. LAYOUT_STABLE keeps the insets
        // steady when the bars show or hide.
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** The signed-in user's picture folder (downloads, and the quick-mode shots kept for preview). */
    @JvmStatic
    fun savedPicturesDir(): String = "${AppConstants.externalFilesPath}/证据文件/${AccountHelper.getUserId()}/保存的图片"

    /** Downloads into the user's picture folder, or reuses the copy already there. */
    @JvmStatic
    fun download(url: String, fileName: String, callback: Callback) {
        // The folder depends on the current user id, so copies downloaded by one user are not
        // reused for another.
        val dir = savedPicturesDir()
        val file = File(dir, fileName)
        // An existing file with this name is returned at once without a request; the name alone
        // decides reuse.
        if (file.exists()) {
            callback.onComplete(file.absolutePath)
            return
        }
        DownloadFactory.instance.download(url, dir, fileName, object : DownloadCallback() {
            override fun onSuccess(path: String?) {
                // A null path from the downloader falls back to the expected dir/fileName path.
                callback.onComplete(path ?: file.absolutePath)
            }

            override fun onError(e: Throwable?) {
                ToastUtil.show("图片下载失败", BaseApplication.instance)
            }
        })
    }

    @JvmStatic
    fun openPicture(filePath: String?) {
        // A null path is passed on as an empty string.
        FileUtil.openFile(BaseApplication.instance, filePath ?: "", "image/*")
    }

    @JvmStatic
    fun saveToAlbum(filePath: String?) {
        // A null path or a missing file saves nothing and shows no toast.
        val file = File(filePath ?: "")
        if (!file.exists()) return
        // The album entry keeps the file's own name, extension included.
        file.inputStream().use { insert(file.name, it) }
    }

    /** Draws the evidence data along the bottom of the picture and saves the copy to the album. */
    @JvmStatic
    fun addWatermark(src: String, mappingId: String, time: String, location: String, address: String) {
        // A source that cannot be decoded returns without drawing or saving anything.
        val source = BitmapFactory.decodeFile(src) ?: return
        // decodeFile returns an immutable bitmap by default, so a mutable ARGB_8888 copy is needed
        // to draw on.
        val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            // Text size follows the width; for example, a 3000-px-wide picture gets 100-px text.
            // That size is also the left margin and the line step.
            textSize = bitmap.width / 30f
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
        }
        val lines = listOf("证据编号：$mappingId", time, location, address)
        // The first baseline is height − size × 3.5. For height 4000 and size 100, the four
        // baselines are 3650, 3750, 3850 and 3950, and the last sits half a line above the bottom
        // edge.
        var y = bitmap.height - paint.textSize * (lines.size - 0.5f)
        for (line in lines) {
            canvas.drawText(line, paint.textSize, y, paint)
            y += paint.textSize
        }
        // The copy is written beside the source as watermark_<name>, replacing any file of that
        // name; the source file itself is not changed.
        val out = File(File(src).parentFile, "watermark_" + File(src).name)
        // Always JPEG at quality 95, whatever the source format was.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        out.inputStream().use { insert(out.name, it) }
    }

    /** Saves the picture to the album as name.jpg; with share, then offers it to other apps. */
    @JvmStatic
    fun savePicture(bitmap: Bitmap, name: String, share: Boolean) {
        val context = BaseApplication.instance
        val values = ContentValues().apply {
            // ".jpg" is appended here, so name is expected without an extension.
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // insert returns null when no entry can be created; then only a failure toast is shown.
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
        // The chooser shares the MediaStore uri. FLAG_ACTIVITY_NEW_TASK is needed because it
        // starts from the application context, not an activity. No saved toast is shown on this
        // path.
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("image/jpeg")
            .putExtra(android.content.Intent.EXTRA_STREAM, uri)
        context.startActivity(android.content.Intent.createChooser(send, "分享").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Each call creates a new album entry, so saving the same picture twice yields two entries.
     */
    private fun insert(name: String, input: InputStream) {
        val context = BaseApplication.instance
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri == null) {
            ToastUtil.show("保存失败", context)
            return
        }
        context.contentResolver.openOutputStream(uri)?.use { input.copyTo(it) }
        ToastUtil.show("已保存到相册", context)
    }
}
