package com.solsavio.home.presenter

import android.net.Uri
import app.evidence.callback.EvidenceResponseSubscriber
import com.amap.api.location.AMapLocation
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.model.FileInfoModel
import com.solsavio.evidence.presenter.EvidenceSubmitPresenter
import com.solsavio.home.subscribe.HomeSubscribe
import com.solsavio.map.model.MapModel
import com.solsavio.map.utils.LocationFactory
import com.solsavio.media.utils.helper.PictureHelper
import contract.TakePictureContract
import router.RouterHelper
import ui.base.BasePresenter
import java.io.File

/**
 * Capture screens: the location of the shots, the map picker, and the trusted time each shot is
 * stamped with.
 */
class TakePicturePresenter : BasePresenter<TakePictureContract.View>() {

    /** Starts locating; with notify, a failed fix is told to the user. */
    fun initLocation(notify: Boolean) {
        val context = getContext() ?: return
        LocationFactory.instance.start(context) { location ->
            if (location == null && notify) {
                (getActivity() as? BaseActivity<*>)?.showToast("定位失败，请检查定位权限和网络")
            }
            view?.onLocation(location)
        }
    }

    /** Locates again (every minute of a session, and back from the location settings). */
    fun refresh() {
        initLocation(false)
    }

    /** The map picker, at the current fix if there is one; it answers request 10003. */
    fun openLocation(location: AMapLocation?) {
        val activity = getActivity() ?: return
        val params = PageParams().append("requestCode", 10003)
        if (location != null) {
            params.append("bundleBean", MapModel(location.latitude, location.longitude, location.address))
        }
        RouterHelper.navigation(activity, "/map/MapActivity", params)
    }

    /**
     * Fetches the trusted time for the next shot and hands it to the screen, which then shoots;
     * without a fix yet, locating starts again meanwhile.
     */
    fun requestTakeTime(locationReady: Boolean) {
        if (!locationReady) {
            refresh()
        }
        addDisposable(
            HomeSubscribe.getTrustedTime()
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Long>() {
                    override fun onRequestStart() {
                        super.onRequestStart()
                        (getActivity() as? BaseActivity<*>)?.showDialog()
                    }

                    override fun onSuccess(data: Long?) {
                        super.onSuccess(data)
                        if (data != null) {
                            view?.onTakeTime(data)
                        } else {
                            (getActivity() as? BaseActivity<*>)?.hideDialog()
                        }
                    }

                    override fun onFailure(throwable: Throwable?, msg: String?) {
                        super.onFailure(throwable, msg)
                        (getActivity() as? BaseActivity<*>)?.hideDialog()
                        doResponse(if (msg.isNullOrEmpty()) "获取可信时间失败，请重试" else msg)
                    }
                })
        )
    }

    /**
     * Quick mode: the shot goes to the evidence submission (record, upload, result dialog) without
     * the submit screen, and the capture screen stays for the next shot. The submission is bound
     * to the screen's context only, so its result dialog closes itself and not the screen. The
     * upload deletes the shot once sent: the thumbnail's preview keeps a copy of it (read through
     * [uri]) among the user's saved pictures.
     */
    fun submit(bundle: FileInfoModel, uri: Uri) {
        val activity = getActivity() as? BaseActivity<*> ?: return
        val kept = File(PictureHelper.savedPicturesDir(), File(bundle.sourcePath ?: "").name)
        kept.parentFile?.mkdirs()
        activity.contentResolver.openInputStream(uri)?.use { input -> kept.outputStream().use { input.copyTo(it) } }
        activity.createPresenter(EvidenceSubmitPresenter::class.java).apply { bind(null, activity, null) }
            .submitEvidence(bundle)
        view?.onThumbnail(kept.path)
    }

    /** The camera has started the shot: the wait for the time is over. */
    fun onCameraStart() {
        (getActivity() as? BaseActivity<*>)?.hideDialog()
    }
}
