package com.solsavio.account.fragment

/** 交易取消 orders (status "3"). */
class CancellationFragment : ConsumerFragment() {
    override val status = "3"
}
