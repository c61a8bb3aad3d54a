/*
 * Wraps pull-to-refresh around a whole page: every pull calls the listener's onPageReset with 1,
 * and finishRefresh hides the spinner.
 */
package com.solsavio.common.widget.xrecyclerview.refresh

import android.content.Context
import android.util.AttributeSet

/** Pull-to-refresh around a whole page (no paging). */
class XRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    fun setOnRefreshListener(listener: PageListener) {
        setOnRefreshListener { listener.onPageReset(1) }
    }

    fun finishRefresh() {
        isRefreshing = false
    }
}
