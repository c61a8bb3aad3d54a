/*
 * Maps pull-to-refresh to onRetry and ignores load-more, dropping the page index.
 */
package app.refresh

import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

interface RefreshOnlyCallback : SwipeRefreshLayout.PageListener {
    override fun onPageReset(index: Int) = onRetry()

    override fun onLoadMore(index: Int) {}

    fun onRetry()
}
