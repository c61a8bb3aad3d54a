/*
 * Declares personal certification: the presenter picks a photo for a numbered slot and submits the
 * form. The view learns of each upload by that slot's index, its stored object key and its local
 * file path.
 */
package account.contract

import ui.base.BasePresenter
import ui.base.BaseView

/** Personal certification by ID-card photos (PersonSubmitActivity). */
interface RealNameAuthContract {
    interface View : BaseView {

        fun uploadSuccess(index: Int, objectKey: String, filePath: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun selectPhoto(index: Int)

        abstract fun submitRealName(
            userName: String?, idCard: String?, job: Int?, frontPhoto: String?, backPhoto: String?,
            handPhoto: String?, select: Boolean, address: String?,
        )
    }
}
