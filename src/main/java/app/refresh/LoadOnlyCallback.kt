package app.refresh

import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * Pull-to-refresh (page reset) and load-more both call onEmpty without the index.
 */
interface LoadOnlyCallback : SwipeRefreshLayout.PageListener {
    override fun onPageReset(index: Int) = onEmpty()

    override fun onLoadMore(index: Int) = onEmpty()

    fun onEmpty()
}
