/*
 * Unwraps the ApiResponse envelope that ResponseSubscriber hands to onResult. Status 000000 passes
 * the inner data to onSuccess. A missing envelope or any other status goes to onResponseError,
 * which by default forwards the message to onFailure. Subclasses override these hooks, since
 * onResult is final.
 */
package app.evidence.callback

import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.model.EvidenceStorageConfigModel
import com.solsavio.common.utils.helper.AccountHelper

abstract class EvidenceResponseSubscriber< T> : ResponseSubscriber<ApiResponse<T>>() {

    /**
     * Nothing here assigns this, so reading it before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var upEvidenceInfo: EvidenceStorageConfigModel

    /**
     * Failure codes reach onResponseError with the original throwable; a 500002 code signs the
     * account out first.
     */
    final override fun onResult(data: ApiResponse<T>?, throwable: Throwable?) {
        if (data == null) {
            onResponseError(throwable, "", "")
            return
        }
        val message = data.errorMessage
        val code = data.statusCode
        if ("000000" == code) {
            onSuccess(data.data)
        } else {
            if ("500002" == code) {
                AccountHelper.signOut()
            }
            onResponseError(throwable, message, code)
        }
    }

    open fun onFailure(throwable: Throwable?, msg: String?) {}

    open fun onResponseError(throwable: Throwable?, message: String?, code: String?) {
        onFailure(throwable, message)
    }

    open fun onSuccess(data: T?) {}
}
