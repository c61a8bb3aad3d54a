package app.refresh

import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * Pull-to-refresh calls onRetry and load-more calls onEmpty. The page index is dropped.
 */
interface RefreshCallback : SwipeRefreshLayout.PageListener {
    override fun onPageReset(index: Int) = onRetry()

    override fun onLoadMore(index: Int) = onEmpty()

    fun onEmpty()

    fun onRetry()
}
