package com.solsavio.evidence.model

import java.io.Serializable

/**
 * How many of the user's records reach the end of their storage today, and how many within the
 * reminder window (half a year), as the daily expiry reminder shows them.
 */
class UserEvidenceExpireSummaryDto : Serializable {
    private var todayExpireCount: Int = 0
    private var threeMonthExpireCount: Int = 0

    fun getTodayExpireCount(): Int = todayExpireCount

    fun getThreeMonthExpireCount(): Int = threeMonthExpireCount

    fun shouldShowTodayWarning(): Boolean = todayExpireCount > 0

    fun shouldShowThreeMonthWarning(): Boolean = threeMonthExpireCount > 0

    fun shouldShowPopup(): Boolean = shouldShowTodayWarning() || shouldShowThreeMonthWarning()

    companion object {
        private const val serialVersionUID = 1L
    }
}
