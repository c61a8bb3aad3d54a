/*
 * Drives the access-detail screen: it loads a record's detail, edits its label, and downloads its
 * certificate PDF or evidence zip, opening each file once it is on the device. Requests go through
 * EvidenceSubscribe, composed with SchedulerProvider.ioToMain, and report back through the view. A
 * download passes through two callbacks: a permission callback starts DownloadFactory, and the
 * download callback runs either the presenter's progress dialog (zip) or the view's dialog (PDF),
 * then opens the file. The label from updateLabel is kept in a field so the later success callback
 * can give it to the view.
 */
package com.solsavio.evidence.presenter

import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.file.download.DownloadCallback
import com.solsavio.common.utils.file.download.DownloadFactory
import com.solsavio.common.utils.helper.AccountHelper
import contract.AccessDetailContract
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import app.evidence.callback.EvidenceResponseSubscriber
import evidence.constants.AppConstants
import permissions.PermissionResultCallback
import permissions.PermissionRequest
import com.yanzhenjie.permission.runtime.Permission
import dialog.ProgressDialog
import java.io.File

class AccessDetailPresenter : AccessDetailContract.Presenter() {

    /**
     * Holds the value from the latest updateLabel call so HttpSubscriber can show it on success.
     */
    private var label: String? = ""
    /**
     * Built on first use, which is the first zip download, so a context must be available at that
     * moment or the !! throws.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(getContext()!!).setProgressStyle(1)
    }

    /**
     * haveHtml is always sent as false; on success the parsed model goes straight to the view, and
     * on failure the message goes to doResponse.
     */
    fun loadAccessDetail(ano: String?, type: String?) {
        addDisposable(
            EvidenceSubscribe.getAccessDetail(
                HttpParams()
                    .appendAny("ano", ano)
                    .appendAny("haveHtml", false)
                    .appendAny("type", type)
                    .getMapAny()
            )
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<AccessDetailModel>() {
                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        doResponse(message)
                    }

                    override fun onSuccess(model: AccessDetailModel?) {
                        super.onSuccess(model)
                        view?.showDetail(model)
                    }
                })
        )
    }

    override fun downloadPdf(pdfUrl: String?) {
        val storeDir = File(AppConstants.externalFilesPath + "/证据文件/" + AccountHelper.getUserId() + "/保存的证书")

        val s = (pdfUrl ?: "").split("/")
        val fileName = s[s.size - 1]
        downloadFile("${storeDir.absolutePath}/${fileName}", pdfUrl ?: "", storeDir, fileName, 0)
    }

    override fun updateLabel(id: String?, label: String?, isFile: Boolean) {
        // Stored before the request so HttpSubscriber.onSuccess can show this value; a second call
        // before the first finishes overwrites it.
        this.label = label
        // isFile picks the endpoint and the field name: fileLabel for a file, evidenceLabel for
        // the evidence record.
        if (isFile) {
            EvidenceSubscribe.updateFileLabel(
                id ?: "",
                HttpParams().append(
                    "fileLabel",
                    label
                ).params()
            )
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(HttpSubscriber())
        } else {
            EvidenceSubscribe.updateEvidenceLabel(
                id ?: "",
                HttpParams().append(
                    "evidenceLabel",
                    label
                ).params()
            )
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(HttpSubscriber())
        }
    }


    override fun download(model: AccessDetailModel) {
        // The callback, not this method, decides between downloading the zip and opening the
        // audio-visual page.
        PermissionRequest.create(getContext())
            .setPermissionCallback(AttestationPermissionCallback(model, this))
            .restart()
    }


    private fun downloadZip(model: AccessDetailModel) {
        progressDialog.title = "文件存证"
        // For no "E1", type "0" and ext code "X" the URL ends in
        // "swallow/attestation/zip/E1?type=0&evidenceExtCode=X" and the file is saved as E1.zip.
        val url =
            "${AppConfig.getBaseUrl()}swallow/attestation/zip/${model.no}?type=${model.attestationType}&evidenceExtCode=${model.evidenceExtCode}"

        val storeDir = File(AppConstants.externalFilesPath + "/证据文件/" + AccountHelper.getUserId() + "/保存的压缩包")
        downloadFile("${storeDir.absolutePath}/${model.no}.zip", url, storeDir, "${model.no}.zip", 1)
    }


    private fun downloadFile(
        filePath: String,
        fileUrl: String,
        storeDir: File,
        fileName: String,
        type: Int
    ) {
        // A file already at filePath is opened directly and never downloaded again; only a missing
        // file triggers the storage permission request and the download.
        if (File(filePath).exists()) {
            FileUtil.openFile(getContext()!!, filePath, getMimeType(type))
        } else {
            PermissionRequest.create(getContext())
                .setPermissionCallback(StoragePermissionDownloader(fileUrl, storeDir, fileName, type, this, filePath))
                .request(Permission.Group.STORAGE)
        }
    }

    /**
     * 0 maps to PDF and every other value to zip, matching the type codes used by downloadPdf (0)
     * and downloadZip (1).
     */
    private fun getMimeType(type: Int) = if (type == 0) "application/pdf" else "application/zip"

    /**
     * Inner so it can read the presenter's view and the label field; the view's dialog is shown in
     * onStart and hidden in onComplete.
     */
    inner class HttpSubscriber : EvidenceResponseSubscriber<Any>() {

        override fun onStart() {
            super.onStart()
            view?.showDialog()
        }

        override fun onFailure(e: Throwable?, message: String?) {
            super.onFailure(e, message)
            doResponse(message)
        }

        override fun onComplete() {
            super.onComplete()
            view?.hideDialog()
        }

        override fun onSuccess(data: Any?) {
            super.onSuccess(data)
            view?.showToast("修改成功")
            view?.setLabel(label)
        }
    }

    /**
     * 权限通过后下载压缩包或跳转音视频页面
     */
    class AttestationPermissionCallback(
        private val model: AccessDetailModel,
        private val presenter: AccessDetailPresenter
    ) : PermissionResultCallback {
        override fun onResult(granted: Boolean) {
            // A denied permission does nothing, with no message to the user.
            if (granted) {
                // Only attestationType "0" downloads the zip; any other value, including null,
                // opens the audio-visual page with the model passed as "bundleBean".
                if ("0" == model.attestationType) {
                    presenter.downloadZip(model)
                } else {
                    presenter.view?.navigation(
                        "/evidence/AudioVisualActivity",
                        PageParams().append("bundleBean", model)
                    )
                }
            }
        }
    }

    /**
     * 下载pdf，压缩包
     */
    class StoragePermissionDownloader(
        private val fileUrl: String,                    //地址
        private val storeDir: File,         //文件夹
        private val fileName: String,     //文件名
        private val type: Int,      //0 证书pdf，1 压缩包
        private val presenter: AccessDetailPresenter,
        private val filePath: String
    ) : PermissionResultCallback {
        override fun onResult(granted: Boolean) {
            // filePath is passed on separately and must equal storeDir plus fileName, as both
            // callers build it, so that the file opened on success is the one just written.
            if (granted) {
                DownloadFactory.instance
                    .download(
                        fileUrl,
                        storeDir.absolutePath,
                        fileName,
                        FileDownloadCallback(type, presenter, filePath)
                    )
            }
        }

        /**
         * Type 1 (zip) uses the presenter's progress dialog and updates its progress; type 0 (PDF)
         * uses the view's dialog and ignores progress.
         */
        class FileDownloadCallback(
            private val type: Int,
            private val presenter: AccessDetailPresenter,
            private val filePath: String
        ) : DownloadCallback() {
            override fun onStart() {
                super.onStart()
                if (type == 1) {
                    presenter.progressDialog.show()
                } else {
                    presenter.view?.showDialog()
                }
            }

            override fun onProgress(progress: Int) {
                super.onProgress(progress)
                if (type == 1) {
                    presenter.progressDialog.progress = progress
                }
            }

            override fun onComplete() {
                super.onComplete()
                if (type == 1) {
                    presenter.progressDialog.dismiss()
                } else {
                    presenter.view?.hideDialog()
                }
            }

            override fun onSuccess(path: String?) {
                super.onSuccess(path)
                // Opens filePath from the constructor, not the path argument, with the MIME type
                // chosen by type.
                FileUtil.openFile(presenter.getContext()!!, filePath, presenter.getMimeType(type))
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                presenter.view?.showToast("操作失败，请重试")
            }
        }
    }
}
