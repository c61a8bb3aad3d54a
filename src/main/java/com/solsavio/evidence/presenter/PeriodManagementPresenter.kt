/*
 * Loads a filtered, paged evidence list and opens one evidence's detail page, reporting results to
 * the EvidenceListContract view. loadEvidenceList turns the page, a fixed type "1", the
 * evidence-type and storage-status filters and an optional keyword into request parameters, then
 * calls getAttestationList. loadEvidenceDetail fetches a single attestation and navigates to the
 * detail route. Both methods register their subscriptions with addDisposable and switch threads
 * with SchedulerProvider.ioToMain.
 */
package com.solsavio.evidence.presenter

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import contract.EvidenceListContract

class PeriodManagementPresenter : EvidenceListContract.Presenter() {
    /**
     * Filter strings outside the listed keys add no parameter. Example: evidenceType "file",
     * storageStatus "expiring" and an empty keyword give filterEvidenceType=5 and storageStatus=2,
     * with no "keyword".
     */
    override fun loadEvidenceList(
        pageList: PageList,
        evidenceType: String,
        storageStatus: String,
        keyword: String,
    ) {
        val params = HttpParams()
            .append("current", "${pageList.page}")
            .append("type", "1")
            .append("limit", pageList.pageLimit)
        when (evidenceType) {
            "screen" -> params.append("filterEvidenceType", "4")
            "file" -> params.append("filterEvidenceType", "5")
            "hash" -> params.append("filterEvidenceType", "6")
            "audio" -> params.append("filterEvidenceType", "3")
            "photo" -> params.append("filterEvidenceType", "1")
            "video" -> params.append("filterEvidenceType", "2")
        }
        when (storageStatus) {
            "normal" -> params.append("storageStatus", "1")
            "expired" -> params.append("storageStatus", "3")
            "expiring" -> params.append("storageStatus", "2")
        }
        if (keyword.isNotEmpty()) params.append("keyword", keyword)
        addDisposable(
            EvidenceSubscribe
                .getAttestationList(params.params())
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<PageModel<EvidenceModel>>() {
                    // finishLoad is called before the page model, possibly null, is passed to
                    // showEvidenceList.
                    override fun onSuccess(model: PageModel<EvidenceModel>?) {
                        super.onSuccess(model)
                        finishLoad()
                        view?.showEvidenceList(model)
                    }

                    // Hands the error and pageList.currentCount, the number of items already
                    // loaded, to pageState.setState.
                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        pageState.setState(errorMsg, pageList.currentCount)
                    }
                })
        )
    }

    /**
     * A null id is requested as an empty string. showDialog in onStart is paired with hideDialog
     * in onComplete.
     */
    override fun loadEvidenceDetail(attestationId: String?) {
        addDisposable(
            EvidenceSubscribe
                .getEvidenceDetail(attestationId ?: "")
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<EvidenceDetailModel>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showDialog()
                    }

                    override fun onSuccess(model: EvidenceDetailModel?) {
                        super.onSuccess(model)
                        view?.navigation(
                            "/evidence/EvidenceDetailActivity",
                            PageParams().append("bundleBean", model)
                        )
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        // A null errorMsg produces no toast.
                        if (errorMsg != null) {
                            view?.showToast(errorMsg)
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideDialog()
                    }
                })
        )
    }
}
