/*
 * Saves evidence images, videos and zip archives into per-user folders under
 * AppConstants.externalFilesPath, then opens each one with a MIME type chosen by an integer type
 * code. downloadFile builds the target path from the URL directly, while downloadZip first asks
 * EvidenceSubscribe for archive details. Both end in openOrDownload, which opens a file that
 * already exists and otherwise requests storage permission. StoragePermissionListener then starts
 * the download, and FileDownloadListener drives the shared progressDialog and opens the file once
 * it arrives.
 */
package com.solsavio.evidence.presenter

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.file.download.DownloadFactory
import com.solsavio.common.utils.file.download.DownloadCallback
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.AccessZipModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import evidence.constants.AppConstants
import contract.AudioVisualContract
import dialog.ProgressDialog
import permissions.PermissionResultCallback
import permissions.PermissionRequest
import com.yanzhenjie.permission.runtime.Permission
import java.io.File

class AudioVisualPresenter : AudioVisualContract.Presenter() {
    /**
     * Created on first use, so getContext() must be non-null by then; all download callbacks share
     * this one dialog.
     */
    private val progressDialog by lazy {
        ProgressDialog(getContext()!!).setProgressStyle(1)
    }

    override fun downloadFile(title: String, fileUrl: String?, video: Boolean) {
        progressDialog.title = title
        // Folder is per user, and the last segment differs between video and image saves.
        val path = AppConstants.externalFilesPath + "/证据文件/" + AccountHelper.getUserId() + "/保存的${
        if (video) "视频" else "图片"
        }"
        // The saved name is the text after the last "/", e.g. "x/y/clip.mp4" gives "clip.mp4".
        val fileOssSplit = (fileUrl ?: "").split("/")
        val name = fileOssSplit.get(fileOssSplit.size - 1)
        val store = File(path)
        val filePath = store.absolutePath + "/" + name
        openOrDownload(filePath, fileUrl ?: "", store, name, if (video) 1 else 0)
    }

    override fun downloadZip(model: AccessDetailModel) {
        // The request is registered through addDisposable and results are delivered on the main
        // thread via ioToMain.
        addDisposable(EvidenceSubscribe.accessZip(model.no ?: "", HttpParams().apply {
            append("type", model.attestationType)
            append("evidenceExtCode", model.evidenceExtCode)
        }.getMap()).compose(SchedulerProvider.ioToMain()).subscribeWith(object : EvidenceResponseSubscriber<ArrayList<AccessZipModel>>() {
            override fun onStart() {
                super.onStart()
                view?.showDialog()
                // The title is set here so the progress dialog shows it if a download follows.
                progressDialog.title = model.attestationTypeCN
            }

            override fun onFailure(e: Throwable?, message: String?) {
                super.onFailure(e, message)
                // The failure message goes to doResponse before the loading dialog is hidden.
                doResponse(message)
                view?.hideDialog()
            }

            override fun onSuccess(t: ArrayList<AccessZipModel>?) {
                super.onSuccess(t)
                view?.hideDialog()
                // Only the first entry of the response is downloaded; an empty answer does nothing.
                val zip = t?.firstOrNull()
                if (zip != null) {
                    val fileOss = zip.completeFileOss ?: ""
                    val store = File(AppConstants.externalFilesPath + "/证据文件/" + AccountHelper.getUserId() + "/保存的压缩包")
                    // The archive name comes from ano, e.g. ano "A1" gives "A1.zip".
                    val filePath = store.absolutePath + "/" + zip.ano + ".zip"
                    // Type 2 falls to getMimeType's else branch, giving "application/zip".
                    openOrDownload(filePath, fileOss, store, zip.ano + ".zip", 2)
                }
            }
        }))
    }

    /**
     * Opens the file if it is already saved, otherwise asks for storage permission and downloads it first.
     */
    private fun openOrDownload(filePath: String, fileUrl: String, storeDir: File, fileName: String, type: Int) {
        val file = File(filePath)
        // An existing file is opened at once, with no permission prompt and no fresh download.
        if (file.exists()) FileUtil.openFile(getContext()!!, filePath, getMimeType(type))
        else PermissionRequest.create(getContext()).setPermissionCallback(StoragePermissionListener(fileUrl, storeDir, fileName, this, filePath, type)).request(Permission.Group.STORAGE)
    }

    private fun getMimeType(type: Int): String {
        return when (type) {
            0 -> "image/*"
            1 -> "video/*"
            else -> "application/zip"
        }
    }

    /**
     * Carries the download arguments across the asynchronous permission request; if permission is
     * denied, nothing happens.
     */
    private class StoragePermissionListener(private val fileUrl: String, private val storeDir: File, private val fileName: String, private val presenter: AudioVisualPresenter, private val filePath: String, private val type: Int) : PermissionResultCallback {
        override fun onResult(granted: Boolean) {
            if (granted) {
                DownloadFactory.instance.download(fileUrl, storeDir.absolutePath, fileName, FileDownloadListener(presenter, filePath, type))
            }
        }

        /**
         * Forwards download events to the presenter's shared progress dialog and view.
         */
        private class FileDownloadListener(private val presenter: AudioVisualPresenter, private val filePath: String, private val type: Int) : DownloadCallback() {
            override fun onStart() {
                super.onStart()
                presenter.progressDialog.show()
            }

            override fun onProgress(progress: Int) {
                super.onProgress(progress)
                presenter.progressDialog.setProgress(progress)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                presenter.view?.showToast("操作失败，请重试")
            }

            override fun onSuccess(t: String?) {
                super.onSuccess(t)
                // filePath equals storeDir plus "/" plus fileName, so it points at the file the
                // download just wrote.
                FileUtil.openFile(presenter.getContext()!!, filePath, presenter.getMimeType(type))
            }

            override fun onComplete() {
                super.onComplete()
                // The dialog is dismissed here rather than in onSuccess or onError.
                presenter.progressDialog.dismiss()
            }
        }
    }
}
