/*
 * Turns whichever detail model arrives as bundleBean into a StorageTarget, shows its name, number,
 * expiry and the configured renewal price, and on submit sends a renewal request for that record.
 * storageTarget supplies the id and evidenceType that both storage screens send; an unknown or
 * missing bean gives null fields and type 0. A dialog shows from request start until onComplete. A
 * SUCCESS order posts the detail-update event and closes the screen.
 */
package com.solsavio.evidence.activity

import app.evidence.callback.EvidenceResponseSubscriber
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.evidence.databinding.ActivityStorageRenewalBinding
import com.solsavio.evidence.model.AccessDetailModel
import com.solsavio.evidence.model.ChainModel
import com.solsavio.evidence.model.EvidenceDetailModel
import com.solsavio.evidence.subscribe.EvidenceSubscribe
import com.solsavio.pay.model.OrderModel

/** The record a renewal or retrieval is for, whichever model the caller sent as bundleBean. */
internal class StorageTarget(val id: String?, val name: String?, val expire: String?, val evidenceType: Int)

/** Scene evidence (EvidenceDetailModel) is type 0; chain and online attestations are type 1. */
internal fun storageTarget(bean: Any?): StorageTarget = when (bean) {
    is EvidenceDetailModel -> StorageTarget(bean.attestationId, bean.fileName, bean.storageExpireTime, 0)
    is AccessDetailModel -> StorageTarget(bean.no, bean.fileName, bean.storageExpireTime, 1)
    is ChainModel -> StorageTarget(bean.attestationId, bean.fileName, bean.storageExpireTime, 1)
    else -> StorageTarget(null, null, null, 0)
}

/**
 * 存储续期：按续期单价下单，从积分余额支付；支付完成后详情页刷新到期时间。
 */
@Route(path = "/evidence/StorageRenewalActivity")
class StorageRenewalActivity : BaseTitleActivity<ActivityStorageRenewalBinding>() {

    /**
     * Lazy, so the intent is read on first use in initView and the same target is reused when
     * submitting.
     */
    private val target by lazy { storageTarget(intent.getSerializableExtra("bundleBean")) }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("存储续期").build()
        val config = ConfigHelper.getStorageConfig()
        binding.tvEvidenceName.text = target.name
        binding.tvPreservationNo.text = target.id
        // Shows at most the first ten characters of the expiry; a null expiry shows empty.
        binding.tvExpiryDate.text = (target.expire ?: "").take(10)
        // A missing config falls back to 0 points per 1 year, giving "0 积分 / 1 年".
        binding.tvPrice.text = "${config?.renewPrice ?: 0} 积分 / ${config?.renewYears ?: 1} 年"
    }

    override fun initListener() {
        super.initListener()
        binding.btnSubmit.setOnClickListener { renew() }
    }

    private fun renew() {
        addDisposable(
            EvidenceSubscribe.renewStorage(
                HttpParams().append("attestationId", target.id).append("evidenceType", target.evidenceType).params()
            )
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<OrderModel>() {
                    override fun onRequestStart() {
                        showDialog()
                    }

                    // The failure message goes to doResponse; the dialog is hidden only in
                    // onComplete.
                    override fun onFailure(throwable: Throwable?, msg: String?) {
                        doResponse(msg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        hideDialog()
                    }

                    override fun onSuccess(data: OrderModel?) {
                        // Any other status, a null order included, leaves the screen open with a
                        // pending-payment toast and posts no event.
                        if (data?.orderStatus == "SUCCESS") {
                            showToast("续期成功")
                            RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_EVIDENCE_DETAIL_UPDATE"))
                            finish()
                        } else {
                            showToast("续期订单待支付")
                        }
                    }
                })
        )
    }
}
