package app.evidence.callback

import com.solsavio.common.utils.analysis.GsonUtil
import io.reactivex.rxjava3.subscribers.ResourceSubscriber
import retrofit2.HttpException
import java.lang.reflect.ParameterizedType

abstract class ResponseSubscriber< T> : ResourceSubscriber<T>() {

    final override fun onNext(t: T) {
        onResult(t)
    }

    override fun onComplete() {
        if (!isDisposed) {
            dispose()
        }
    }

    final override fun onError(ex: Throwable?) {
        // Any exception while reading the body, including a superclass with no concrete type
        // argument, is reported as onResult(null, e).
        try {
            val body = (ex as? HttpException)?.response()?.errorBody()
            if (body != null) {
                // Parse the HTTP error body using the subscriber's declared type argument
                val entityClass =
                    (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
                val data = GsonUtil.fromJson(body.string(), entityClass.javaClass)
                onResult(data as? T, ex)
            } else {
                onResult(null, ex)
            }
        } catch (e: Exception) {
            onResult(null, e)
        }
        // Errors also end in onComplete, which disposes the subscription.
        onComplete()
    }

    open fun onResult(data: T? = null, throwable: Throwable? = null) {}

}
