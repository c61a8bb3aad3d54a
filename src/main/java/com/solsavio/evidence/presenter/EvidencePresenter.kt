/*
 * Drives the evidence screen's network calls: paying for an attestation, fetching one evidence
 * detail, and loading a page of the list. Each request runs on the IO scheduler, delivers results
 * to the main thread, and hands its Disposable to addDisposable. The payment and detail calls show
 * a dialog in onStart, hide it in onComplete and pass failure messages to doResponse. The list
 * call shows no dialog and reports failures through setState with the page state instead. A
 * successful payment broadcasts on RxBus so that other screens can refresh.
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
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import com.solsavio.pay.subscribe.PaySubscribe
import app.evidence.callback.EvidenceResponseSubscriber
import contract.EvidenceContract

class EvidencePresenter : EvidenceContract.Presenter() {

    /**
     * evidenceType is not sent with the payment; it only tags the refresh event posted on success.
     */
    override fun payAttestation(attestationId: String, evidenceType: String) {
        addDisposable(PaySubscribe.payAttestation(attestationId)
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
                    view?.showToast("支付成功")

                    // Both events go out in one post. The first asks for a user info refresh, and
                    // the second for an evidence refresh, carrying evidenceType as its payload.
                    RxBus.instance.post(
                        RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"),
                        RxEvent("com.solsavio.evidence.APP_EVIDENCE_UPDATE", evidenceType)
                    )
                }
            })
        )
    }

    /**
     * A null id is sent as an empty string; the request is not skipped.
     */
    override fun loadEvidenceDetail(attestationId: String?) {
        addDisposable(EvidenceSubscribe.getEvidenceDetail(attestationId ?: "")
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<EvidenceDetailModel>() {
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

                override fun onSuccess(data: EvidenceDetailModel?) {
                    super.onSuccess(data)
                    // The fetched model, which may be null, is passed to the detail screen under
                    // the key bundleBean.
                    view?.navigation(
                        "/evidence/EvidenceDetailActivity",
                        PageParams().append("bundleBean", data)
                    )
                }
            })
        )
    }

    /**
     * labelOrLocation goes to the server as a single field, the type is fixed at 1 for every page,
     * and the page number is taken from pageList as text.
     */
    override fun loadEvidenceList(
        pageList: PageList,
        labelOrLocation: String
    ) {
        addDisposable(EvidenceSubscribe.getAttestationList(
            HttpParams()
                .append("current", pageList.page.toString())
                .append("labelOrLocation", labelOrLocation)
                .append("type", "1")
                .append("limit", pageList.pageLimit)
                .params())
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<PageModel<EvidenceModel>>() {
                override fun onFailure(e: Throwable?, msg: String?) {
                    super.onFailure(e, msg)
                    // Passes pageState, the message and the count already loaded in pageList to
                    // setState. No list reaches the view on failure.
                    setState(pageState, msg, pageList.currentCount)
                }

                override fun onSuccess(data: PageModel<EvidenceModel>?) {
                    super.onSuccess(data)
                    // finishLoad runs before the page is handed to the view, and data may be null
                    // here.
                    finishLoad()
                    view?.showEvidenceList(data)
                }
            })
        )
    }
}
