/*
 * Runs once payment is confirmed: pageType "0" submits the whole uploaded file list, while any
 * other type submits the single name and hash, with nulls turned into empty strings and extra set
 * to "1".
 */
package com.solsavio.evidence.presenter

import com.solsavio.evidence.model.ChainFile
import payment.PayConfirmListener

class PayConfirmCallback internal constructor(
    private val pageType: String?,
    private val presenter: ChainSubmitPresenter,
    private val label: String?,
    private val fileHashList: List<ChainFile>?,
    private val fileName: String?,
    private val fileHash: String?
) : PayConfirmListener {
    override fun onConfirmed() {
        if ("0" == pageType) {
            ChainSubmitPresenter.invokeUploadFileList(presenter, label, fileHashList, pageType)
        } else {
            ChainSubmitPresenter.invokeUploadFileHash(
                presenter, label, fileName ?: "",
                fileHash ?: "", "1"
            )
        }
    }
}
