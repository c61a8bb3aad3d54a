/*
 * Handles the outcome of one evidence upload. On success it deletes the local file and the record
 * directory, calls OssHelper to drop the record for that path, then posts an evidence-update
 * event. On failure it clears the record's submit flag. Completion always posts a separate
 * extras-update event.
 */
package com.solsavio.common.utils.file.oss

import app.evidence.callback.EvidenceResponseSubscriber
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.ResumableDB
import com.solsavio.common.utils.file.FileUtil

class UploadResultObserver(
    private val path: String,
    private val recordId: String,
    private val factory: FileUploadFactory,
    private val fileType: String,
    private val record: ResumableDB
) : EvidenceResponseSubscriber<Any>() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        FileUtil.deleteFile(path)
        FileUtil.deleteDir(recordId)
        OssHelper.deleteRecordById(path)
        // The event is posted through the factory's handler, so it reaches RxBus on that handler's
        // thread, after the cleanup above.
        factory.weakHandler.post { postEvidenceUpdateEvent(fileType) }
    }

    override fun onComplete() {
        super.onComplete()
        factory.weakHandler.post { postExtrasUpdateEvent() }
    }

    override fun onFailure(e: Throwable?, msg: String?) {
        super.onFailure(e, msg)
        // Local files are left in place here; only the submit state changes.
        OssHelper.updateSubmit(record, false)
    }

    companion object {

        private fun postExtrasUpdateEvent() {
            val rxEvent = RxEvent("com.solsavio.evidence.APP_EVIDENCE_EXTRAS_UPDATE")
            RxBus.instance.post(rxEvent)
        }

        private fun postEvidenceUpdateEvent(fileType: String) {
            val rxEvent = RxEvent("com.solsavio.evidence.APP_EVIDENCE_UPDATE", fileType)
            RxBus.instance.post(rxEvent)
        }

    }
}
