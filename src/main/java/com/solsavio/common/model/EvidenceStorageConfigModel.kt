package com.solsavio.common.model

import java.io.Serializable

/**
 * How long evidence is kept and what renewing or retrieving it costs (GET
 * shimakaze/evidence/config/renewal). The no-arg instance holds the defaults the app falls back to
 * when the request fails.
 */
class EvidenceStorageConfigModel : Serializable {
    /** Years a record is stored from its submission. */
    var storageYears: Int = 3

    /** Months before expiry in which a record counts as expiring. */
    var remindMonths: Int = 6

    /** Years one renewal adds. */
    var renewYears: Int = 1

    /** Points per record for one renewal. */
    var renewPrice: Int = 0

    /** Points per record to retrieve an expired one. */
    var retrievalPrice: Int = 0
}
