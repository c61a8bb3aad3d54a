package com.solsavio.base.utils

/**
 * Which evidence page an account sees first. No account field in the app or its backend marks an
 * account as chain-first, so every account is scene-first.
 */
object AccountType {
    @JvmStatic
    fun isChainAccount(): Boolean = false
}
