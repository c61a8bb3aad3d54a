/*
 * Splits onResult in two: non-null data goes to onSuccess, and null data goes to onFailure with
 * any throwable.
 */
package app.evidence.callback

abstract class ResultSubscriber< T> : ResponseSubscriber<T>() {

    override fun onResult(data: T?, throwable: Throwable?) {
        if (data != null) {
            onSuccess(data)
        } else {
            onFailure(throwable)
        }
    }

    abstract fun onFailure(throwable: Throwable?)

    abstract fun onSuccess(data: T?)
}
