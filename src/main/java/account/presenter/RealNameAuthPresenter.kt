/*
 * Drives a real-name identity certification screen. selectPhoto asks for the camera and storage
 * permission groups, then opens the album. AlbumPathCallback uploads the picked file to OSS and
 * reports the object key back together with the photo slot index. submitRealName checks the
 * collected fields in a fixed order, stops at the first failure with a toast, and otherwise posts
 * them. On success it broadcasts a user-state update, sets result 10000 and closes the activity.
 */
package account.presenter

import account.contract.RealNameAuthContract
import android.text.TextUtils
import com.solsavio.account.model.CertModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import com.yanzhenjie.permission.runtime.Permission
import app.evidence.callback.EvidenceResponseSubscriber
import permissions.PermissionResultCallback
import permissions.PermissionRequest
import picker.AlbumCallback
import picker.MediaPicker

/**
 * 实名认证
 */
class RealNameAuthPresenter : RealNameAuthContract.Presenter() {
    /**
     * @param index Int 根据index来区分每个选项
     * @return Unit
     */
    override fun selectPhoto(index: Int) {
        // If permission is denied, onResult does nothing, so the user gets no message.
        PermissionRequest.create(getActivity()).setPermissionCallback(object : PermissionResultCallback {
            override fun onResult(granted: Boolean) {
                if (granted) {
                    // The index travels into the callback object so the asynchronous upload can
                    // still tell the view which photo slot it belongs to.
                    MediaPicker.create(getActivity())
                        .setAlbumCallback(AlbumPathCallback(presenter = this@RealNameAuthPresenter, index = index))
                        .openAlbum()
                }
            }
        })
            //相机和存储权限组
            .request(Permission.Group.CAMERA, Permission.Group.STORAGE)
    }

    /**
     * This is a nested class, not an inner one, so it reaches the view only through the presenter
     * passed to it.
     */
    class AlbumPathCallback(
        private val presenter: RealNameAuthPresenter,
        private val index: Int
    ) : AlbumCallback {
        override fun onAlbumPath(albumPath: String?) {
            // A null path skips the upload with no feedback. The local path is used to derive the
            // remote directory through createRecordDir, and it is also returned to the view
            // alongside the object key.
            albumPath?.also {
                //上传到oss
                OssFactory.instance
                    .uploadWithListener(it, OssHelper.createRecordDir(it), object : OssFactory.UploadListener {
                        override fun onStart() {
                            presenter.view?.showDialog()
                        }

                        // A failed upload only shows a toast; no key reaches the view, so that
                        // slot stays unfilled and the later submit check for it still fails.
                        override fun onFailure(result: String) {
                            //失败 上传
                            presenter.view?.showToast("上传失败,请重试")
                        }

                        override fun onSuccess(objectKey: String) {
                            presenter.view?.uploadSuccess(index, objectKey, it)
                        }

                        override fun onComplete() {
                            presenter.view?.hideDialog()
                        }

                        // Upload progress is ignored; the dialog shown in onStart is the only
                        // feedback.
                        override fun onProgress(i: Int) {

                        }
                    })
            }

        }

    }

    /**
     * 提交实名认证 个人认证
     * @param userName String?    姓名
     * @param idCard String?      身份证
     * @param job Int             职业
     * @param frontPhoto String?  人像面
     * @param backPhoto String?   国徽面
     * @param handPhoto String?   手持照片
     * @param select Boolean      是否同意
     * @param address String?     身份证地址
     * @return Unit
     */
    override fun submitRealName(
        userName: String?,
        idCard: String?,
        job: Int?,
        frontPhoto: String?,
        backPhoto: String?,
        handPhoto: String?,
        select: Boolean,
        address: String?,
    ) {
        // The checks run as name, ID number, address, job, front photo, back photo, handheld
        // photo, then agreement. Each one returns early, so only the first missing item is
        // reported.
        if (TextUtils.isEmpty(userName)) {
            view?.showToast("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(idCard)) {
            view?.showToast("请输入身份证号码")
            return
        }
        // The address is required only when AppConfig says it is not optional.
        if (!AppConfig.isCardAddressOptional() && TextUtils.isEmpty(address)) {
            view?.showToast("请输入身份证地址")
            return
        }
        // -1 marks an unselected job.
        if (job == -1) {
            view?.showToast("请选择职业")
            return
        }
        if (TextUtils.isEmpty(frontPhoto)) {
            view?.showToast("请上传身份证人面相照片")
            return
        }
        if (TextUtils.isEmpty(backPhoto)) {
            view?.showToast("请上传身份证国徽面照片")
            return
        }
        if (TextUtils.isEmpty(handPhoto)) {
            view?.showToast("请上传身手持身份证照片")
            return
        }
        if (!select) {
            view?.showToast("请同意将以上信息用于平台的实名认证")
            return
        }

        // type is fixed to "0", the personal certification described in the KDoc. The strings have
        // already passed the empty checks, so toString yields their text.
        val builder = HttpParams()
            .append("type", "0")
            .append("name", userName.toString())
            .append("idCard", idCard.toString())
            .append("job", job.toString())
            .append("frontPhoto", frontPhoto.toString())
            .append("backPhoto", backPhoto.toString())
            .append("handPhoto", handPhoto.toString())
        // The same flag as in validation decides this, so when the address is optional it is never
        // sent, even if the user typed one.
        if (!AppConfig.isCardAddressOptional()) {
            builder.append("cardAddress", address.toString())
        }
        addDisposable(
            AccountSubscribe.realNameAuth(
                builder.params()
            )
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<CertModel>() {
                    override fun onSuccess(model: CertModel?) {
                        super.onSuccess(model)
                        // The state-update event is posted before the activity closes, so
                        // listeners can refresh the user's certification state.
                        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_USER_STATE_INFO_UPDATE"))
                        // Result code 10000 lets the calling screen tell a successful submission
                        // apart from the user backing out.
                        getActivity()?.setResult(10000)
                        getActivity()?.finish()
                    }

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        doResponse(message)
                    }

                    override fun onStart() {
                        super.onStart()
                        view?.showDialog()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideDialog()
                    }
                })
        )


    }
}
