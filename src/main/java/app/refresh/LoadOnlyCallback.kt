package app.refresh

import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * Page reset does nothing. Load-more calls onEmpty without the index.
 */
interface LoadOnlyCallback : SwipeRefreshLayout.PageListener {
    override fun onPageReset(index: Int) {}

    override fun onLoadMore(index: Int) = onEmpty()

    fun onEmpty()
}
