/*
 * Serves one picture slot of enterprise certification for a view of type
 * UploadCallbacks.UploadListener. selectImage asks for camera and storage, then opens the album,
 * and PathCallback uploads the chosen path and gives the view the object key and the local path.
 * download reads the letter template's URL from the platform settings, and downloadTemplate writes
 * the response body to a file, with a dialog shown while it runs. Both flows reach the view
 * through the nullable view property, so a detached view simply misses the updates.
 */
package account.presenter

import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import com.yanzhenjie.permission.runtime.Permission
import evidence.constants.AppConstants
import permissions.PermissionResultCallback
import permissions.PermissionRequest
import picker.AlbumCallback
import picker.MediaPicker
import ui.base.BasePresenter
import upload.UploadCallbacks
import java.io.File

/** One picture of the enterprise certification (attorney letter, legal-person certificate, licence). */
class AttorneyPresenter : BasePresenter<UploadCallbacks.UploadListener>() {

    /** Camera and storage, then the album; the picked picture is uploaded at once. */
    fun selectImage() {
        // The album opens only when the callback reports granted as true; otherwise nothing
        // happens and no toast is shown.
        PermissionRequest.create(getActivity()).setPermissionCallback(object : PermissionResultCallback {
            override fun onResult(granted: Boolean) {
                if (granted) {
                    MediaPicker.create(getActivity()).setAlbumCallback(PathCallback(this@AttorneyPresenter)).openAlbum()
                }
            }
        }).request(Permission.Group.CAMERA, Permission.Group.STORAGE)
    }

    /** Uploads the picked picture; the screen gets the object key and the local path. */
    class PathCallback(private val presenter: AttorneyPresenter) : AlbumCallback {
        override fun onAlbumPath(albumPath: String?) {
            // A null path ends here, before any dialog or upload starts.
            val path = albumPath ?: return
            // The remote folder for the object key is derived from the local path by
            // OssHelper.createRecordDir.
            OssFactory.instance.uploadWithListener(path, OssHelper.createRecordDir(path), object : OssFactory.UploadListener {
                override fun onStart() {
                    presenter.view?.showDialog()
                }

                override fun onSuccess(objectKey: String) {
                    presenter.view?.onUploadSuccess(objectKey, path)
                }

                override fun onFailure(result: String) {
                    presenter.view?.showToast("上传失败,请重试")
                }

                override fun onComplete() {
                    presenter.view?.hideDialog()
                }

                // Progress is ignored, so the dialog shows no percentage.
                override fun onProgress(progress: Int) {
                }
            })
        }
    }

    /** The attorney letter's template, from the platform settings. */
    fun download() = downloadTemplate(ConfigHelper.getPlatformInfo()?.enterpriseLetter?.imgUrl ?: "")

    /** Saves the template under the app's files folder. */
    fun downloadTemplate(url: String) {
        // An empty URL stops here with a toast and no dialog; download passes an empty URL when
        // the platform info or its letter image is missing.
        if (url.isEmpty()) {
            view?.showToast("没有获取到模板文件地址")
            return
        }
        // The file name is the URL's text after its last slash, so a URL ending in /tpl/letter.jpg
        // is saved as letter.jpg in externalFilesPath.
        val file = File(AppConstants.externalFilesPath, url.substringAfterLast('/'))
        view?.showDialog()
        // map copies the body's byte stream into the file, closing both the body and the output
        // stream, and then passes the file on. The success handler therefore only sees a file that
        // has been fully written.
        addDisposable(CommonSubscribe.downloadFile(url)
            .map { body -> body.use { file.outputStream().use { out -> it.byteStream().copyTo(out) } }; file }
            .compose(SchedulerProvider.ioToMain())
            .subscribe({
                // Both the success branch and the error branch hide the dialog that was shown
                // before subscribing.
                view?.hideDialog()
                view?.showToast("模板已保存至" + it.absolutePath)
            }, {
                view?.hideDialog()
                view?.showToast("下载失败,请重试")
            }))
    }
}
