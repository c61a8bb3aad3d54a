/*
 * Handles an evidence list screen. loadEvidenceList turns UI filter names into request codes, asks
 * EvidenceSubscribe.getAttestationList for one page and passes it to the view; loadAllEvidence
 * reuses it with filter values that match no code. payEvidence and payBatch pay through
 * PaySubscribe and, on success, post bus events so other screens refresh; loadEvidenceDetail
 * fetches one item and routes by its storage status. Every request is registered with
 * addDisposable; pay and detail calls wrap the request in showDialog and hideDialog, while list
 * loads report through pageState and finishLoad instead.
 */
package com.solsavio.evidence.presenter

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import com.solsavio.common.utils.helper.AccountHelper
import contract.EvidenceListContract
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import com.solsavio.pay.subscribe.PaySubscribe

class EvidenceListPresenter : EvidenceListContract.Presenter() {

    /**
     * The evidenceType argument is not part of the payment request; it only travels in the update
     * event posted on success.
     */
    override fun payEvidence(attestationId: String, evidenceType: String) {
        addDisposable(
            PaySubscribe.payAttestation(attestationId)
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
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

                    // Two events go out in a single post: a user-info update with no payload and
                    // an evidence update carrying evidenceType, so a listener can refresh the
                    // matching list.
                    override fun onSuccess(o: Any?) {
                        super.onSuccess(o)
                        view?.showToast("支付成功")
                        // 支付成功，通知更新证据列表和用户信息
                        RxBus.instance.post(
                            RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"),
                            RxEvent("com.solsavio.evidence.APP_EVIDENCE_UPDATE", evidenceType))
                    }
                })
        )
    }

    override fun payBatch(list: List<String>, evidenceType: String) {
        addDisposable(
            PaySubscribe.payAttestationList(HttpParams().appendAny("list", list.toTypedArray()).paramsAny())
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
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

                    // The same two bus events as in payEvidence are posted once for the whole
                    // batch, not once per id.
                    override fun onSuccess(o: Any?) {
                        super.onSuccess(o)
                        view?.showToast("支付成功")
                        // 支付成功，通知更新证据列表和用户信息
                        RxBus.instance.post(
                            RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"),
                            RxEvent("com.solsavio.evidence.APP_EVIDENCE_UPDATE", evidenceType))
                    }
                })
        )
    }

    override fun loadEvidenceDetail(attestationId: String?) {
        addDisposable(
            EvidenceSubscribe.getEvidenceDetail(attestationId ?: "")
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<EvidenceDetailModel?>() {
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

                    override fun onSuccess(model: EvidenceDetailModel?) {
                        super.onSuccess(model)
                        // A null model leads to no navigation and no toast, so the dialog simply
                        // closes.
                        model?.let {
                            // storageStatus 为 2 表示存储已过期
                            if (it.storageStatus == 2) {
                                //检查是否登陆了。如果登陆了，提示
                                if (AccountHelper.isLogin()) {
                                    // If getActivity() returns null, run is skipped and no toast
                                    // appears.
                                    getActivity()?.run {
                                        ToastUtil.show("存储已过期，无法查看",this)
                                    }
                                }else{
                                    view?.navigation("/evidence/StorageRenewalActivity", PageParams()
                                        .append("attestationId", it.attestationId)
                                        .append("evidenceType", 0))
                                }

                            } else {
                                view?.navigation("/evidence/EvidenceDetailActivity", PageParams().append("bundleBean", it))
                            }
                        }
                    }
                })
        )
    }

    /**
     * 加载证据列表
     */
    override fun loadEvidenceList(
        pageList: PageList,
        type: String,
        evidenceType: String,
        storageStatus: String,
        parentId: String?
    ) {
        // Both branches build the same request and handle the response the same way. The only
        // difference is that parentId is sent only when type is "1", so for any other type it is
        // ignored.
        if ("1" == type) {
            // The request field named evidenceType carries type, while the evidenceType argument
            // becomes filterEvidenceType; current and limit come from pageList.
            val params = HttpParams()
                .append("evidenceType", if ("0" == type) "" else type)
                .append("current", pageList.page.toString())
                .append("type", "1")
                .append("limit", pageList.pageLimit)

            // 添加类型筛选：1-照片，2-视频，3-录音，4-屏幕录制
            when (evidenceType) {
                "photo" -> params.append("filterEvidenceType", "1")
                "video" -> params.append("filterEvidenceType", "2")
                "audio" -> params.append("filterEvidenceType", "3")
                "screen" -> params.append("filterEvidenceType", "4")
            }

            // 添加存证有效期筛选：1-正常存证，2-即将到期，3-已过期
            when (storageStatus) {
                "normal" -> params.append("storageStatus", "1")
                "expiring" -> params.append("storageStatus", "2")
                "expired" -> params.append("storageStatus", "3")
            }

            // Example: evidenceType "video" with storageStatus "expired" adds filterEvidenceType=2
            // and storageStatus=3, while a value such as "all" matches neither when and adds no
            // filter. parentId is appended only when it is non-null.
            if (null != parentId) {
                params.append("parentId", parentId)
            }

            addDisposable(
                EvidenceSubscribe.getAttestationList(params.params())
                    .compose(SchedulerProvider.ioToMain())
                    .subscribeWith(object : EvidenceResponseSubscriber<PageModel<EvidenceModel>?>() {
                        // On failure the message and pageList.currentCount go to the presenter's
                        // pageState; the view is not called.
                        override fun onFailure(e: Throwable?, msg: String?) {
                            super.onFailure(e, msg)
                            this@EvidenceListPresenter.pageState.setState(
                                msg,
                                pageList.currentCount
                            )
                        }

                        override fun onSuccess(model: PageModel<EvidenceModel>?) {
                            super.onSuccess(model)
                            // finishLoad runs before the page, possibly null, is given to
                            // showList.
                            this@EvidenceListPresenter.finishLoad()
                            view?.showList(model)
                        }
                    })
            )
        } else {
            // On this path type "0" is sent as an empty evidenceType value and any other type is
            // sent unchanged; parentId is never added.
            val params = HttpParams()
                .append("evidenceType", if ("0" == type) "" else type)
                .append("current", pageList.page.toString())
                .append("type", "1")
                .append("limit", pageList.pageLimit)

            // 添加类型筛选：1-照片，2-视频，3-录音，4-屏幕录制
            when (evidenceType) {
                "photo" -> params.append("filterEvidenceType", "1")
                "video" -> params.append("filterEvidenceType", "2")
                "audio" -> params.append("filterEvidenceType", "3")
                "screen" -> params.append("filterEvidenceType", "4")
            }

            // 添加存证有效期筛选：1-正常存证，2-即将到期，3-已过期
            when (storageStatus) {
                "normal" -> params.append("storageStatus", "1")
                "expiring" -> params.append("storageStatus", "2")
                "expired" -> params.append("storageStatus", "3")
            }

            // Success and failure handling match the type "1" branch exactly, so a change to one
            // subscriber must be repeated in the other.
            addDisposable(
                EvidenceSubscribe.getAttestationList(params.params())
                    .compose(SchedulerProvider.ioToMain())
                    .subscribeWith(object : EvidenceResponseSubscriber<PageModel<EvidenceModel>?>() {
                        override fun onFailure(e: Throwable?, msg: String?) {
                            super.onFailure(e, msg)
                            this@EvidenceListPresenter.pageState.setState(
                                msg,
                                pageList.currentCount
                            )
                        }

                        override fun onSuccess(model: PageModel<EvidenceModel>?) {
                            super.onSuccess(model)
                            this@EvidenceListPresenter.finishLoad()
                            view?.showList(model)
                        }
                    })
            )
        }
    }

    /**
     * 加载证据列表，不筛选类型和有效期
     */
    override fun loadAllEvidence(pageList: PageList, type: String, parentId: String?) {
        // "all" matches none of the when cases in loadEvidenceList, so neither filterEvidenceType
        // nor storageStatus is sent. A filter key renamed to "all" would silently start filtering
        // here.
        loadEvidenceList(pageList, type, "all", "all", parentId)
    }
}
