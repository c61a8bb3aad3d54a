/*
 * Loads the whole evidence list, filtered by type and storage status, into the view after checking
 * storage read and write permissions. Each returned model has its local source path looked up; on
 * the first successful load the presenter also cleans stale local records, reports models whose
 * source file is missing as failed uploads, restarts uploads for models whose file exists, and
 * tells the user when it did so. The firstLoad flag is cleared by the first response of any kind,
 * success, null or failure, so later loads skip this recovery unless firstLoad is set back to
 * true.
 */
package com.solsavio.evidence.presenter

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import dialog.AlertDialogBuilder
import com.solsavio.common.base.page.setState
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.model.PageModel
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssHelper
import com.solsavio.evidence.adapter.EvidenceExtrasAdapter
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import app.evidence.callback.EvidenceResponseSubscriber
import contract.ListContract

@SuppressLint("NotifyDataSetChanged")
class EvidenceExtrasPresenter : ListContract.ListPresenter() {

    // 首次加载时处理源文件丢失的记录并恢复中断的上传
    var firstLoad = true

    /**
     * "all" matches no branch in either when, so neither evidenceType nor storageStatus is sent
     * and the list is unfiltered.
     */
    override fun loadAll() {
        loadEvidenceList("all", "all")
    }

    /**
     * Without both storage permissions the page shows a prompt with a count of 0 and no request is
     * made.
     */
    override fun loadEvidenceList(evidenceType: String, storageStatus: String) {
        if (ContextCompat.checkSelfPermission(
                getContext()!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                getContext()!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            setState(pageState, "请授予读写权限后再操作", 0)
            return
        }
        // A single request for page 1 with limit 10000000; no later page is requested anywhere
        // here, so filtering by type and status is done by the server.
        val params = HttpParams()
            .append("current", "1")
            .append("type", "2")
            .append("limit", "10000000")
        // Maps the UI key to its request code: screen to "4", audio to "3", photo to "1", video to
        // "2". Any other key sends no evidenceType.
        when (evidenceType) {
            "screen" -> {
                params.append(
                    "evidenceType",
                    "4"
                )
            }

            "audio" -> {
                params.append(
                    "evidenceType",
                    "3"
                )
            }

            "photo" -> {
                params.append(
                    "evidenceType",
                    "1"
                )
            }

            "video" -> {
                params.append(
                    "evidenceType",
                    "2"
                )
            }
        }
        // normal, expiring and expired map to "1", "2" and "3"; any other key sends no
        // storageStatus.
        when (storageStatus) {
            "normal" -> {
                params.append(
                    "storageStatus",
                    "1"
                )
            }

            "expiring" -> {
                params.append(
                    "storageStatus",
                    "2"
                )
            }

            "expired" -> {
                params.append(
                    "storageStatus",
                    "3"
                )
            }
        }

        addDisposable(
            EvidenceSubscribe.getAttestationList(params.params())
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<PageModel<EvidenceModel>>() {
                    override fun onSuccess(t: PageModel<EvidenceModel>?) {
                        super.onSuccess(t)
                        // finishLoad runs before the null check, so loading ends even when the
                        // body is empty.
                        finishLoad()
                        if (t != null) {
                            // Every model gets sourcePath from OssHelper using its type and file
                            // name, with null fields passed as empty strings; isExists is read
                            // only after this step.
                            t.list.forEach { it.sourcePath = OssHelper.findExistingPath(it.evidenceType ?: "", it.fileName ?: "") }
                            val filterList = t.list.filter {
                                it.isExists
                            }
                            if (firstLoad) {
                                firstLoad = false
                                // Receives the sourcePath of every model, whether its file exists
                                // or not.
                                OssHelper.cleanStaleRecords(t.list.map {
                                    it.sourcePath
                                })
                                t.list.filter {
                                    !it.isExists
                                }
                                    .forEach<EvidenceModel> {
                                        // Each missing-file record is reported with a fixed error
                                        // message; these requests are not added to addDisposable
                                        // and their result is ignored.
                                        CommonSubscribe.updateAttestationSiteInfo(
                                            it.attestationId
                                                ?: "", HttpParams()
                                                .append(
                                                    "errorMessage",
                                                    "传输状态：上传失败\n本地异常：\n源文件丢失"
                                                )
                                                .params()
                                        )
                                            .compose(SchedulerProvider.ioToMain())
                                            .subscribeWith(object :
                                                EvidenceResponseSubscriber<Any>() {})
                                    }
                                // Every model whose file exists is uploaded again, with its zip
                                // flag and false as the fourth argument.
                                filterList.forEach { model ->
                                    OssFactory.instance
                                        .uploadFile(
                                            model.sourcePath, model.attestationId
                                                ?: "", model.evidenceType ?: "", false, model.isZip
                                        )
                                }

                                // The notice appears whenever at least one upload was restarted.
                                if (filterList.isNotEmpty()) {
                                    AlertDialogBuilder.with(getContext())
                                        .setSingleParams(
                                            "恢复上传",
                                            "由于安卓系统内存清理机制等原因，导致部分证据上传中止。系统已为您恢复了该部分证据的上传。",
                                            "好的"
                                        )
                                        .show()
                                }
                            }
                            // The full list is shown, including models whose source file is
                            // missing.
                            view?.showList(t.list)
                        } else {
                            firstLoad = false
                            showEmpty()
                        }
                    }

                    override fun onFailure(e: Throwable?, msg: String?) {
                        super.onFailure(e, msg)
                        if (firstLoad) {
                            firstLoad = false
                        }
                        // Assumes the RecyclerView's adapter is an EvidenceExtrasAdapter; its
                        // current list is kept and its size is passed with the error message.
                        val adapter = getRecyclerView().adapter as EvidenceExtrasAdapter
                        adapter.notifyDataSetChanged()
                        getRecyclerView().setState(msg, adapter.list.size)
                    }

                })
        )
    }

}
