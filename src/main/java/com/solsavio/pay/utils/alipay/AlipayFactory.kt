/*
 * Starts a payment by opening the pay string as a URI with ACTION_VIEW, then turns the returned
 * result text into a toast and an RxBus event. startPay stores the activity weakly and sets
 * alipayJumpFlag; onPayResult passes the text to a main-looper handler that maps its status to
 * success, cancel or failure.
 */
package com.solsavio.pay.utils.alipay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.pay.R

import java.lang.ref.WeakReference

class AlipayFactory {
    private val tag = "AlipayFactory"
    private var weakActivity: WeakReference<Activity>? = null

    private val sdkPayFlag = 1
    /**
     * Bound to the main looper, so onPayResult may be called from any thread while toasts and
     * events happen on the main thread.
     */
    private val weakHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        when (it.what) {
            sdkPayFlag -> {
                val result = it.obj as String
                val payResult = PayResult(result).getResultStatus()
                // 9000 gives the success toast and event, 6001 a cancel toast, and any other
                // status the failure toast; both non-success cases post the same failure action.
                if (TextUtils.equals(payResult, "9000")) {
                    notifyPayResult(weakActivity?.get()?.getString(R.string.toast_pay_success), "com.solsavio.evidence.APP_PAY_SUCCESS")
                } else if (TextUtils.equals(payResult, "6001")) {
                    notifyPayResult(weakActivity?.get()?.getString(R.string.toast_pay_cancel), "com.solsavio.evidence.APP_PAY_FAILURE")
                } else {
                    notifyPayResult(weakActivity?.get()?.getString(R.string.toast_pay_failure), "com.solsavio.evidence.APP_PAY_FAILURE")
                }
            }
        }
        false
    })

    companion object InstanceHolder {
        // 用于区分是否是从支付宝跳到app
        var alipayJumpFlag = false

        @JvmStatic
        val instance: AlipayFactory by lazy {
            AlipayFactory()
        }
    }

    fun startPay(activity: Activity, payInfo: String) {
        try {
            // Held weakly so the lazy singleton does not keep the activity alive; once it is
            // collected, the toast text is null and only the event is posted.
            weakActivity = WeakReference(activity)
            val alipayUri = Uri.parse(payInfo)
            val intent = Intent(Intent.ACTION_VIEW, alipayUri)
            // 在跳转之前设置一下粗粒度判断的标志位。
            alipayJumpFlag = true
            activity.startActivity(intent)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /** Hands the payment's result text ("resultStatus={9000};...") to the result handler. */
    fun onPayResult(result: String) {
        weakHandler.obtainMessage(sdkPayFlag, result).sendToTarget()
    }

    /**
     * 支付完成的通知回调处理
     */
    private fun notifyPayResult(message: String?, action: String) {
        showToast(message)
        RxBus.instance.post(RxEvent((action)))
    }

    private fun showToast(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message!!, weakActivity?.get()!!)
        }
    }

}
