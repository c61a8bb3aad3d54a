package com.solsavio.account.fragment

/** The evidence order's payment is confirmed. */
interface AttestationCallback {
    fun onConfirm()
}
