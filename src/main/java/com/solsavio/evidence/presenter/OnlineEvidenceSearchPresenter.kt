/*
 * Drives the keyword search over online evidence. It has the same access-detail and update calls
 * as OnlineEvidencePresenter, plus a list query that adds a keyword. Each request is scheduled
 * from IO to main and registered with addDisposable. Detail and update show a dialog on start,
 * hide it on completion and send failure messages to doResponse, while the list call uses setState
 * and finishLoad instead. The detail and update bodies match OnlineEvidencePresenter line for
 * line, so a change to one may need the same change in the other.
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
import contract.OnlineEvidenceSearchContract

class OnlineEvidenceSearchPresenter : OnlineEvidenceSearchContract.Presenter() {

    /**
     * haveHtml is always sent as false, while ano and type are passed to appendAny as given, nulls
     * included.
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
                    view?.navigation(
                        "/evidence/ChainDetailActivity",
                        PageParams().append("bundleBean", data)
                    )
                }
            })
        )
    }

    /**
     * The keyword is sent as its own field next to evidenceKind. It is not trimmed or checked for
     * emptiness before it is sent.
     */
    override fun loadOnlineListByKeyword(
        pageList: PageList,
        evidenceKind: String,
        keyword: String
    ) {
        addDisposable(EvidenceSubscribe.online(
            HttpParams().append("evidenceKind", evidenceKind)
                .append("keyword", keyword)
                .append("pageNum", pageList.page.toString())
                .append("pageSize", pageList.pageLimit)
                .params())
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<PageModel<OnlineModel>>() {
                override fun onFailure(e: Throwable?, msg: String?) {
                    super.onFailure(e, msg)
                    // A failed page leaves the list unchanged and passes pageState, the message
                    // and pageList.currentCount to setState.
                    setState(pageState, msg, pageList.currentCount)
                }

                override fun onSuccess(data: PageModel<OnlineModel>?) {
                    super.onSuccess(data)
                    // finishLoad runs before showOnlineList, which may receive null data.
                    finishLoad()
                    view?.showOnlineList(data)
                }
            })
        )
    }

    /**
     * Only attNo is sent. evidenceKind, with null turned into an empty string, travels only as the
     * payload of the refresh event.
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
                    // Both events go in one post, so user info and the online list for this kind
                    // refresh together after an update made from search.
                    RxBus.instance.post(
                        RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"),
                        RxEvent("com.solsavio.evidence.APP_ONLINE_UPDATE", evidenceKind ?: "")
                    )
                }
            })
        )
    }
}
