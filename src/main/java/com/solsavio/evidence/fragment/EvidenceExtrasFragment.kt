/*
 * Shows every not-yet-uploaded record at once through EvidenceExtrasPresenter: onEmpty asks for
 * the whole list, and the presenter answers with showList, which replaces the rows and reports the
 * count on RxBus. Progress events update a single row in place instead of reloading.
 */
package com.solsavio.evidence.fragment

import android.annotation.SuppressLint
import app.refresh.RefreshCallback
import com.solsavio.common.base.BaseFragment
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.Tuple2
import com.solsavio.evidence.adapter.EvidenceExtrasAdapter
import com.solsavio.evidence.databinding.FragmentEvidenceExtrasBinding
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.presenter.EvidenceExtrasPresenter
import contract.ListContract
import empty.OnEmptyRefreshListener

/**
 * 未上传: the records whose file has not reached the server, all at once, with their upload state.
 * It reloads when an upload changes (APP_EVIDENCE_EXTRAS_UPDATE), follows the progress, and tells
 * the tabs how many are left (APP_EVIDENCE_EXTRAS_UPLOAD).
 */
@SuppressLint("NotifyDataSetChanged")
class EvidenceExtrasFragment : BaseFragment<FragmentEvidenceExtrasBinding>(), ListContract.View, RefreshCallback {

    private val adapter by lazy { EvidenceExtrasAdapter(ArrayList()) }
    private val presenter by lazy { createPresenter(EvidenceExtrasPresenter::class.java) }

    override fun initView() {
        super.initView()
        binding.xrvEvidence.setAdapter(adapter, 1, 10, 16)
        presenter.setRecyclerView(binding.xrvEvidence)
    }

    override fun initListener() {
        super.initListener()
        binding.xrvEvidence.setOnRefreshListener(this)
        presenter.getEmptyView().setOnEmptyRefreshListener(object : OnEmptyRefreshListener {
            override fun onEmptyRefresh() {
                onEmpty()
            }
        })
        addDisposable(RxBus.instance.subscribe {
            when (it.action) {
                "com.solsavio.evidence.APP_EVIDENCE_EXTRAS_UPDATE",
                "com.solsavio.evidence.APP_EVIDENCE_UPDATE",
                "com.solsavio.evidence.APP_USER_SWITCH" -> onEmpty()

                "com.solsavio.evidence.APP_EVIDENCE_EXTRAS_PROGRESS" -> {
                    // Events whose value is not a Tuple2 are dropped.
                    val progress = it.value as? Tuple2<*, *> ?: return@subscribe
                    // The row is matched by attestationId against the tuple's a; when no row
                    // matches, nothing changes.
                    val position = adapter.list.indexOfFirst { model -> model.attestationId == progress.a }
                    // The tuple goes as the change payload, so RecyclerView hands it to the
                    // adapter's payload bind for just that row.
                    if (position >= 0) adapter.notifyItemChanged(position, progress)
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        onEmpty()
    }

    override fun onEmpty() {
        presenter.loadAll()
    }

    /** One list holds every record: there is no next page. */
    override fun onRetry() {
        binding.xrvEvidence.finishLoading()
    }

    override fun showList(list: List<EvidenceModel>) {
        // Each result replaces the rows rather than appending, as it always holds every record.
        adapter.list.clear()
        adapter.list.addAll(list)
        adapter.notifyDataSetChanged()
        if (list.isEmpty()) presenter.showEmpty()
        // Posted on every result, including 0, so the tab count also drops to zero when nothing is
        // left.
        RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_EVIDENCE_EXTRAS_UPLOAD", list.size))
    }
}
