/*
 * Drives the evidence management screen. It builds paged list requests from the tab, evidence-type
 * and storage-status filters, pays for one or several attestations, opens an evidence detail page,
 * and on first use re-queues uploads. Every network call is registered with addSubscription and
 * switched with RxSchedulers.ioMain, and results go back through the contract's view, listView and
 * pageView. loadPage maps the tab to a type code and hands off to requestPage, which calls
 * applyFilters to add the optional parameters. The launch flag is shared state: retryFailedUploads
 * does its one-time recovery work only while it is true, and clears it on every path.
 */
package com.solsavio.evidence.presenter

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.common.base.page.PageList
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.RxSchedulers
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import com.solsavio.evidence.adapter.EvidenceExtrasAdapter
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import com.solsavio.pay.subscribe.PaySubscribe
import contract.EvidenceManageContract
import dialog.AlertDialogBuilder

/**
 * The failure handler in retryFailedUploads refreshes the whole adapter with notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class EvidenceManagePresenter : EvidenceManageContract.Presenter() {
    /**
     * True until retryFailedUploads has run once. Every branch there sets it to false, so the
     * recovery block in its success path runs at most once per presenter instance.
     */
    var launch = true
    var isSubmitting: Boolean = false

    /**
     * Example: tabIndex 1 sends type "2" and tabIndex 2 sends type "1". Any other index, such as
     * 0, leaves type null, so applyFilters adds no "type" parameter.
     */
    override fun loadPage(
        pageList: PageList,
        tabIndex: Int,
        evidenceType: String,
        storageStatus: String,
    ) {
        // Tab index maps to the "type" request parameter
        val type = when (tabIndex) {
            1 -> "2"
            2 -> "1"
            else -> null
        }
        requestPage(pageList, type, evidenceType, storageStatus)
    }

    /**
     * showLoading in onStart is paired with hideLoading in onComplete. On success a single RxBus
     * post carries two events: a user-info update with no payload, and an evidence update carrying
     * evidenceType.
     */
    override fun payForAttestation(attestationId: String, evidenceType: String) {
        addSubscription(
            PaySubscribe.payAttestation(attestationId)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoading()
                    }

                    override fun onSuccess(o: Any?) {
                        super.onSuccess(o)
                        view?.showToast("支付成功")
                        RxBus.instance().post(
                            RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"),
                            RxEvent("com.solsavio.evidence.APP_EVIDENCE_UPDATE", evidenceType)
                        )
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideLoading()
                    }
                })
        )
    }

    /**
     * Follows the same flow as payForAttestation, but all ids go in one payAttestationList request
     * as an array under "list", built with appendAny and paramsAny. An empty list is still sent.
     */
    override fun submitEvidenceList(list: List<String>, evidenceType: String) {
        addSubscription(
            PaySubscribe.payAttestationList(HttpParams().appendAny("list", list.toTypedArray()).paramsAny())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoading()
                    }

                    override fun onSuccess(o: Any?) {
                        super.onSuccess(o)
                        view?.showToast("支付成功")
                        RxBus.instance().post(
                            RxEvent("com.solsavio.evidence.APP_USER_INFO_UPDATE"),
                            RxEvent("com.solsavio.evidence.APP_EVIDENCE_UPDATE", evidenceType)
                        )
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideLoading()
                    }
                })
        )
    }

    /**
     * A null attestationId is requested as an empty string instead of skipping the call. On
     * success the model, which may be null, is passed under "bundleBean" to the detail route.
     */
    override fun loadEvidenceDetail(attestationId: String?) {
        addSubscription(
            EvidenceSubscribe
                .getEvidenceDetail(attestationId ?: "")
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : EvidenceResponseSubscriber<EvidenceDetailModel>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoading()
                    }

                    override fun onSuccess(model: EvidenceDetailModel?) {
                        super.onSuccess(model)
                        view?.navigateTo(
                            "/evidence/EvidenceDetailActivity",
                            PageParams().append("bundleBean", model)
                        )
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        super.onFailure(e, errorMsg)
                        doResponse(errorMsg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideLoading()
                    }
                })
        )
    }

    /**
     * The page number is sent as "current" and pageLimit as "limit". Filters are appended
     * afterwards, so any that do not match add nothing.
     */
    private fun requestPage(
        pageList: PageList,
        type: String?,
        evidenceType: String,
        storageStatus: String,
    ) {
        val params = HttpParams()
            .append("current", "${pageList.page}")
            .append("limit", pageList.pageLimit)
        applyFilters(params, evidenceType, storageStatus, type)
        addSubscription(
            EvidenceSubscribe
                .getEvidencePageList(params.params())
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : EvidenceResponseSubscriber<PageModel<EvidenceModel>>() {
                    // setTotal counts only items whose payStatus is null or empty, while showList
                    // receives the whole page. For example, in a page of 10 items where 3 have a
                    // payStatus, setTotal gets 7 and showList gets all 10.
                    override fun onSuccess(model: PageModel<EvidenceModel>?) {
                        resetPageState()
                        val normalEvidence =
                            model?.list?.filter { it.payStatus.isNullOrEmpty() || it.payStatus == "" }
                                .orEmpty()
                        view?.setTotal(normalEvidence.size)
                        view?.showList(model)
                    }

                    override fun onFailure(e: Throwable?, errorMsg: String?) {
                        // Reports the error together with pageList.currentCount, the number of
                        // items already loaded.
                        listView.setState(errorMsg, pageList.currentCount)
                    }
                })
        )
    }

    /**
     * Each filter maps a known key to a code, and any other string adds no parameter. Example:
     * evidenceType "audio", storageStatus "expired" and type null give evidenceType=3 and
     * storageStatus=2, with no "type".
     */
    private fun applyFilters(
        params: HttpParams,
        evidenceType: String,
        storageStatus: String,
        type: String? = null,
    ) {
        when (evidenceType) {
            "screen" -> params.append("evidenceType", "4")
            "audio" -> params.append("evidenceType", "3")
            "photo" -> params.append("evidenceType", "1")
            "video" -> params.append("evidenceType", "2")
        }
        // The codes here ("expiring" 1, "normal" 0, "expired" 2) are not the ones
        // PeriodManagementPresenter uses.
        when (storageStatus) {
            "expiring" -> params.append("storageStatus", "1")
            "normal" -> params.append("storageStatus", "0")
            "expired" -> params.append("storageStatus", "2")
        }
        if (type != null) {
            params.append("type", type)
        }
    }

    /**
     * Continues only when both the write and the read external storage permissions are granted;
     * otherwise it clears launch and shows an error on pageView. context!! throws if the presenter
     * has no context.
     */
    fun retryFailedUploads() {
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // One request asks for page 1 of type "2" with a limit of 10000000. Only that single
            // page is handled below.
            addSubscription(
                EvidenceSubscribe
                    .getAttestationList(
                        HttpParams()
                            .append("current", "1")
                            .append("type", "2")
                            .append("limit", "10000000")
                            .params()
                    )
                    .compose(RxSchedulers.ioMain())
                    .subscribeWith(object : EvidenceResponseSubscriber<PageModel<EvidenceModel>>() {
                        override fun onSuccess(model: PageModel<EvidenceModel>?) {
                            super.onSuccess(model)
                            resetPageState()
                            model?.apply {
                                // failList keeps the items whose isExists is true, meaning their
                                // local source file is present. These are the items re-uploaded
                                // below.
                                val failList = list.filter { it.isExists }
                                if (launch) {
                                    launch = false
                                    // cleanStaleRecords receives the sourcePath of every item in
                                    // the page, including items whose files are missing.
                                    OssHelper.cleanStaleRecords(list.mapTo(ArrayList()) { it.sourcePath })
                                    // Report evidence whose local source file is gone
                                    list.filter { !it.isExists }.forEach { evidenceModel ->
                                        CommonSubscribe
                                            .updateAttestationSiteInfo(
                                                evidenceModel.attestationId ?: "",
                                                HttpParams().append(
                                                    "errorMessage",
                                                    "传输状态：上传失败\n本地异常：\n源文件丢失"
                                                ).params()
                                            )
                                            .compose(RxSchedulers.ioMain()).subscribeWith(object :
                                                EvidenceResponseSubscriber<Any>() {
                                            })
                                    }
                                    // Each re-upload passes the item's sourcePath, its attestation
                                    // id and evidence type (null becomes an empty string), false,
                                    // and its isZip flag.
                                    repeat(failList.size) {
                                        val bean = failList[it]
                                        OssFactory.getInstanceLazy().uploadFile(
                                            bean.sourcePath,
                                            bean.attestationId ?: "",
                                            bean.evidenceType ?: "",
                                            false, bean.isZip
                                        )
                                    }
                                    // The dialog appears only when at least one item was
                                    // re-queued. Its fourth argument is an empty string.
                                    if (failList.isNotEmpty()) {
                                        AlertDialogBuilder.with(context)
                                            .setParams(
                                                "恢复上传",
                                                "由于安卓系统内存清理机制等原因，导致部分证据上传中止。系统已为您恢复了该部分证据的上传。",
                                                "好的",
                                                ""
                                            )
                                            .show()
                                    }
                                }
                            } ?: run {
                                // A null page still clears launch and shows the empty state
                                // instead of the list.
                                launch = false
                                pageView.showEmpty()
                            }
                        }

                        override fun onFailure(e: Throwable?, errorMsg: String?) {
                            super.onFailure(e, errorMsg)
                            if (launch) {
                                launch = false
                            }
                            // The cast throws ClassCastException if listView holds any other
                            // adapter type. setState then receives the adapter's current item
                            // count instead of a page count.
                            val adapter = listView.adapter as EvidenceExtrasAdapter
                            adapter.notifyDataSetChanged()
                            listView.setState(errorMsg, adapter.data.size)
                        }
                    })
            )
        } else {
            if (launch) {
                launch = false
            }
            // Uses error code -1 for the missing-permission case.
            pageView.showError(
                -1,
                "请授予读写权限后再操作"
            )
        }
    }
}
