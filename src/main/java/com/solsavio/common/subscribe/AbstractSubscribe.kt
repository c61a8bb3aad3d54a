package com.solsavio.common.subscribe

import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.http.repository.ResponseThrowable
import io.reactivex.rxjava3.subscribers.ResourceSubscriber

/**
 * Subscriber of a backend call: statusCode "000000" gives onSuccess(data), any other answer or a
 * transport error gives onError. showLoading tells whether the caller shows a loading state for
 * the call (the upload layer, which has no screen, passes false).
 */
abstract class AbstractSubscribe<T>(val showLoading: Boolean) : ResourceSubscriber<ApiResponse<T>>() {

    abstract fun onSuccess(t: T?)

    abstract fun onError(e: ResponseThrowable?)

    override fun onNext(response: ApiResponse<T>) {
        if ("000000" == response.statusCode) {
            onSuccess(response.data)
        } else {
            fail(ResponseThrowable(response.statusCode, response.errorMessage))
        }
    }

    override fun onError(t: Throwable) {
        fail(t as? ResponseThrowable ?: ResponseThrowable(null, t.message, t))
    }

    override fun onComplete() {
        dispose()
    }

    private fun fail(e: ResponseThrowable?) {
        onError(e)
    }
}
