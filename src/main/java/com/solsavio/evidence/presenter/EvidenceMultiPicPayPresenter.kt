/*
 * Presenter for an evidence detail screen that edits labels, downloads certificate PDFs and
 * attestation zips, and routes to an audio-visual page. Label edits go to EvidenceSubscribe off
 * the main thread, and ModifySubscriber pushes the saved label to the view on success. A download
 * first opens an existing local file directly; otherwise it asks for storage permission, and the
 * callback starts DownloadFactory with a listener that shows progress and opens the file
 * afterwards. An int type travels with each download: 0 for certificates, 1 for zips, choosing the
 * dialog and the MIME type.
 */
package com.solsavio.evidence.presenter

import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.file.download.DownloadFactory
import com.solsavio.common.utils.file.download.DownloadCallback
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import evidence.constants.AppConstants
import contract.DetailContract
import dialog.ProgressDialog
import permissions.PermissionResultCallback
import permissions.PermissionRequest
import com.yanzhenjie.permission.runtime.Permission
import app.evidence.callback.EvidenceResponseSubscriber
import java.io.File

class EvidenceMultiPicPayPresenter : DetailContract.Presenter() {

  /**
   * Lazy, so it is built only when a zip download first uses it; getContext()!! throws if no
   * context is attached then.
   */
  private val progressDialog: ProgressDialog by lazy { ProgressDialog(getContext()!!).setProgressStyle(1) }
  /**
   * Held until the update succeeds, when ModifySubscriber hands it to the view.
   */
  private var label: String? = ""

  override fun changeLabel(id: String?, label: String?, isFile: Boolean) {
    this.label = label
    if (isFile) run {

      // A null id is sent as an empty string.
      EvidenceSubscribe.updateFileLabel(id ?: "", HttpParams().append("fileLabel", label).params())
          .compose(SchedulerProvider.ioToMain())
          .subscribeWith(ModifySubscriber())
    } else {
      EvidenceSubscribe.updateEvidenceLabel(id ?: "", HttpParams().append("evidenceLabel", label).params())
          .compose(SchedulerProvider.ioToMain())
          .subscribeWith(ModifySubscriber())
    }
  }


  companion object {

    /**
     * Nested in the companion, so it has no outer instance and keeps an explicit presenter
     * reference.
     */
    private class PermissionRouteCallback(private val model: AccessDetailModel,
        private val presenter: EvidenceMultiPicPayPresenter
    ) : PermissionResultCallback {

      override fun onResult(isGranted: Boolean) {
        if (isGranted) run {

          // Only the exact string "0" downloads the zip; null or any other value navigates with
          // the model under "bundleBean".
          if ("0" == model.attestationType) {
            presenter.downloadAttestationZip(model)
          } else {
            presenter.view?.navigation("/evidence/AudioVisualActivity", PageParams().append("bundleBean", model))
          }
        }

      }
    }

    private class PermissionDownloadCallback(private val fileUrl: String, private val storeDir: File, private val fileName: String,
        private val type: Int, private val presenter: EvidenceMultiPicPayPresenter,
        private val filePath: String
    ) : PermissionResultCallback
    {
      override fun onResult(isGranted: Boolean) {
        if (isGranted) run {
          // Both callers build filePath as storeDir plus "/" plus fileName, so the listener opens
          // the same file that is saved here.
          DownloadFactory.instance.download(fileUrl, storeDir.absolutePath,
              fileName,
              DownloadProgressListener(type, presenter, filePath)
          )

        }
      }


      class DownloadProgressListener(
          private val type: Int,
          private val presenter: EvidenceMultiPicPayPresenter,
          private val filePath: String
      ) : DownloadCallback()
      {
        override fun onStart() {
          super.onStart()
          // Zip downloads (type 1) get the presenter's progress dialog; other types use the view's
          // plain dialog, which gets no progress updates.
          if (type == 1) {
            presenter.progressDialog.show()
          } else {
            presenter.view?.run { showDialog() }
          }
        }

        override fun onProgress(progress: Int) {
          super.onProgress(progress)
          if (type == 1) {
            presenter.progressDialog.setProgress(progress)
          }
        }

        override fun onSuccess(t: String?) {
          super.onSuccess(t)
          // getContext()!! throws if the presenter lost its context before the download finished.
          FileUtil.openFile(presenter.getContext()!!, filePath, presenter.mimeTypeOf(type))
        }

        override fun onError(e: Throwable?) {
          super.onError(e)
          presenter.view?.run { showToast("操作失败，请重试") }
        }

        override fun onComplete() {
          super.onComplete()
          // Closes the same dialog that onStart chose for this type.
          if (type == 1) {
            presenter.progressDialog.dismiss()
          } else {
            presenter.view?.run { hideDialog() }
          }
        }
      }
    }
  }

  override fun downloadCertificate(pdfUrl: String?) {
    val storeDir = File(AppConstants.externalFilesPath + "/证据文件/" + AccountHelper.getUserId() + "/保存的证书")
    // The name is the last segment after "/", so "a/b/c.pdf" gives "c.pdf"; a null URL gives an
    // empty name.
    val fileName = (pdfUrl ?: "").split("/").toTypedArray().last()
    downloadFile(storeDir.absolutePath + "/" + fileName, pdfUrl ?: "", storeDir, fileName, 0)
  }

  // type 0 is a certificate PDF, any other type an attestation zip
  private fun mimeTypeOf(type: Int): String {
    return if (type == 0) "application/pdf"
    else "application/zip"
  }

  private fun downloadFile(filePath: String, fileUrl: String, storeDir: File, fileName: String, type: Int) {
    val file = File(filePath)
    // An existing file is opened without a permission request or network call.
    if (file.exists()) {
      FileUtil.openFile(getContext()!!, filePath, mimeTypeOf(type))
      return
    }

    PermissionRequest.create(getContext()).setPermissionCallback(
        PermissionDownloadCallback(fileUrl, storeDir, fileName, type, this, filePath)
    )
        .request(Permission.Group.STORAGE)

  }

  private fun downloadAttestationZip(model: AccessDetailModel) {
    progressDialog.setTitle("文件存证")
    // The archive is named after model.no; type and evidenceExtCode come from the model.
    val url = (AppConfig.getBaseUrl() + "swallow/attestation/zip/" + model.no + "?type=" + model.attestationType + "&evidenceExtCode=" + model.evidenceExtCode)

    val storeDir = File(AppConstants.externalFilesPath + "/证据文件/" + AccountHelper.getUserId() + "/保存的压缩包")
    downloadFile(storeDir.absolutePath + "/" + model.no + ".zip", url, storeDir, model.no + ".zip", 1)
  }


  /**
   * Nothing happens on denial; on grant PermissionRouteCallback chooses between zip download and
   * navigation.
   */
  override fun route(model: AccessDetailModel) {
    PermissionRequest.create(getContext()).setPermissionCallback(
        PermissionRouteCallback(model, this)
    )
        .restart()
  }


  private inner class ModifySubscriber : EvidenceResponseSubscriber<Any?>() {
    override fun onStart() {
      super.onStart()
      view?.run { showDialog() }
    }

    override fun onFailure(e: Throwable?, errorMsg: String?) {
      super.onFailure(e, errorMsg)
      // Failures are handed to doResponse with the server message.
      doResponse(errorMsg)
    }

    override fun onComplete() {
      super.onComplete()
      view?.run { hideDialog() }
    }

    override fun onSuccess(data: Any?) {
      super.onSuccess(data)
      view?.run {
        showToast("修改成功")
        // Sends the label stored by the most recent changeLabel call.
        updateLabel(label)
      }
    }
  }


}
