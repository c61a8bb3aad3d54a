/*
 * Backs a keyword search over chain records. loadKeywordChain sends a paged query with a type and
 * keyword to EvidenceSubscribe.getChainList and hands the page to the view. loadAccessDetail
 * fetches one result's access detail and opens the chain detail route. Both follow the same
 * request and callback pattern as ChainListPresenter, with each subscription registered through
 * addDisposable.
 */
package com.solsavio.evidence.presenter

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import contract.KeywordChainContract
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.ChainModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe

class KeywordChainPresenter : KeywordChainContract.Presenter() {

    override fun loadAccessDetail(ano: String?, type: String?) {
        // ano and type are sent as given, even when null, with haveHtml fixed to false. The dialog
        // shows from onStart until onComplete, and a failure passes its message to doResponse.
        addDisposable(
            EvidenceSubscribe.getAccessDetail(
                HttpParams()
                    .appendAny("ano", ano)
                    .appendAny("haveHtml", false)
                    .appendAny("type", type)
                    .mapAny
            )
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<AccessDetailModel?>() {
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

                    override fun onSuccess(model: AccessDetailModel?) {
                        super.onSuccess(model)
                        // The model goes under bundleBean without a null check, so a null body
                        // still opens the detail route.
                        view?.navigation(
                            "/evidence/ChainDetailActivity",
                            PageParams().append("bundleBean", model)
                        )
                    }
                })
        )
    }

    override fun loadKeywordChain(
        pageList: PageList,
        attestationType: String,
        keyword: String
    ) {
        // Unlike ChainListPresenter, attestationType is sent exactly as passed rather than mapped
        // from a filter name, and keyword is always included; both are non-null by signature.
        // There is no storageStatus filter here.
        addDisposable(
            EvidenceSubscribe.getChainList(
                HttpParams()
                    .append("attestationType", attestationType)
                    .append("keyword", keyword)
                    .append("pageNum", pageList.page.toString())
                    .append("pageSize", pageList.pageLimit).map
            )
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<PageModel<ChainModel>>() {
                    override fun onFailure(e: Throwable?, msg: String?) {
                        super.onFailure(e, msg)
                        // The failure message and pageList.currentCount go to the presenter's
                        // pageState; no dialog is shown or hidden for this request.
                        this@KeywordChainPresenter.pageState.setState(
                            msg,
                            pageList.currentCount
                        )
                    }

                    override fun onSuccess(model: PageModel<ChainModel>?) {
                        super.onSuccess(model)
                        // finishLoad is called before showList, which also receives a null model
                        // unchanged.
                        this@KeywordChainPresenter.finishLoad()
                        view?.showList(model)
                    }
                })
        )
    }
}
