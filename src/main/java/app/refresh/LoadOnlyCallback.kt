package app.refresh

import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * Pull-to-refresh (page reset) calls onEmpty without the index. Load-more does nothing.
 */
interface LoadOnlyCallback : SwipeRefreshLayout.PageListener {
    override fun onPageReset(index: Int) = onEmpty()

    override fun onLoadMore(index: Int) {}

    fun onEmpty()
}
