/*
 * Drives the home tab for HomeContract.HomeListener. For a signed-in user, loadData starts two
 * independent requests: banners go to the view, and the points balance goes to AccountHelper.
 * Banner taps open their link, and banner selection posts a status-bar event on RxBus.
 * openFunction routes each function entry to its screen, or to sign-in. Screen work goes through
 * view? or getActivity() and is skipped when they are null.
 */
package com.solsavio.home.presenter

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.model.AuthModel
import com.solsavio.common.utils.ViewUtils
import com.solsavio.home.model.BannerModel
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.home.subscribe.HomeSubscribe
import com.solsavio.pay.model.BalanceModel
import com.solsavio.pay.subscribe.PaySubscribe
import contract.HomeContract
import router.RouterHelper
import ui.base.BasePresenter
import java.math.BigDecimal

/**
 * Home tab: the signed-in user's banners and points balance (which the recording notices read),
 * the status-bar mode of the banner shown, and the function entries (sign-in first when signed
 * out).
 */
class HomePresenter : BasePresenter<HomeContract.HomeListener>() {

    fun loadData() {
        // Signed out, neither request starts, so the view's banners and the stored balance are
        // left as they were.
        if (!AppConfig.isLogin()) {
            return
        }
        // The banner and balance requests do not wait for each other; either can finish first.
        addDisposable(
            HomeSubscribe.getBannerList()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<List<BannerModel>>() {
                    override fun onSuccess(data: List<BannerModel>?) {
                        super.onSuccess(data)
                        // A null list is shown as empty, and the view gets a fresh ArrayList
                        // rather than the response's own list.
                        view?.showBanners(ArrayList(data ?: emptyList()))
                    }

                    override fun onFailure(throwable: Throwable?, msg: String?) {
                        super.onFailure(throwable, msg)
                        // doResponse handles the failure message; banners already shown stay on
                        // screen.
                        doResponse(msg)
                    }
                })
        )
        // No onFailure override here: a failed balance request is left to
        // EvidenceResponseSubscriber's own handling and changes nothing stored.
        addDisposable(
            PaySubscribe.getBalance()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<BalanceModel>() {
                    override fun onSuccess(data: BalanceModel?) {
                        super.onSuccess(data)
                        // A null body or a null balance returns early and keeps the previously
                        // stored value.
                        val balance = data?.balance ?: return
                        // Stored as plain text without trailing zeros. For example, 12.50 becomes
                        // "12.5" and 100.0 becomes "100"; toPlainString avoids the "1E+2" that
                        // stripTrailingZeros alone would give.
                        AccountHelper.setBalance(BigDecimal.valueOf(balance).stripTrailingZeros().toPlainString())
                    }
                })
        )
    }

    fun refreshAll() {
        // Same requests as loadData, with the same signed-out check.
        loadData()
    }

    fun updateAuth(authModel: AuthModel?) {
        // showKol gets true exactly when authModel is non-null.
        view?.showKol(authModel != null)
    }

    /** A banner with a link opens it as the app's other web pages are opened. */
    fun clickBanner(bannerModel: BannerModel) {
        val url = bannerModel.linkUrl
        // A null or empty link makes the tap do nothing, as does a missing activity on the next
        // line.
        if (!url.isNullOrEmpty()) {
            ViewUtils.openWebPage(getActivity() ?: return, url)
        }
    }

    /** The banners are dark images: the home tab wants light status-bar content over them. */
    fun selectBanner(bannerModel: BannerModel) {
        // bannerModel is not read: every selection posts the same action with false.
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_MOBILE_STATUS", false))
    }

    /**
     * 0 photo, 1 video, 2 audio, 3 screen, 4 file, 5 hash; -1 (or signed out) signs in first.
     */
    fun openFunction(index: Int, authModel: AuthModel?) {
        // A -1 index or a signed-out user goes to sign-in, whatever index was asked.
        if (index == -1 || !AppConfig.isLogin()) {
            navigation("/account/LoginActivity")
            return
        }
        // Indexes other than -1 and 0..5 open nothing. authModel is not read in this method.
        when (index) {
            0 -> navigation("/home/NewTakePictureActivity")
            // Video, audio and screen recording share one notice screen and differ only by
            // requestId: "2", "3" and "5".
            1 -> navigation("/home/NewTipsActivity", PageParams().append("requestId", "2"))
            2 -> navigation("/home/NewTipsActivity", PageParams().append("requestId", "3"))
            3 -> navigation("/home/NewTipsActivity", PageParams().append("requestId", "5"))
            // File and hash entries share the chain submit screen, told apart by pageType "0" and
            // "1".
            4 -> navigation("/evidence/ChainSubmitActivity", PageParams().append("pageType", "0"))
            5 -> navigation("/evidence/ChainSubmitActivity", PageParams().append("pageType", "1"))
        }
    }

    private fun navigation(path: String, params: PageParams? = null) {
        // Without an activity, no route is opened. params is passed on as given, null by default.
        val activity = getActivity() ?: return
        RouterHelper.navigation(activity, path, params)
    }
}
