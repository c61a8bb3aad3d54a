/*
 * Drives a chain-record list screen. loadChainList builds a paged query with optional type and
 * validity filters, sends it through EvidenceSubscribe.getChainList and hands the resulting page
 * to the view. loadAccessDetail fetches one record's access detail and opens the chain detail
 * route with it. Each subscription is registered through addDisposable, and results reach the view
 * through showList, showDialog, hideDialog and navigation.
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
import contract.ChainListContract
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.ChainModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe

class ChainListPresenter : ChainListContract.Presenter() {

    override fun loadAccessDetail(ano: String?, type: String?) {

        // ano and type are sent as given, even when null, and haveHtml is fixed to false. A dialog
        // is shown from onStart until onComplete, and a failure passes its message to doResponse.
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
                        // The model is put under the key bundleBean for the detail screen without
                        // a null check, so a null body still navigates.
                        view?.navigation("/evidence/ChainDetailActivity", PageParams().append("bundleBean",model))
                    }
                })
        )
    }

    override fun loadChainList(
        pageList: PageList,
        evidenceType: String?,
        storageStatus: String?,
        searchKeyword: String?
    ) {
        // Page number and size are read from pageList at call time, with the number converted to a
        // string.
        val params = HttpParams()
            .append("pageNum", pageList.page.toString())
            .append("pageSize", pageList.pageLimit)

        // 添加证据类型筛选：hash-8，file-0
        val attestationType = when (evidenceType) {
            "hash" -> "8"
            "file" -> "0"
            else -> null
        }
        // Any other evidenceType, including null, sends no attestationType, so the list is not
        // filtered by type; for example "hash" sends attestationType=8 and "file" sends 0.
        if (attestationType != null) {
            params.append("attestationType", attestationType)
        }

        // 添加存证有效期筛选
        when (storageStatus) {
            "normal" -> params.append("storageStatus", "0")
            "expiring" -> params.append("storageStatus", "1")
            "expired" -> params.append("storageStatus", "2")
        }

        // The storageStatus codes sent above are 0 normal, 1 expiring and 2 expired, unlike the 1
        // to 3 codes in EvidenceListPresenter; an unmatched or null status adds nothing. This
        // subscriber has no onStart or onComplete override, so no dialog is shown for list loads.
        addDisposable(
            EvidenceSubscribe.getChainList(params.map)
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<PageModel<ChainModel>>() {
                    override fun onFailure(e: Throwable?, msg: String?) {
                        super.onFailure(e, msg)
                        // The failure message goes to the presenter's pageState together with
                        // pageList.currentCount; no view callback runs on this path.
                        this@ChainListPresenter.pageState.setState(
                            msg,
                            pageList.currentCount
                        )
                    }

                    override fun onSuccess(model: PageModel<ChainModel>?) {
                        super.onSuccess(model)
                        // finishLoad runs before the page reaches showList, even when the model is
                        // null.
                        this@ChainListPresenter.finishLoad()
                        view?.showList(model)
                    }
                })
        )
    }
}
