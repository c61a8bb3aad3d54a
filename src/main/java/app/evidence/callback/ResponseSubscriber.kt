/*
 * Adapts an RxJava ResourceSubscriber so that every outcome reaches one onResult(data, throwable)
 * hook. Each emitted item arrives with no throwable. An error arrives as its parsed HTTP error
 * body, or as null, together with the throwable. onStart calls onRequestStart, and onError always
 * ends by calling onComplete, which disposes the subscription.
 */
package app.evidence.callback

import com.solsavio.common.utils.analysis.GsonUtil
import io.reactivex.rxjava3.subscribers.ResourceSubscriber
import retrofit2.HttpException
import java.lang.reflect.ParameterizedType

abstract class ResponseSubscriber< T> : ResourceSubscriber<T>() {

    override fun onStart() {
        super.onStart()
        onRequestStart()
    }

    /** Called when the request is subscribed, before any answer. */
    open fun onRequestStart() {}

    final override fun onNext(t: T) {
        onResult(t)
    }

    override fun onComplete() {
        if (!isDisposed) {
            dispose()
        }
    }

    final override fun onError(ex: Throwable?) {
        try {
            val body = (ex as? HttpException)?.response()?.errorBody()
            if (body != null) {
                // Parse the HTTP error body into the response type this subscriber declares
                var type: Class<*> = javaClass
                // Walks up to the class that directly extends ResponseSubscriber, because its
                // generic superclass carries the concrete T used to parse the error body.
                while (type.superclass != ResponseSubscriber::class.java) type = type.superclass
                val entityType = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0]
                val data = GsonUtil.fromJson<T>(body.string(), entityType)
                onResult(data as? T, ex)
            } else {
                onResult(null, ex)
            }
        } catch (e: Exception) {
            onResult(null, e)
        }
        onComplete()
    }

    open fun onResult(data: T? = null, throwable: Throwable? = null) {}

}
