/*
 * Runs the submission of one piece of evidence. It chains a permission request to a media picker
 * and hands the picked media to the view. submitEvidence reloads user info and then calls
 * prepareUpload, which builds a mapping id and starts a plain thread to run uploadEvidence.
 * uploadEvidence hashes the file and registers its metadata with createAttestationSite. On success
 * it posts through weakHandler to the main looper, where it starts the OSS upload, fires RxBus
 * refresh events and shows the closing tips dialog. hashDialog is shown when the user-info request
 * starts and is hidden only on a failure or when an upload succeeds.
 */
package com.solsavio.evidence.presenter

import android.app.Activity
import android.os.Build
import android.os.Looper
import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.base.utils.DateUtils
import com.solsavio.base.utils.MainHandler
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.imageloader.album.MediaBean
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.model.HashModel
import com.solsavio.common.model.UserInfoModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.file.FileHashUtil
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import evidence.constants.AppConstants
import contract.EvidenceContract
import dialog.LoadingDialog
import dialog.TipsDialog
import helper.TimerHelper
import permissions.PermissionResultCallback
import permissions.PermissionRequest
import com.yanzhenjie.permission.runtime.Permission
import album.MediaSelectListener
import album.MediaPicker
import java.io.File
import java.math.BigDecimal
import java.util.UUID

class EvidenceSubmitPresenter : EvidenceContract.Presenter() {

    /**
     * Lazy, so the context is read on first use; it must be non-null by then or the !! throws.
     */
    val hashDialog: LoadingDialog by lazy { LoadingDialog(getContext()!!) }
    private val tipsDialog: TipsDialog by lazy { TipsDialog(getContext()!!) }
    /**
     * Bound to the main looper; uploadEvidence's callbacks post all their dialog and view work
     * through it.
     */
    private val weakHandler: MainHandler by lazy { MainHandler(Looper.getMainLooper()) }

    /**
     * 申请相机和存储权限，通过后打开媒体选择
     */
    fun requestMediaPermissions(context: Activity, startTime: Long, endTime: Long) {
        // The permission request uses the presenter's own activity, while the passed activity and
        // the time window go to the callback for opening the picker.
        PermissionRequest.create(getActivity())
            .setPermissionCallback(PermissionCallback(context, startTime, endTime, this))
            .request(
                Permission.Group.CAMERA,
                Permission.Group.STORAGE
            )
    }

    /**
     * 上传文件到服务器
     */
    override fun submitEvidence(bundle: FileInfoModel) {
        // User info is reloaded and saved first, so the AccountHelper user id that prepareUpload
        // puts into the mapping id comes from this response.
        addDisposable(EvidenceSubscribe.getUserInfo().compose(SchedulerProvider.ioToMain()).subscribeWith(object : EvidenceResponseSubscriber<UserInfoModel>() {

            override fun onStart() {
                super.onStart()
                // The dialog stays up across both requests and the worker thread; it is hidden on
                // failure here, or later by uploadEvidence's callbacks.
                hashDialog.show(false)
            }

            override fun onFailure(e: Throwable?, msg: String?) {
                super.onFailure(e, msg)
                doResponse(msg)
                hashDialog.hide()
            }

            override fun onSuccess(model: UserInfoModel?) {
                super.onSuccess(model)
                AccountHelper.saveUserInfo(model)
                prepareUpload(bundle)
            }
        }))
    }

    /**
     * Only a grant opens the picker, with startTime and endTime passed to setFilter; a denial does
     * nothing.
     */
    class PermissionCallback(
        private val activity: Activity,
        private val startTime: Long,
        private val endTime: Long,
        private val presenter: EvidenceSubmitPresenter
    ) : PermissionResultCallback {

        override fun onResult(isGranted: Boolean) {
            if (isGranted) {
                MediaPicker.with(activity).setFilter(true, startTime, endTime).open(AlbumSelectCallback(presenter))
            }
        }
    }

    /**
     * Forwards the selected media list to the presenter's view; if the view is null, the selection
     * is dropped.
     */
    class AlbumSelectCallback(
        private val presenter: EvidenceSubmitPresenter
    ) : MediaSelectListener {

        override fun onSelected(albumPaths: List<MediaBean>) {
            presenter.view?.onAlbumSelected(albumPaths)
        }
    }

    private fun prepareUpload(model: FileInfoModel) {
        // Format is userId_startTime_uuid, with startTime formatted as yyyy-MM-dd HH:mm:ss; the
        // UUID keeps two submissions with the same start time apart.
        val mappingId = AccountHelper.getUserId() + "_" + DateUtils.format(
            "yyyy-MM-dd HH:mm:ss",
            model.startTime
        ) + "_" + UUID.randomUUID()

        // A zip submission uploads zipPath, otherwise sourcePath; a null path becomes File(""),
        // which is passed on as is.
        val file = if (model.isZip) File(model.zipPath ?: "") else File(model.sourcePath ?: "")
        // Hashing and reading the file length run off the main thread on this new thread; the
        // thread is not kept or joined.
        Thread {
            uploadEvidence(file, model, mappingId, this)
        }.start()
    }

    companion object {

        /**
         * Called on the worker thread from prepareUpload; this presenter supplies the disposables,
         * the handler, the dialogs and the view used by the callbacks.
         */
        fun uploadEvidence(file: File, bundle: FileInfoModel, mappingId: String, presenter: EvidenceSubmitPresenter) {
            val fileHash = FileHashUtil.getHash(file)
            // fileName follows isZip just like the file does; evidenceTimeLen is "0" for photos,
            // otherwise timerCount; and fileSize uses BigDecimal.toPlainString, so for example
            // 1048576 bytes is sent as "1048576".
            val params = HttpParams()
                .append("evidenceType", bundle.fileType) //证据类型
                .append("fileName", if (bundle.isZip) bundle.zipName else bundle.fileName)
                .append("fileSize", BigDecimal(file.length()).toPlainString()) //文件大小
                .append("fileLabel", bundle.label)//证据标签
                .append("fileHash", fileHash) //文件HASH
                .append("evidenceTimeLen", if (bundle.isPhoto) "0" else bundle.timerCount.toString()) //录制时长
                .append(
                    "evidenceStartTime",
                    DateUtils.format("yyyy-MM-dd HH:mm:ss", bundle.startTime)
                ) //录制开始时间
                .append(
                    "evidenceEndTime",
                    DateUtils.format("yyyy-MM-dd HH:mm:ss", bundle.endTime)
                ) //录制结束时间
                .append("evidenceLocation", bundle.address) //拍摄地址
                .append("evidenceDeviceName", Build.BRAND) //设备名称
                .append("evidenceDeviceModel", Build.MODEL) //型号
                .append("evidenceDeviceSystemVersion", Build.VERSION.RELEASE) //系统版本
                .append("evidenceDeviceProcessor", FileUtil.getCpuName()) //Processor
                .append("evidenceDeviceKernelVersion", Build.VERSION.INCREMENTAL)  //Kernel Version
                .append("evidenceGpsLongitude", bundle.lng.toString()) //GPS经度
                .append("evidenceGpsLatitude", bundle.lat.toString()) //GPS纬度
                .append("operateSystem", "1")//取证平台Id
                .append("mappingId", mappingId) //用户唯一性
            // The device id is sent only when deviceId is neither null nor empty. Otherwise the
            // field is left out.
            AppConstants.deviceId?.let {
                if (it.isNotEmpty()) {
                    params.append("evidenceDeviceId", AppConstants.deviceId) //设备字串
                }
            }
            // dirType is always sent, while parentId is appended only when it is non-null.
            params.append("dirType", bundle.dirType.toString())
            bundle.parentId?.let {
                params.append("parentId", it)
            }
            // Registered through addDisposable in the same way as submitEvidence's request.
            presenter.addDisposable(
                CommonSubscribe.createAttestationSite(params.params())
                    .compose(SchedulerProvider.ioToMain())
                    .subscribeWith(object : EvidenceResponseSubscriber<HashModel>() {

                        override fun onFailure(e: Throwable?, msg: String?) {
                            super.onFailure(e, msg)
                            // On failure the dialog is hidden and msg is shown, both on the main
                            // looper.
                            presenter.weakHandler.post {
                                presenter.hashDialog.hide()
                                doResponse(msg)
                            }
                        }

                        override fun onSuccess(model: HashModel?) {
                            super.onSuccess(model)
                            // Every success step runs in this one posted block, in this order:
                            // start the OSS upload, delete the source for zips, post refresh
                            // events, hide the dialog, show the tips, then branch on photo or
                            // video. The RESET_FILTER event is posted right after this block is
                            // queued, so it can arrive before these steps run.
                            presenter.weakHandler.post {
                                presenter.view?.showToast("上传中，请勿退出应用后台")
                                //上传至OSS
                                OssFactory.instance
                                    .uploadFile(if (bundle.isZip) bundle.zipPath ?: "" else bundle.sourcePath ?: "",
                                        model?.attestationId ?: "", bundle.fileType ?: "", isZip = bundle.isZip)
                                // With a zip, only the zip is uploaded, so the source file is
                                // deleted once the upload has started; otherwise sourcePath is the
                                // uploaded file and is kept.
                                if (bundle.isZip) {
                                    FileUtil.deleteFile(bundle.sourcePath)
                                }
                                //首页数据刷新
                                RxBus.instance.post(
                                    RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"),
                                    RxEvent("com.solsavio.evidence.APP_EVIDENCE_CURRENT")
                                )
                                presenter.hashDialog.hide()
                                //显示云证成功弹窗
                                val timerCount = bundle.timerCount
                                // timerCount gives the level, and the level together with fileType
                                // (an empty string when null) chooses the tip text.
                                val level = TimerHelper.getLevel(timerCount)
                                val message = TimerHelper.getTips(bundle.fileType ?: "", level)
                                // The lambda sets result code 10000 and finishes the activity when
                                // TipsDialog invokes it.
                                presenter.tipsDialog.showTips(level, timerCount, message) {
                                    presenter.getActivity()?.setResult(10000)
                                    presenter.getActivity()?.finish()
                                }
                                if (bundle.isPhoto) {
                                    // The first photo gives the view the server id as a string, or
                                    // "-1" when the model is null; each later photo posts
                                    // APP_EVIDENCE_NEXT with its fileName so the next one can be
                                    // loaded.
                                    if (bundle.isFirstPhoto) {
                                        presenter.view?.onFirstPhotoSubmitted("${model?.id ?: -1}")
                                    } else {
                                        //多图拍摄，刷入下一张，绘制数据
                                        RxBus.instance
                                            .post(RxEvent("com.solsavio.evidence.APP_EVIDENCE_NEXT", bundle.fileName))
                                    }
                                } else {
                                    // Non-photo evidence goes to the main screen, then posts the
                                    // child-view event with fileType (defaulting to "1") and the
                                    // current-evidence event with "0".
                                    presenter.view?.let {
                                        it.navigation("/app/MainActivity")
                                    }
                                    //切换View\刷新首页数据
                                    RxBus.instance
                                        .post(
                                            RxEvent(
                                                "com.solsavio.evidence.APP_EVIDENCE_CURRENT_CHILD",
                                                bundle.fileType ?: "1"
                                            )
                                        )
                                    RxBus.instance
                                        .post(RxEvent("com.solsavio.evidence.APP_EVIDENCE_CURRENT", "0"))
                                }
                            }
                            //重置文件夹列表筛选条件
                            RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_EVIDENCE_COMPLETE_RESET_FILTER"))
                        }
                    })
            )
        }
    }
}
