/*
 * Drives the online evidence screen: fetching access details for one record, loading a page of
 * online evidence filtered by kind, and updating a record by its attNo. Requests run on the IO
 * scheduler with callbacks on the main thread, and each subscription is passed to addDisposable.
 * The detail and update calls show a dialog in onStart, hide it in onComplete and route failures
 * to doResponse. The paged list has no dialog and reports failures through setState. A successful
 * update posts RxBus events so that user info and the list for that evidence kind can refresh.
 */
package com.solsavio.evidence.presenter

import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.OnlineModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import app.evidence.callback.EvidenceResponseSubscriber
import contract.OnlineEvidenceContract

class OnlineEvidencePresenter : OnlineEvidenceContract.Presenter() {

    /**
     * Parameters go through appendAny and mapAny instead of append and params. They carry haveHtml
     * as the Boolean false beside ano and type, which are passed as given, nulls included.
     */
    override fun loadAccessDetail(ano: String?, type: String?) {
        addDisposable(EvidenceSubscribe.getAccessDetail(
            HttpParams().appendAny("ano", ano)
                .appendAny("haveHtml", false)
                .appendAny("type", type)
                .mapAny)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<AccessDetailModel>() {
                override fun onStart() {
                    super.onStart()
                    view?.showDialog()
                }

                override fun onFailure(e: Throwable?, msg: String?) {
                    super.onFailure(e, msg)
                    doResponse(msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideDialog()
                }

                override fun onSuccess(data: AccessDetailModel?) {
                    super.onSuccess(data)
                    // Opens the chain detail screen with the fetched model, which may be null,
                    // under the key bundleBean.
                    view?.navigation(
                        "/evidence/ChainDetailActivity",
                        PageParams().append("bundleBean", data)
                    )
                }
            })
        )
    }

    /**
     * Paging here uses the names pageNum and pageSize, unlike the current and limit names used by
     * the attestation list.
     */
    override fun loadOnlineList(pageList: PageList, evidenceKind: String) {
        addDisposable(EvidenceSubscribe.online(
            HttpParams().append("evidenceKind", evidenceKind)
                .append("pageNum", pageList.page.toString())
                .append("pageSize", pageList.pageLimit)
                .params())
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<PageModel<OnlineModel>>() {
                override fun onFailure(e: Throwable?, msg: String?) {
                    super.onFailure(e, msg)
                    // Only the page state is updated on failure; showOnlineList is not called.
                    setState(pageState, msg, pageList.currentCount)
                }

                override fun onSuccess(data: PageModel<OnlineModel>?) {
                    super.onSuccess(data)
                    finishLoad()
                    view?.showOnlineList(data)
                }
            })
        )
    }

    /**
     * Only attNo goes into the request. evidenceKind is not sent and serves only to label the
     * refresh event.
     */
    override fun updateOnlineEvidence(evidenceKind: String?, attNo: String?) {
        addDisposable(EvidenceSubscribe.update(
            HttpParams().append("attNo", attNo).params())
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                override fun onStart() {
                    super.onStart()
                    view?.showDialog()
                }

                override fun onFailure(e: Throwable?, msg: String?) {
                    super.onFailure(e, msg)
                    doResponse(msg)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideDialog()
                }

                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)

                    // A null evidenceKind becomes an empty payload. Unlike payment success, no
                    // toast is shown here.
                    RxBus.instance.post(
                        RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"),
                        RxEvent("com.solsavio.evidence.APP_ONLINE_UPDATE", evidenceKind ?: "")
                    )
                }
            })
        )
    }
}
