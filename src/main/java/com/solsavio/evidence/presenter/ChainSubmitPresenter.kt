/*
 * Drives the on-chain evidence submission screen. Picking a file from the album or camera uploads
 * it to OSS, hashes it on a worker thread, and passes a ChainFile back to the view on the main
 * thread. submit checks the form, fetches the balance and opens the pay dialog. Once payment is
 * confirmed, PayConfirmCallback sends either the uploaded file list (pageType "0") or a single
 * name/hash pair. On success, four RxBus events are posted and the activity is closed. The view,
 * activity, context and progress dialog are reached through companion helpers, which the callbacks
 * and helper classes in this package share.
 */
package com.solsavio.evidence.presenter

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.file.FileHashUtil
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import com.solsavio.evidence.model.ChainFile
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import com.solsavio.pay.model.BalanceModel
import com.solsavio.pay.subscribe.PaySubscribe
import contract.ChainSubmitContract
import dialog.ActionSheet
import dialog.ProgressDialog
import listener.OnSheetItemClick
import picker.MediaPicker
import popup.PayDialogHelper
import java.io.File
import java.math.BigDecimal
import java.util.HashMap
import java.util.regex.Pattern

class ChainSubmitPresenter:ChainSubmitContract.Presenter() {

    companion object {
        /**
         * Internal so FilePathCallback can read the presenter's view; returns null when no view is
         * attached, so every caller uses a safe call.
         */
        internal fun getViewOf(presenter: ChainSubmitPresenter): ChainSubmitContract.View? {
            return presenter.view
        }

        @JvmStatic
        internal fun invokeUpload(presenter: ChainSubmitPresenter, albumPath: String, index: Int) {
            presenter.uploadToOss(albumPath, index)
        }

        @JvmStatic
        internal fun invokeUploadFileList(presenter: ChainSubmitPresenter, label: String?, fileHashList: List<ChainFile>?, pageType: String?) {
            presenter.uploadFileList(label, fileHashList, pageType)
        }

        @JvmStatic
        internal fun invokeUploadFileHash(presenter: ChainSubmitPresenter, label: String?, fileName: String, fileHash: String, extra: String) {
            presenter.uploadFileHash(label, fileName, fileHash, extra)
        }

        private fun getActivityOf(presenter: ChainSubmitPresenter): Activity? {
            return presenter.getActivity()
        }

        private fun getContextOf(presenter: ChainSubmitPresenter): Context? {
            return presenter.getContext()
        }

        private fun getProgressDialogOf(presenter: ChainSubmitPresenter): ProgressDialog {
            return presenter.progressDialog
        }

        /**
         * Runs on the thread started in uploadToOss's onSuccess, so the file is hashed off the
         * main thread; the view update is then handed to a main-looper handler because it touches
         * UI.
         */
        private fun hashAndPost(albumPath: String, presenter: ChainSubmitPresenter, index: Int, objectKey: String) {
            val file = File(albumPath)
            val hash = FileHashUtil.getHash(file)
            MainHandler(Looper.getMainLooper()).execute{postChainFile(albumPath, presenter, index, objectKey, hash, file)}
        }

        private fun postChainFile(albumPath: String, presenter: ChainSubmitPresenter, index: Int, objectKey: String, hash: String, file: File) {
            val view = getViewOf(presenter)
            // Closes the dialog that uploadToOss's onSuccess opened before hashing began.
            view?.hideDialog()
            // file.length() is a byte count, and toPlainString avoids exponent notation, e.g.
            // 1048576 becomes "1048576".
            val fileSize = BigDecimal(file.length()).toPlainString()
            view?.addChainFile(ChainFile(albumPath, index, objectKey, hash, fileSize))
        }
    }

    /**
     * Created on the first upload callback that uses it; the context must be non-null by then or
     * the !! throws.
     */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(getContextOf(this)!!) }

    /**
     * 上传文件集合
     *
     * @param label        文件标签
     * @param fileHashList 文件集合 [ChainFile]
     */
    private fun uploadFileList(label: String?, fileHashList: List<ChainFile>?, pageType: String?) {
        // payChannel is fixed at "2"; the ChainFile list is passed as it is, without conversion.
        val httpParams = HttpParams()
            .appendAny("label",label)
            .appendAny("fileHashList",fileHashList)
            .appendAny("payChannel","2")
            .paramsAny()

        addDisposable(EvidenceSubscribe.submitFileList(httpParams)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                override fun onRequestStart() {
                    super.onRequestStart()
                    getViewOf(this@ChainSubmitPresenter)?.showDialog()
                }
                override fun onFailure(t: Throwable?, msg: String?) {
                    super.onFailure(t, msg)
                    doResponse(msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    getViewOf(this@ChainSubmitPresenter)?.hideDialog()
                }

                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    // APP_CHAIN_UPDATE carries "0" here, against "8" for the single-hash path; the
                    // activity is finished after the events are posted.
                    RxBus.instance.post(
                        RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"),
                        RxEvent("com.solsavio.evidence.APP_EVIDENCE_CURRENT"),
                        RxEvent("com.solsavio.evidence.APP_CHAIN_UPDATE", "0"),
                        RxEvent("com.solsavio.evidence.APP_EVIDENCE_COMPLETE_RESET_FILTER", "1")
                    )
                    getActivityOf(this@ChainSubmitPresenter)?.finish()
                }
            })
        )
    }

    /**
     * 单个文件上传
     *
     * @param fileName 文件名
     * @param fileHash 文件哈希值
     */
    private fun uploadFileHash(label: String?, fileName: String, fileHash: String, extra: String) {
        // Holds exactly one entry mapping hash to name, e.g. {"<64-char hash>": "contract.pdf"}.
        val fileHashMap: MutableMap<String, String> =
            HashMap()
        fileHashMap[fileHash] = fileName

        val httpParams = HttpParams()
            .appendAny("label", label)
            .appendAny("fileHash", fileHashMap)
            .appendAny("payChannel","2")
            .paramsAny()

        addDisposable(
            EvidenceSubscribe.submitFileHash(httpParams)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                override fun onRequestStart() {
                    super.onRequestStart()
                    getViewOf(this@ChainSubmitPresenter)?.showDialog()
                }
                override fun onFailure(t: Throwable?, msg: String?) {
                    super.onFailure(t, msg)
                    doResponse(msg)
                }
                override fun onComplete() {
                    super.onComplete()
                    getViewOf(this@ChainSubmitPresenter)?.hideDialog()
                }

                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    RxBus.instance.post(
                        RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"),
                        RxEvent("com.solsavio.evidence.APP_EVIDENCE_CURRENT"),
                        RxEvent("com.solsavio.evidence.APP_CHAIN_UPDATE", "8"),
                        RxEvent("com.solsavio.evidence.APP_EVIDENCE_COMPLETE_RESET_FILTER", "1")
                    )
                    getActivityOf(this@ChainSubmitPresenter)?.finish()
                }
            })
        )
    }

    override fun showFileSourceDialog() {
        // Item 0 opens the album and any other item opens the camera; the item index also travels
        // through FilePathCallback into the resulting ChainFile.
        ActionSheet.create(getContext())
            .setListener(object : OnSheetItemClick{
                override fun onSelect(which: Int) {
                    val mediaPicker = MediaPicker.create(getActivityOf(this@ChainSubmitPresenter))
                        .setAlbumCallback(FilePathCallback(this@ChainSubmitPresenter, which))
                    if (which == 0) {
                        mediaPicker.openAlbum()
                    } else {
                        mediaPicker.openCamera()
                    }
                }
            }).show()
    }

    override fun submit(
        pageType: String?,
        v: View,
        label: String?,
        fileHashList: List<ChainFile>?,
        fileName: String?,
        fileHash: String?,
        isChecked: Boolean
    ) {
        // The label is checked first for both page types; the remaining checks depend on pageType.
        if (TextUtils.isEmpty(label)) {
            view?.showToast("请输入文件标签")
            return
        }
        if ("0" == pageType) {
            if (fileHashList == null || fileHashList.size < 1) {
                view?.showToast("请上传存证文件")
                return
            }
        } else {
            if (TextUtils.isEmpty(fileName)) {
                view?.showToast("请输入文件名称")
                return
            }
            if (TextUtils.isEmpty(fileHash)) {
                view?.showToast("请输入文件哈希")
                return
            }
            // 哈希须为 64 位小写字母或数字
            // matches() tests the whole string, so surrounding spaces or uppercase hex are
            // rejected. A lowercase hex SHA-256 digest (64 characters) passes.
            val pattern: Pattern = Pattern.compile("[a-z0-9]{64}")
            val isMatch: Boolean = pattern.matcher(fileHash).matches()
            if (!isMatch) {
                view?.showToast("请输入有效的文件哈希")
                return
            }
            // The confirmation checkbox is required only on the single-hash path.
            if (!isChecked) {
                view?.showToast("请查看“我已知晓”并勾选")
                return
            }
        }

        // The balance is fetched before any payment; here the dialog is hidden in onFailure and
        // onSuccess rather than in onComplete.
        addDisposable(
            PaySubscribe.getBalance()
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<BalanceModel>() {
                override fun onRequestStart() {
                    super.onRequestStart()
                    getViewOf(this@ChainSubmitPresenter)?.showDialog()
                }
                override fun onFailure(t: Throwable?, msg: String?) {
                    super.onFailure(t, msg)
                    doResponse(msg)
                    getViewOf(this@ChainSubmitPresenter)?.hideDialog()
                }

                override fun onSuccess(balanceModel: BalanceModel?) {
                    super.onSuccess(balanceModel)
                    getViewOf(this@ChainSubmitPresenter)?.hideDialog()
                    // The number of items being paid for: in list mode it is the file count (3
                    // uploaded files gives 3), otherwise 1. The !! relies on the earlier check
                    // that the list is non-empty.
                    val submitSize = when ("0" == pageType) {
                        true -> fileHashList!!.size
                        else -> 1
                    }
                    // The form values are captured in PayConfirmCallback at this point, so later
                    // edits to the form do not affect what is submitted.
                    PayDialogHelper.show(
                        getActivityOf(this@ChainSubmitPresenter)!!,
                        v,
                        submitSize,
                        balanceModel!!,
                        PayConfirmCallback(pageType, this@ChainSubmitPresenter, label, fileHashList, fileName, fileHash))
                }
            })
        )
    }

    private fun uploadToOss(albumPath: String, index: Int) {
        // The object key is derived from the local path; the key that ends up in the ChainFile is
        // the result string passed to onSuccess.
        val objectKey = OssHelper.createRecordDir(albumPath)
        OssFactory.instance.uploadWithListener(
            albumPath,
            objectKey,
            object : OssFactory.UploadListener {
                override fun onSuccess(result: String) {
                    // The dialog stays open while the file is hashed and is closed in
                    // postChainFile.
                    getViewOf(this@ChainSubmitPresenter)?.showDialog()
                    object : Thread() {
                        override fun run() {
                            hashAndPost(albumPath, this@ChainSubmitPresenter, index, result)
                        }
                    }.start()
                }

                override fun onFailure(result: String) {
                    // No ChainFile is added on failure; the user has to pick the file again.
                    getViewOf(this@ChainSubmitPresenter)?.showToast("上传失败,请重试")
                }

                override fun onProgress(progress: Int) {
                    // onStart, onProgress and onComplete all share the one lazily created progress
                    // dialog.
                    getProgressDialogOf(this@ChainSubmitPresenter).setProgress(progress)
                }

                override fun onStart() {
                    getProgressDialogOf(this@ChainSubmitPresenter).show()
                }

                override fun onComplete() {
                    getProgressDialogOf(this@ChainSubmitPresenter).dismiss()
                }
            }, true
        )
    }
}
