package app.evidence.callback

import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.model.EvidenceStorageConfigModel
import com.solsavio.common.utils.helper.AccountHelper

abstract class EvidenceResponseSubscriber< T> : ResponseSubscriber<ApiResponse<T>>() {

    lateinit var upEvidenceInfo: EvidenceStorageConfigModel

    /**
     * Failure codes reach onError2 with the original throwable; a 500002 code signs the account
     * out first.
     */
    final override fun onResult(data: ApiResponse<T>?, throwable: Throwable?) {
        // No parsed body: the error is reported with empty message and code strings.
        if (data == null) {
            onError2(throwable, "", "")
            return
        }
        val response = data.errorMessage
        val code = data.statusCode
        // Only "000000" counts as success; every other code is an error.
        if ("000000" == code) {
            onSuccess(data.data)
        } else {
            if ("500002" == code) {
                AccountHelper.signOut()
            }
            onError2(throwable, response, code)
        }
    }

    open fun onFailure(throwable: Throwable?, msg: String?) {}

    open fun onError2(throwable: Throwable?, response: String?, code: String?) {
        onFailure(throwable, response)
    }

    open fun onSuccess(data: T?) {}
}
