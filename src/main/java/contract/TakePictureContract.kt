package contract

import com.amap.api.location.AMapLocation
import ui.base.BaseView

/** What the capture screens show for TakePicturePresenter. */
interface TakePictureContract {
    interface View : BaseView {
        /** The trusted time of the shot about to be taken, in milliseconds. */
        fun onTakeTime(time: Long)

        /** A quick-mode photo was submitted; its preview path. */
        fun onThumbnail(thumbPath: String)

        /** A location fix, or null when none could be had. */
        fun onLocation(bean: AMapLocation?)
    }
}
