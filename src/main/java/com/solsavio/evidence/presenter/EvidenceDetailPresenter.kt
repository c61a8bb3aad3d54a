/*
 * Presents one evidence record: it fetches the detail, edits its file label, opens or shares its
 * content, and downloads its certificate as a PDF. Network calls run through subscribers whose
 * onStart and onComplete show and hide the view's loading dialog, and each subscription is handed
 * to addDisposable. Opening and sharing branch on evidenceType: type "1" goes through a
 * storage-permission request to the picture page, while other types go to a show page or a share
 * dialog. The certificate is kept per user under the external files path, so a file already on
 * disk is opened without a permission request or a new download.
 */
package com.solsavio.evidence.presenter

import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.file.download.DownloadCallback
import com.solsavio.common.utils.file.download.DownloadFactory
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import evidence.constants.AppConstants
import app.evidence.callback.EvidenceResponseSubscriber
import permissions.PermissionResultCallback
import permissions.PermissionRequest
import com.yanzhenjie.permission.runtime.Permission
import contract.DetailContract
import dialog.ShareDialog
import java.io.File

class EvidenceDetailPresenter : DetailContract.DetailPresenter() {

    /**
     * 下载证书并打开PDF
     * @param pdfUrl 证书PDF下载地址
     * @param fileName 证书PDF标题(证据名称)
     * @param fileType 证据类型
     */
    override fun downloadAndOpenPdf(
        pdfUrl: String?,
        fileName: String?,
        fileType: String?
    ) {
        // The folder is keyed by the current user id, so two accounts on one device keep separate
        // certificate copies.
        val savePath = "${AppConstants.externalFilesPath}/证据文件/${AccountHelper.getUserId()}/保存的证书"
        val storeDir = File(savePath)
        // The media extension for the evidence type is stripped from the title: fileName
        // "scene.jpg" with fileType "1" gives "scene", and the target becomes ".../scene.pdf". Any
        // type other than "1" or "3", including null, strips ".mp4". replace removes every
        // occurrence, not just a trailing one.
        val pdfName =
            (fileName ?: "下载的证书")
                .replace(
                    when (fileType) {
                        "1" -> ".jpg"
                        "3" -> ".wav"
                        else -> ".mp4"
                    }, ""
                )
        val targetPath = "${storeDir.absolutePath}/$pdfName.pdf"
        // An existing file with the same derived name is treated as the certificate and opened as
        // is, with no download.
        if (File(targetPath).exists()) {
            FileUtil.openFile(getContext()!!, targetPath, "application/pdf")
        } else {
            // Storage permission is asked only when a download is needed; if it is denied, nothing
            // else happens and no message is shown.
            PermissionRequest.create(getContext())
                .setPermissionCallback(object : PermissionResultCallback {
                    override fun onResult(isGranted: Boolean) {
                        if (isGranted) {
                            // A null pdfUrl is passed on as an empty string.
                            DownloadFactory.instance
                                .download(
                                    pdfUrl ?: "", storeDir.absolutePath,
                                    "$pdfName.pdf", object : DownloadCallback() {
                                        override fun onStart() {
                                            super.onStart()
                                            view?.showDialog()
                                        }

                                        // The path reported by the downloader is opened, not
                                        // targetPath; a null path becomes an empty string.
                                        override fun onSuccess(path: String?) {
                                            super.onSuccess(path)
                                            FileUtil.openFile(
                                                getContext()!!, path ?: "",
                                                "application/pdf"
                                            )
                                        }

                                        override fun onError(e: Throwable?) {
                                            super.onError(e)
                                            e?.printStackTrace()
                                            view?.showToast("操作失败，请重试")
                                        }

                                        // Hiding the dialog here rather than in onSuccess or
                                        // onError covers both outcomes in one place.
                                        override fun onComplete() {
                                            super.onComplete()
                                            view?.hideDialog()
                                        }
                                    })
                        }
                    }
                })
                .request(Permission.Group.STORAGE)
        }
    }

    /**
     * Sends only the fileLabel field to the attestation update call; a null attestationId is sent
     * as an empty string.
     */
    override fun changeFileLabel(
        attestationId: String?,
        label: String?
    ) {
        addDisposable(CommonSubscribe.updateAttestationSiteInfo(
            attestationId ?: "", HttpParams()
                .append("fileLabel", label)
                .params()
        )
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                override fun onSuccess(t: Any?) {
                    super.onSuccess(t)
                    view?.showToast("修改成功")
                    // The view is updated with the label that was sent, not with anything read
                    // back from the response.
                    view?.updateLabel(label)
                }

                override fun onFailure(e: Throwable?, msg: String?) {
                    super.onFailure(e, msg)
                    // Failure text is routed through doResponse instead of a direct toast.
                    doResponse(msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideDialog()
                }

                override fun onStart() {
                    super.onStart()
                    view?.showDialog()
                }
            }))
    }

    /**
     * Requests the detail for the id, with null sent as an empty string, and passes the result to
     * the view.
     */
    override fun loadDetail(attestationId: String?) {
        addDisposable(EvidenceSubscribe.getEvidenceDetail(
            attestationId ?: ""
        )
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<EvidenceDetailModel>() {
                override fun onSuccess(t: EvidenceDetailModel?) {
                    super.onSuccess(t)
                    // t may be null here and is forwarded to showDetail unchanged.
                    view?.showDetail(t)
                }

                override fun onFailure(e: Throwable?, msg: String?) {
                    super.onFailure(e, msg)
                    doResponse(msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideDialog()
                }

                override fun onStart() {
                    super.onStart()
                    view?.showDialog()
                }
            }))
    }

    /**
     * Pictures ("1") need storage permission first. For other types, a record carrying both
     * videoUrl and imageUrls opens the zip page with both, and otherwise the plain show page opens
     * with fileUrl.
     */
    override fun openDetail(model: EvidenceDetailModel) {
        when (model.evidenceType) {
            "1" -> openPicPage(model, false)

            else -> {
                if (model.videoUrl != null && model.imageUrls != null) {
                    view?.navigation(
                        "/evidence/EvidenceZipShowActivity", PageParams()
                            .append("pageType", model.evidenceType)
                            .append("filePath", model.videoUrl)
                            .append("filePaths", model.imageUrls)
                    )
                } else {
                    view?.navigation(
                        "/evidence/EvidenceShowActivity", PageParams()
                            .append("pageType", model.evidenceType)
                            .append("filePath", model.fileUrl)
                    )
                }
            }
        }
    }

    /**
     * Type "1" reuses the picture page with isShare set to true; every other type shares
     * evidenceExtUrl and evidenceExtCode through ShareDialog.
     */
    override fun shareEvidence(model: EvidenceDetailModel) {
        when (model.evidenceType) {
            "1" -> openPicPage(model, true)
            else -> {
                ShareDialog.with(getContext()!!)
                    .setData(
                        model.evidenceExtUrl, model.evidenceExtCode
                    )
                    .show()
            }
        }
    }

    /**
     * Shared by openDetail and shareEvidence: the whole model is passed as "bundleBean" and share
     * sets "isShare". Navigation happens only after storage permission is granted, and a denial
     * leaves the user on the current page.
     */
    private fun openPicPage(model: EvidenceDetailModel, share: Boolean) {
        PermissionRequest.create(getContext())
            .setPermissionCallback(object : PermissionResultCallback {
                override fun onResult(isGranted: Boolean) {
                    if (isGranted) {
                        view?.navigation(
                            "/evidence/EvidencePicActivity",
                            PageParams()
                                .append("isShare", share)
                                .append("bundleBean", model)
                        )
                    }
                }
            })
            .request(Permission.Group.STORAGE)
    }

}
