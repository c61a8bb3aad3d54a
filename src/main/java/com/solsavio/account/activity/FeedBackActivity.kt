/*
 * Collects feedback text with a live character counter and posts it, together with the contact
 * field, through AccountSubscribe.feedback. The request runs on the IO scheduler and reports back
 * on the main thread, and its disposable is handed to addDisposable. A progress dialog shows from
 * request start until success or failure. Success thanks the user and closes the page; failure
 * keeps the typed text so the user can send again.
 */
package com.solsavio.account.activity

import app.evidence.callback.EvidenceResponseSubscriber
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityFeedBackBinding
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import watcher.SimpleTextWatcher

/** 意见反馈: a problem or suggestion of 10 to 500 characters, and a contact if the user wants. */
@Route(path = "/account/FeedBackActivity")
class FeedBackActivity : BaseTitleActivity<ActivityFeedBackBinding>() {

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("意见反馈").setLeftResource(R.drawable.ic_btn_back).build()
    }

    override fun initListener() {
        super.initListener()
        addTextWatcher(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Counts every character in the field as it changes, e.g. 12 typed characters show
                // 12/500.
                binding.tvCount.text = "${s.length}/500"
            }
        }, binding.etContent)
        binding.btnSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        val content = getInputText(binding.etContent)
        // Nine or fewer characters stop here with a toast and no request; the contact field is
        // never checked and is sent as typed, even when empty.
        if (content.length < 10) {
            showToast("请至少输入10个字")
            return
        }
        addDisposable(AccountSubscribe.feedback(HttpParams().append("content", content)
            .append("contact", getInputText(binding.etContact)).params())
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                override fun onRequestStart() {
                    showDialog()
                }

                override fun onSuccess(data: Any?) {
                    hideDialog()
                    showToast("感谢您的反馈")
                    finish()
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    hideDialog()
                    // A null server message falls back to the generic failure text.
                    showToast(msg ?: "提交失败")
                }
            }))
    }
}
