/*
 * Shows a captured evidence file's details from the "bundleBean" intent extra, lets the user
 * attach album images, and hands the file to the presenter for submission. When images are
 * attached, submission first zips them under "image/" and the source file under "video/" on a
 * worker thread. It then posts back to the main looper to set zipPath and call the presenter.
 * selectedMedia is shared by album selection, the preview page and zipping. The submitted flag,
 * set as soon as submission starts, decides in onDestroy whether the source file is deleted.
 */
package com.solsavio.evidence.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import callback.ConfirmListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.base.utils.DateUtils
import com.solsavio.base.utils.LogUtils
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.imageloader.ImageLoader
import com.solsavio.common.imageloader.album.MediaBean
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.utils.NetWorkUtil
import com.solsavio.common.utils.ViewUtils
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.evidence.databinding.ActivityEvidenceSubmitBinding
import com.solsavio.evidence.presenter.EvidenceSubmitPresenter
import contract.EvidenceContract
import dialog.AlertDialogBuilder
import dialog.LoadingDialog
import listener.LabelListener
import album.MediaPicker
import points.PointUtil
import com.solsavio.evidence.R
import widget.LabelEditDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * <p>证据提交</p>
 */
@Route(path = "/evidence/EvidenceSubmitActivity")
@SuppressLint("SetTextI18n")
class EvidenceSubmitActivity : BaseActivity<ActivityEvidenceSubmitBinding>(), View.OnClickListener, EvidenceContract.View {

    /**
     * Lazy, so the extra is read on first use; a missing extra or a different type makes that
     * first access throw, because the cast is to a non-null type.
     */
    private val model by lazy { intent.getSerializableExtra("bundleBean") as FileInfoModel }
    private val presenter by lazy { createPresenter(EvidenceSubmitPresenter::class.java) }
    private val pageType by lazy { intent.getStringExtra("pageType") }
    /**
     * Order matters: each item's position becomes its two-digit sequence number in the zip entry
     * name.
     */
    private val selectedMedia = mutableListOf<MediaBean>()
    /**
     * Set when submission starts, not when it succeeds, so onDestroy keeps the file even if the
     * upload later fails.
     */
    private var submitted = false// 是否已经提交过了
    var tvPoint: TextView? = null

    /**
     * Runs on the worker thread started by submitEvidence. For fileName "rec.mp4" the archive is
     * "rec.zip" in the same directory as sourcePath.
     */
    private fun createShotZip() {
        val name = model.fileName.replace(".mp4", ".zip")
        val shotZipFile = File(File(model.sourcePath ?: "").parent + "/" + name)
        try {
            if (zipMediaFiles(shotZipFile.absolutePath, "image")) {

                // The presenter call and dialog hide are posted to the main looper because this
                // method runs off the UI thread.
                val handler = MainHandler(Looper.getMainLooper())
                handler.post {
                    model.zipPath = shotZipFile.absolutePath
                    hashDialog.hide()
                    presenter.submitEvidence(model)
                }
            }else {
                showToast("打包生成压缩文件异常,请重新取证")
                hashDialog.hide()
            }
        } catch (e: Exception) {
            // Any exception while zipping closes the page; submitted is already true, so onDestroy
            // leaves the source file in place.
            hashDialog.hide()
            showToast("打包生成压缩文件异常,请重新取证")
            finish()
        }
    }

    /**
     * Writes one file as the entry "<zipFolderName>/<name>", or does nothing when the stream is
     * null or the target is not a regular file. On API 29+ with a bean, the file check and the
     * read both go through bean.uri; otherwise they use the folder path and file name.
     */
    private fun addFileToZip(
        folderPath: String,
        fileName: String,
        zipOutputStream: ZipOutputStream?,
        zipFolderName: String,
        bean: MediaBean?,
        childIndex: Int
    ) {
        LogUtils.log(" \n压缩路径:${folderPath}\n压缩文件名:${fileName}")
        zipOutputStream ?: return
        val fileToZip = File(folderPath + "/" + fileName)

        var isFile: Boolean? = false
        // A null DocumentFile leaves isFile null, which the check below treats as not a file.
        if (Build.VERSION.SDK_INT >= 29 && bean != null) {
            val documentFile = DocumentFile.fromSingleUri(this, bean.uri!!)
            isFile = documentFile?.isFile
        } else {
            isFile = fileToZip.isFile
        }
        if (isFile == true) {
            var index = -1
            var entryName = fileName
            // Renaming applies only to images that have an extension and a real index. Example:
            // model "rec.mp4", index 3, "IMG_1.jpg" gives "image/rec_03.jpg"; index 12 gives
            // "rec_12.jpg".
            if (zipFolderName == "image") {
                if ((fileName.lastIndexOf(".")).also {
                        index = it
                    } != -1) {
                    if (childIndex != -1) {
                        val sort =
                            if (childIndex < 10) "0${childIndex}" else "${childIndex}"
                        val name = model.fileName.replace(".mp4", "")
                        val endStr = fileName.substring(index)
                        entryName = "${name}_${sort}${endStr}"
                    }
                }
            }
            val zipEntry = ZipEntry("$zipFolderName/$entryName")
            val fileStream = if (Build.VERSION.SDK_INT >= 29 && bean != null) {
                contentResolver.openInputStream(bean.uri!!)
            } else {
                FileInputStream(fileToZip)
            }
            // If the content resolver returns a null stream, no entry is written; use closes the
            // input stream after copying.
            fileStream?.use { fis ->
                zipOutputStream.putNextEntry(zipEntry)
                // Copies in 4096-byte chunks until read returns -1, then closes the entry.
                val buffer = ByteArray(4096)
                var length: Int
                while (true) {
                    length = fis.read(buffer)
                    if (length == -1) break
                    zipOutputStream.write(buffer, 0, length)
                }
                zipOutputStream.closeEntry()
            }
        }
    }

    /**
     * Creating the FileOutputStream truncates any existing file at zipFilePath. Every existing
     * image is written first and the source file last. The method returns true in every case that
     * completes; failures reach the caller only as exceptions.
     */
    fun zipMediaFiles(zipFilePath: String, zipFolderName: String): Boolean {
        val zipOutputStream = ZipOutputStream(FileOutputStream(zipFilePath))
        selectedMedia.forEach {
            // indexOf returns the first equal element; onAlbumSelected adds no duplicates, so this
            // equals the item's position.
            val index = selectedMedia.indexOf(it)
            val file = File(it.path ?: "")
            var exists: Boolean? = false
            // On API 29+ an item with a null uri keeps exists false and is skipped.
            if (Build.VERSION.SDK_INT >= 29) {
                if (it.uri != null) {
                    val documentFile = DocumentFile.fromSingleUri(this, it.uri!!)
                    exists = documentFile?.exists()

                }
            } else {
                if (file.exists()) {
                    exists = file.exists()
                }
            }
            if (exists == true) {
                LogUtils.log(" \n图片文件名：${file.name}满足要求，开始压缩")
                addFileToZip(file.parent ?: "", file.name, zipOutputStream, zipFolderName, it,index)
            }
        }

        // The bean is null, so the source is always read by path, even on API 29+. The trailing
        // "/" produces a doubled separator, which java.io.File normalizes away.
        addFileToZip(
            (File(model.sourcePath ?: "").parent ?: "").let { "$it/" },
            File(model.sourcePath ?: "").name,
            zipOutputStream,
            "video",
            null,
            -1
        )

        // finish writes the archive's central directory before the stream is closed.
        zipOutputStream.finish()
        zipOutputStream.close()
        return true
    }

    /**
     * Appends new items until MediaPicker.maxCount is reached, then toasts and drops the rest.
     * Example: max 30 and 28 held, 5 new items arrive, so 2 are added and the toast shows on the
     * third. The preview shows the first item and the total count.
     */
    override fun onAlbumSelected(albumPaths: List<MediaBean>) {
        for (i in albumPaths) {
            if (selectedMedia.size >= MediaPicker.maxCount) {
                showToast("达到最大截图数量上限${MediaPicker.maxCount}张")
                break
            }
            if (!selectedMedia.contains(i)) {
                selectedMedia.add(i)
            }
        }
        if (selectedMedia.isNotEmpty()) {
            binding.flPreview.visibility = View.VISIBLE
            ImageLoader.instance
                .loadAny(
                    binding.ivFirstSrc,
                    selectedMedia[0].uri
                )
            binding.tvCount.text = "+${selectedMedia.size}"
        } else {
            binding.flPreview.visibility = View.GONE
        }
    }

    /**
     * Confirming finishes the page without submitting, so onDestroy deletes the source file;
     * cancelling just closes the dialog.
     */
    private fun showExitDialog() {
        AlertDialogBuilder.with(this)
            .setOnDialogListener(object : ConfirmListener {
                override fun onConfirm() {
                    finish()
                }

                override fun onCancel() {

                }
            })
            .setParams(
                "提示",
                "证据文件尚未提交保全，放弃提交将导致证据文件灭失不可恢复。是否放弃本次取证？",
                "放弃取证",
                "再想想"
            )
            .show()
    }

    private val hashDialog: LoadingDialog by lazy {
        LoadingDialog(this).setTip("正在打包视频和截图，请勿将App退至后台！")
    }
    /**
     * With images attached, the zip is built on a background thread before submitting; without
     * them, the model goes straight to the presenter and zipPath is left untouched.
     */
    private fun submitEvidence() {
        submitted = true
        if (selectedMedia.size > 0) {
            hashDialog.show(false)
            Thread {
                createShotZip()
            }.start()

        } else {
            presenter.submitEvidence(model)
        }
    }

    override fun initData() {
        super.initData()
        val sourcePath = model.sourcePath ?: ""
        binding.tvName.text = model.fileName
        // Photos show only the start time; other types show start and "~end" on a second line.
        if (model.isPhoto) {
            binding.tvGetTime.text =
                "${DateUtils.format(
                    "yyyy-MM-dd HH:mm:ss",
                    model.startTime
                )}"
        } else {
            binding.tvGetTime.text =
                "${
                    DateUtils.format(
                        "yyyy-MM-dd HH:mm:ss",
                        model.startTime
                    )
                }" +
                        "\n~${DateUtils.format("yyyy-MM-dd HH:mm:ss", model.endTime)}"
        }
        ViewUtils.applyTextStyle(binding.tvGetTime)
        binding.tvLabel.text = model.label
        // java.io.File.length returns 0 for a missing file, so a null or absent sourcePath shows a
        // zero size.
        binding.tvSize.text = CryptoUtil.formatFileSize(File(sourcePath).length())
        binding.tvAddress.text = model.address
        ViewUtils.applyTextStyle(binding.tvAddress)
        // Only when opened from this page type is the play row hidden and the first frame shown as
        // a thumbnail.
        if (pageType == "/home/ShotScreenActivity") {
            binding.llPlay.visibility = View.GONE
            binding.llShow.visibility = View.VISIBLE
            ImageLoader.instance.loadAny(
                binding.ivFirstFrame,
                com.solsavio.media.utils.MediaFileUtil.getFirstFrame(
                    model.sourcePath ?: ""
                )
            )
        }

        // MediaPicker.maxCount is shared state read later by onAlbumSelected: 30 for video, 80 for
        // screen recording, else 0. With 0, any album result adds nothing and shows the limit
        // toast.
        MediaPicker.maxCount = if (model.isVideo) 30 else if (model.isScreenRecord) 80 else 0
    }
    override fun initView() {
        super.initView()
        ConfigHelper.setCurrentFileInfo(model)
        statusBarBuilder.transparent(true)
        ViewUtils.applyStatusBarPadding(binding.rlTop)
        tvPoint = findViewById(R.id.tv_point)
        // Points come from timerCount, converted to time units and then scored by fileType.
        val p = PointUtil.getTimeUnits(model.timerCount)
        val s = PointUtil.getPoints(model.fileType?:"", p)
        tvPoint?.text = s.toString()

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10007 is the request code handed to the preview page from fl_preview. The returned list
        // replaces the selection, clearing it first, so removals made in the preview take effect.
        if (requestCode == 10007 && resultCode == RESULT_OK) {
            val path =
                data?.getSerializableExtra("bundleBean") as ArrayList<MediaBean>
            selectedMedia.clear()
            onAlbumSelected(path.toList())
        }
    }

    /**
     * Holds the "don't remind" checkbox state from the mobile-data dialog; read only when that
     * dialog is confirmed.
     */
    private var isCheck: Boolean = false
    override fun onClick(view: View?) {
        when (view?.id ?: 0) {
            R.id.iv_hide_tips -> gone(binding.llTips)
            R.id.ll_cancel -> {
                showExitDialog()
            }
            R.id.iv_edit -> {
                LabelEditDialog.with(this)
                    .setLabelListener(object : LabelListener {
                        override fun onLabel(label: String) {
                            model.label = label
                            binding.tvLabel.text = label
                        }
                    }).show()
            }
            R.id.ll_play, R.id.fl_play -> {
                LogUtils.log("sourcePath 0: ${model.sourcePath}")
                navigation(
                    "/evidence/EvidenceShowActivity",
                    PageParams()
                        .append("pageType", model.fileType)
                        .append(
                            "filePath",
                            model.sourcePath
                        )
                )
            }


            R.id.rl_add_pic -> {
                // Passes the capture time window along with the permission request.
                presenter.requestMediaPermissions(this,model.startTime,model.endTime)
            }
            R.id.fl_preview -> {
                navigation(
                    "/evidence/AddPicPreviewActivity",
                    PageParams()
                        .append("filePath", selectedMedia)
                        .append("startTime", model.startTime)
                        .append("endTime", model.endTime)
                        .append("requestCode",10007)
                )
            }

            R.id.btn_submit -> {
                // Once the no-remind flag is stored, submission skips the data warning. Otherwise
                // the warning appears only for video or screen recordings on mobile data. Photos,
                // and other connection types, submit immediately.
                if (ConfigHelper.getBoolean("keyNoRemindUseWifi")) {
                    submitEvidence()
                } else {
                    if (NetWorkUtil.isMobileConnected() &&(model.isVideo || model.isScreenRecord)) {
                        AlertDialogBuilder.with(this)
                            .setOnDialogListener(object : ConfirmListener {
                                override fun onConfirm() {
                                    if (isCheck) {//保存不在提示
                                        ConfigHelper.setBoolean("keyNoRemindUseWifi",true)
                                    }
                                    submitEvidence()
                                }

                                override fun onCancel() {

                                }
                            })
                            .setCheckParams(
                                "温馨提示",
                                "注意：上传证据会消耗移动流量，建议切换WIFI上传。",
                                "我知道了",
                                "",
                                false,
                                true,
                                { buttonView, isChecked ->
                                    isCheck = isChecked
                                    // Swaps the checkbox artwork to match the new checked state.
                                    if (isCheck) {
                                        buttonView?.setBackgroundResource(
                                            R.mipmap.ic_wifi_notice_check
                                        )
                                    } else {
                                        buttonView?.setBackgroundResource(
                                            R.mipmap.ic_wifi_notice_uncheck
                                        )
                                    }
                                })
                            .show()
                    } else {
                        submitEvidence()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The back key opens the exit dialog instead of closing the page; other keys return false.
     */
    override fun onKeyDown(KeyCode: Int, event: KeyEvent?): Boolean {
        if (KeyCode == KeyEvent.KEYCODE_BACK)
        {
            showExitDialog()
            return true
        }
        return false
    }

    override fun onFirstPhotoSubmitted(id: String) {

    }

    /**
     * Registers this activity for the eight clickable views; onClick dispatches on the view id.
     */
    override fun initListener() {
        super.initListener()
        setClickListener(this,
            binding.ivHideTips,
            binding.ivEdit,
            binding.llPlay,
            binding.btnSubmit,
            binding.llCancel,
            binding.flPlay,binding.rlAddPic,binding.flPreview)
    }

    /**
     * submitted becomes true only in submitEvidence, so leaving by the exit dialog or any other
     * path before submitting deletes the file.
     */
    override fun onDestroy() {
        super.onDestroy()
        //如果取证文件没有保全，直接删除已取证文件
        if (!submitted) {
            FileUtil.deleteFile(model.sourcePath ?: "")
        }
    }
}
