/*
 * Shows a picture code fetched for a phone number and hands back what the user types. show() and
 * each tap on the picture or the refresh icon start a new request and dispose the previous one;
 * dismiss() disposes it too. The backend replies with Base64 text, which is decoded into a bitmap.
 * Confirm with a non-empty trimmed answer dismisses the dialog and calls onSuccess, and cancel
 * dismisses it and calls onCancel. A failed load calls onFail but keeps the dialog open.
 */
package com.solsavio.account.activity

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.account.databinding.DialogVerifyCodeBinding
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.http.repository.HttpParams
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The picture check before an SMS is sent in the change of phone: the backend's picture code for
 * the phone (the signed-in one, or with oldPhone false the new one); confirm hands the typed
 * answer on, the refresh icon loads a new picture.
 */
class CaptchaDialog @JvmOverloads constructor(context: Context, private val phone: String,
                                              oldPhone: Boolean = true) : Dialog(context) {
    interface CaptchaListener {
        fun onSuccess(code: String)

        fun onFail()

        fun onCancel()
    }

    private val binding = DialogVerifyCodeBinding.inflate(LayoutInflater.from(context))
    private var listener: CaptchaListener? = null
    private var request: Disposable? = null

    init {
        setContentView(binding.root)
        binding.ivRefresh.setOnClickListener { loadPicture() }
        binding.ivVerifyCode.setOnClickListener { loadPicture() }
        binding.tvCancel.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
        binding.tvConfirm.setOnClickListener {
            val code = binding.etVerifyCode.text.toString().trim()
            // An empty answer does nothing: the dialog stays open and no callback fires.
            if (code.isNotEmpty()) {
                dismiss()
                listener?.onSuccess(code)
            }
        }
    }

    fun setCaptchaListener(listener: CaptchaListener) {
        this.listener = listener
    }

    override fun show() {
        // The first picture is requested only after the window is showing.
        super.show()
        loadPicture()
    }

    private fun loadPicture() {
        // Disposing the earlier request stops a slow reply from overwriting a newer picture.
        request?.dispose()
        request = AccountSubscribe.getImageCode(HttpParams().append("phone", phone).map)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<String>() {
                override fun onSuccess(data: String?) {
                    // A null reply decodes to no bytes, so decodeByteArray returns null and the
                    // image is cleared.
                    val bytes = Base64.decode(data ?: "", Base64.DEFAULT)
                    binding.ivVerifyCode.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    listener?.onFail()
                }
            })
    }

    override fun dismiss() {
        // Disposing first keeps a late reply from reaching the views of the closed dialog.
        request?.dispose()
        super.dismiss()
    }
}
