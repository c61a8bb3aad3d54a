/*
 * Runs the certification screen in two steps: upload a certificate image, then submit it.
 * requestPermissions asks for camera and storage access. Once access is granted, it opens the
 * album, uploads the picked image through OssFactory and gives the view both the returned object
 * key and the local path. submitCertification later receives that key back with the entered name
 * and the agreement checkbox. It sends them through AccountSubscribe and closes the activity on
 * success. Both steps show the view's dialog when their callback starts and hide it in onComplete.
 */
package account.presenter

import picker.AlbumCallback
import picker.MediaPicker
import android.text.TextUtils
import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import contract.CertificationContract
import permissions.PermissionResultCallback
import permissions.PermissionRequest
import com.yanzhenjie.permission.runtime.Permission

internal class CertificationPresenter : CertificationContract.Presenter() {

    /**
     * Permission is requested for the camera and storage groups together. The picker opens only
     * when the callback reports true; a false result does nothing.
     */
    override fun requestPermissions() {
        val permissionGroup = arrayOf(Permission.Group.CAMERA, Permission.Group.STORAGE)
        val builder = PermissionRequest.create(getActivity()).setPermissionCallback(object : PermissionResultCallback {
            override fun onResult(result: Boolean) {
                if (result) {
                    // Pick the certificate image, then upload it to OSS
                    MediaPicker.create(getActivity())
                            .setAlbumCallback(object : AlbumCallback {
                                override fun onAlbumPath(albumPath: String?) {
                                    // A null album path skips the upload and shows no dialog.
                                    albumPath?.let {
                                        val uploadDir = OssHelper.createRecordDir(it)
                                        OssFactory.instance.uploadWithListener(it, uploadDir, object : OssFactory.UploadListener {

                                            override fun onStart() {
                                                view?.showDialog()
                                            }

                                            // Progress updates are ignored, so the dialog gives no
                                            // percentage.
                                            override fun onProgress(progress: Int) {
                                            }

                                            // The view gets the remote key and the local path
                                            // `it`, so it can show the image while keeping the key
                                            // for submitCertification.
                                            override fun onSuccess(objectKey: String) {
                                                view?.setCertificate(objectKey, it)
                                            }

                                            override fun onFailure(result: String) {
                                                view?.showToast("上传失败,请重试")
                                            }

                                            override fun onComplete() {
                                                view?.hideDialog()
                                            }
                                        }, true)
                                    }
                                }
                            }).openAlbum()
                }
            }

        })
        // The request is made only after the callback is attached. The array is spread so both
        // groups go in one request.
        builder.request(*permissionGroup)
    }

    /**
     * The checks run in a fixed order, and the first one that fails shows its toast and returns.
     * For example, an empty key with an empty name shows only the certificate prompt.
     */
    override fun submitCertification(ossKey: String?, name: String?, select: Boolean) {
        if (TextUtils.isEmpty(ossKey)) {
            view?.showToast("请上传证书")
            return
        }
        if (TextUtils.isEmpty(name)) {
            view?.showToast("请输入您的称谓")
            return
        }
        if (!select) {
            view?.showToast("请查看“示例平台推广合作协议”并勾选")
            return
        }
        // The server receives the name under "name" and the upload's object key under
        // "legalCertUrl".
        val params = HttpParams().append("name", name)
                .append("legalCertUrl", ossKey)
                .params()
        val subscribe = object : EvidenceResponseSubscriber<Any?>() {
            override fun onStart() {
                super.onStart()
                view?.showDialog()
            }

            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                view?.showToast("申请成功，请耐心等待认证结果")
                // After success, a user-info update event is posted on RxBus. The activity then
                // sets result code 10000 and finishes, in that order.
                RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"))
                getActivity()?.setResult(10000)
                getActivity()?.finish()
            }

            override fun onFailure(e: Throwable?, message: String?) {
                super.onFailure(e, message)
                doResponse(message)
            }

            override fun onComplete() {
                super.onComplete()
                view?.hideDialog()
            }

        }
        // The request goes through ioToMain, and its subscription is registered with
        // addDisposable.
        addDisposable(AccountSubscribe.applyCertification(params)
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(subscribe))
    }
}
