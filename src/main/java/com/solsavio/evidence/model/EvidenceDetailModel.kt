/*
 * Holds the details of one evidence record as mutable, mostly nullable properties: the file and
 * its hashes, links, timing, GPS position, device facts, storage state and payment. It is
 * Serializable, so a whole record can be written out as one object. Its one method turns the type
 * code into a display label.
 */
package com.solsavio.evidence.model

import java.io.Serializable

class EvidenceDetailModel: Serializable {
    var attestationId: String? = null
    var mappingId: String? = null
    var evidenceType: String? = null
    var fileName: String? = null
    var fileLabel: String? = null
    var fileUrl: String? = null
    var fileHash: String? = null
    var fileSize: Long? = 0L
    var chainHash: String? = null
    var submitTime: String? = null
    var photoUrl: String? = null
    var pdfUrl: String? = null
    var qrUrl: String? = null
    var evidenceStartTime: String? = null
    var evidenceEndTime: String? = null
    /**
     * Copies fileSize once, when the object is built, so it starts at 0L. Setting fileSize later
     * never updates this value.
     */
    var evidenceTimeLen: Long? = fileSize
    var evidenceLocation: String? = null
    var evidenceGpsLongitude: Double? = 0.0
    var evidenceGpsLatitude: Double? = 0.0
    var evidenceDeviceName: String? = null
    var evidenceDeviceModel: String? = null
    var evidenceDeviceSystemVersion: String? = null
    var evidenceDeviceKernelVersion: String? = null
    var evidenceDeviceProcessor: String? = null
    var storageStatus: Int = 0
    var storageExpireTime: String? = null
    var evidenceExtUrl: String? = null
    var evidenceExtCode: String? = null
    var payMoney: Double? = 0.0
    var videoUrl: String? = null
    var imageUrls: List<String>? = null


    fun getEvidenceTypeName():String{
        // Calling equals on the literal means a null evidenceType just fails each check and falls
        // through to the empty string.
        if ("1".equals(evidenceType)) {
            return "拍照取证"
        } else if ("2".equals(evidenceType)) {
            return "录像取证"
        } else if ("3".equals(evidenceType)) {
            return "录音取证"
        } else if ("4".equals(evidenceType)) {
            return "录屏取证"
        } else {
            return ""
        }
    }
}
