package app.refresh

import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * Pull-to-refresh calls onEmpty (reload page 1) and load-more calls onRetry (next page). The page
 * index is dropped.
 */
interface RefreshCallback : SwipeRefreshLayout.PageListener {
    override fun onPageReset(index: Int) = onEmpty()

    override fun onLoadMore(index: Int) = onRetry()

    fun onEmpty()

    fun onRetry()
}
