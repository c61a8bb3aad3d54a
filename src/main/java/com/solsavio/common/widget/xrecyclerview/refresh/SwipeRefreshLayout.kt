package com.solsavio.common.widget.xrecyclerview.refresh

import android.content.Context
import android.util.AttributeSet

/** Pull-to-refresh layout of the lists; its listener pages the list. */
open class SwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {

    /** onPageReset: pulled down, load page 1 again; onLoadMore: scrolled to the end, load the next page. */
    interface PageListener {
        fun onPageReset(index: Int)

        fun onLoadMore(index: Int)
    }
}
