package upload

import ui.base.BaseView

/** A screen that uploads one picture through AttorneyPresenter. */
interface UploadCallbacks {
    interface UploadListener : BaseView {
        fun onUploadSuccess(ossUrl: String, filePath: String)

    }
}
