package com.solsavio.evidence.activity

import android.annotation.SuppressLint
import android.view.KeyEvent
import androidx.recyclerview.widget.GridLayoutManager
import callback.ConfirmListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solsavio.base.utils.DateUtils
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.bus.RxBus
import com.solsavio.common.liveeventbus.FileInfoModelEvent
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.evidence.adapter.SubmitPicAdapter
import com.solsavio.evidence.databinding.ActivityNewEvidenceSubmitBinding
import com.solsavio.evidence.presenter.EvidenceSubmitPresenter
import contract.EvidenceContract
import dialog.AlertDialogBuilder
import listener.LabelListener
import widget.LabelEditDialog
import java.io.File

/**
 * Submits the photos of one multi-photo capture. The capture screen posts them (FileInfoModelEvent,
 * sticky, so they arrive even when posted before this screen started) and passes the capture's
 * place and time as "bundleBean". The photos go one by one through EvidenceSubmitPresenter: the
 * first makes the folder, the others follow into it (parentId) on APP_EVIDENCE_NEXT.
 */
@Route(path = "/evidence/NewEvidenceSubmitActivity")
@SuppressLint("SetTextI18n", "NotifyDataSetChanged")
class NewEvidenceSubmitActivity : BaseActivity<ActivityNewEvidenceSubmitBinding>(), EvidenceContract.View {

    private val evidenceInfo by lazy { intent.getSerializableExtra("bundleBean") as? FileInfoModel ?: FileInfoModel() }
    private val presenter by lazy { createPresenter(EvidenceSubmitPresenter::class.java) }
    private val photos = mutableListOf<FileInfoModel>()
    private val adapter by lazy { SubmitPicAdapter(photos) }
    private var next = 0
    private var parentId: String? = null

    override fun initView() {
        super.initView()
        binding.rvPic.layoutManager = GridLayoutManager(this, 3)
        binding.rvPic.adapter = adapter
        binding.tvLabel.text = evidenceInfo.label
        binding.tvGetTime.text = DateUtils.format("yyyy-MM-dd HH:mm:ss", evidenceInfo.startTime)
        binding.tvAddress.text = evidenceInfo.address
        LiveEventBus.get(FileInfoModelEvent::class.java).observeSticky(this) { onPhotos(it) }
    }

    /** The picked pictures that are photos of this capture, in shooting order; all of them when none was picked. */
    private fun onPhotos(event: FileInfoModelEvent) {
        val picked = event.albumPaths.mapNotNull { it.path?.let { path -> File(path).name } }.toSet()
        photos.clear()
        photos.addAll(event.fileInfoModels.filter { picked.isEmpty() || it.key in picked }.values)
        adapter.notifyDataSetChanged()
        binding.tvCount.text = "共${photos.size}张照片"
    }

    override fun initListener() {
        super.initListener()
        setClickListener({ showExitDialog() }, binding.llCancel)
        setClickListener({
            LabelEditDialog.with(this).setLabelListener(object : LabelListener {
                override fun onLabel(label: String) {
                    evidenceInfo.label = label
                    binding.tvLabel.text = label
                }
            }).show()
        }, binding.ivEdit)
        setClickListener({ submit() }, binding.btnSubmit)
        addDisposable(RxBus.instance.subscribe {
            if (it.action == "com.solsavio.evidence.APP_EVIDENCE_NEXT") submitNext()
        })
    }

    private fun submit() {
        if (photos.isEmpty()) {
            showToast("没有可提交的照片")
            return
        }
        if (next > 0) return
        binding.btnSubmit.isEnabled = false
        submitNext()
    }

    /** Submits the next photo, if any; every photo carries the capture's label. */
    private fun submitNext() {
        if (next >= photos.size) return
        val model = photos[next++]
        model.label = evidenceInfo.label
        model.isFirstPhoto = parentId == null
        model.parentId = parentId
        presenter.submitEvidence(model)
    }

    override fun onFirstPhotoSubmitted(id: String) {
        parentId = id
        submitNext()
    }

    private fun showExitDialog() {
        AlertDialogBuilder.with(this)
            .setOnDialogListener(object : ConfirmListener {
                override fun onConfirm() {
                    finish()
                }

                override fun onCancel() {}
            })
            .setParams("提示", "证据文件尚未提交保全，放弃提交将导致证据文件灭失不可恢复。是否放弃本次取证？", "放弃取证", "再想想")
            .show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /** Photos that were never submitted are deleted with the screen. */
    override fun onDestroy() {
        super.onDestroy()
        photos.drop(next).forEach { FileUtil.deleteFile(it.sourcePath) }
    }
}
