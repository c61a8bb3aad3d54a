package contract

import com.solsavio.home.model.BannerModel
import ui.base.BaseView

/** What the home tab shows for HomePresenter. */
interface HomeContract {
    interface HomeListener : BaseView {
        fun showKol(show: Boolean?)

        fun showBanners(list: ArrayList<BannerModel>)
    }
}
