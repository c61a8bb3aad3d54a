/*
 * Keeps the search keyword on the adapter, which also supplies it to every page request. onEmpty
 * resets PageList and loads the first page. onRetry loads the next page while one remains, and
 * otherwise ends the list's loading state. Results arrive in showEvidenceList.
 */
package com.solsavio.evidence.activity

import android.annotation.SuppressLint
import android.view.inputmethod.EditorInfo
import app.refresh.RefreshCallback
import callback.ConfirmListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.PageList
import com.solsavio.common.bus.RxBus
import com.solsavio.common.model.PageModel
import com.solsavio.evidence.adapter.EvidenceSearchAdapter
import com.solsavio.evidence.databinding.ActivityEvidenceSearchBinding
import com.solsavio.evidence.model.EvidenceModel
import com.solsavio.evidence.presenter.EvidencePresenter
import contract.EvidenceContract
import dialog.AlertDialogBuilder
import listener.OnItemClickListener

/**
 * Searches the uploaded evidence by label or location, paged, with the matches highlighted. A row
 * awaiting payment asks to pay; any other row opens its detail.
 */
@Route(path = "/evidence/EvidenceSearchActivity")
@SuppressLint("NotifyDataSetChanged")
class EvidenceSearchActivity : BaseActivity<ActivityEvidenceSearchBinding>(), EvidenceContract.View, RefreshCallback {

    private val adapter by lazy { EvidenceSearchAdapter(ArrayList()) }
    private val presenter by lazy { createPresenter(EvidencePresenter::class.java) }
    private val pageList = PageList()

    override fun initView() {
        super.initView()
        binding.xrvEvidence.setAdapter(adapter, 1, 10, 16)
        presenter.setRecyclerView(binding.xrvEvidence)
    }

    override fun initListener() {
        super.initListener()
        setClickListener({ finish() }, binding.llBack)
        setClickListener({ search() }, binding.tvSearch)
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            // Consumes only the search action; other actions keep their default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.xrvEvidence.setOnRefreshListener(this)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Skips any position outside the current rows, such as a click arriving after a
                // refresh cleared them.
                if (position !in adapter.list.indices) return
                val model = adapter.list[position]
                // Rows with payStatus "0" go to the payment dialog; others load their detail by
                // attestationId.
                if (model.payStatus == "0") pay(model) else presenter.loadEvidenceDetail(model.attestationId)
            }
        })
        addDisposable(RxBus.instance.subscribe {
            // Reruns the current search only after one has been made, so no request goes out with
            // an empty keyword.
            if (it.action == "com.solsavio.evidence.APP_EVIDENCE_UPDATE" && adapter.keyword.isNotEmpty()) onEmpty()
        })
    }

    private fun search() {
        // The keyword is stored before the check, so an empty entry also clears the adapter's
        // keyword.
        adapter.keyword = binding.etSearch.text.toString().trim()
        if (adapter.keyword.isEmpty()) {
            showToast("请输入标签或地点")
            return
        }
        onEmpty()
    }

    private fun pay(model: EvidenceModel) {
        AlertDialogBuilder.with(this)
            .setOnDialogListener(object : ConfirmListener {
                override fun onConfirm() {
                    presenter.payAttestation(model.attestationId ?: "", model.evidenceType ?: "")
                }

                override fun onCancel() {}
            })
            .setParams("支付", "支付后完成取证保全，是否支付？", "支付", "取消")
            .show()
    }

    override fun onEmpty() {
        pageList.onRefresh()
        presenter.loadEvidenceList(pageList, adapter.keyword)
    }

    override fun onRetry() {
        // When onLoad refuses, the list's loading state must still be cleared, or later bottom
        // scrolls would be ignored.
        if (pageList.onLoad()) {
            presenter.loadEvidenceList(pageList, adapter.keyword)
        } else {
            binding.xrvEvidence.finishLoading()
        }
    }

    override fun showEvidenceList(model: PageModel<EvidenceModel>?) {
        pageList.setTotalCount(model?.total ?: 0)
        // A refresh clears the old rows before appending, so a new search replaces the previous
        // results.
        if (pageList.hasRefresh) {
            adapter.list.clear()
            adapter.notifyDataSetChanged()
        }
        adapter.addList(model?.list ?: emptyList())
        // Checked after appending, so the message shows only when the whole result, not just this
        // page, is empty.
        if (adapter.list.isEmpty()) presenter.showEmpty(-1, "没有找到相关证据")
        pageList.setCurrentCount(adapter.list.size)
    }
}
