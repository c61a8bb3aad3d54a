/*
 * Shows the same StorageTarget fields as the renewal screen with the configured retrieval price,
 * and submits a retrieval request for that record together with an email address. The address is
 * checked before any request is made. A dialog shows while the request runs, and any success
 * toasts and closes the screen.
 */
package com.solsavio.evidence.activity

import android.util.Patterns
import app.evidence.callback.EvidenceResponseSubscriber
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.common.base.BaseActivity
import com.solsavio.common.base.page.doResponse
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.evidence.databinding.ActivityStorageRetrievalBinding
import com.solsavio.evidence.subscribe.EvidenceSubscribe

/**
 * 存储恢复：已过期的证据，填写邮箱后申请恢复，恢复的文件发送到该邮箱。
 */
@Route(path = "/evidence/StorageRetrievalActivity")
class StorageRetrievalActivity : BaseActivity<ActivityStorageRetrievalBinding>() {

    /**
     * Read lazily from the intent on first use; an unknown bean gives a null id and name and type
     * 0.
     */
    private val target by lazy { storageTarget(intent.getSerializableExtra("bundleBean")) }

    override fun initView() {
        super.initView()
        binding.tvTitle.text = "存储恢复"
        binding.tvEvidenceName.text = target.name
        binding.tvPreservationNo.text = target.id
        binding.tvExpiryDate.text = (target.expire ?: "").take(10)
        // A missing config or price shows 0 积分.
        binding.tvPrice.text = "${ConfigHelper.getStorageConfig()?.retrievalPrice ?: 0} 积分"
    }

    override fun initListener() {
        super.initListener()
        binding.llBack.setOnClickListener { finish() }
        binding.btnSubmit.setOnClickListener { retrieve() }
    }

    private fun retrieve() {
        val email = binding.etEmail.text.toString().trim()
        // An empty or malformed address such as "name@" fails Patterns.EMAIL_ADDRESS, so the toast
        // shows and nothing is sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast("请输入正确的邮箱")
            return
        }
        addDisposable(
            EvidenceSubscribe.retrieveStorage(
                HttpParams().append("attestationId", target.id).append("evidenceType", target.evidenceType)
                    .append("email", email).params()
            )
                .compose(SchedulerProvider.ioToMain())
                .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                    override fun onRequestStart() {
                        showDialog()
                    }

                    override fun onFailure(throwable: Throwable?, msg: String?) {
                        doResponse(msg)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        hideDialog()
                    }

                    // The returned data is ignored; reaching onSuccess is enough.
                    override fun onSuccess(data: Any?) {
                        showToast("申请已提交，恢复后将发送至您的邮箱")
                        finish()
                    }
                })
        )
    }
}
