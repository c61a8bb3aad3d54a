/*
 * Stacks a pull-to-refresh list and an initially hidden EmptyLayout in one frame, and turns
 * gestures into page requests for a PageListener. A pull resets page to 1 and calls onPageReset.
 * Scrolling down to the bottom raises page and calls onLoadMore, then blocks further requests
 * until finishLoading. The caller must call finishLoading after each refresh or page load.
 */
package com.solsavio.common.widget.xrecyclerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsavio.common.widget.empty.EmptyLayout
import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout

/**
 * A paged list: pull down to reload, scroll to the end to load more, and an empty view shown
 * over the list when it has nothing.
 */
class XRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val refreshLayout = SwipeRefreshLayout(context)
    val recyclerView = RecyclerView(context)
    val emptyView = EmptyLayout(context)
    private var pageListener: SwipeRefreshLayout.PageListener? = null
    /**
     * Set when a load-more is sent and cleared only by finishLoading, so one bottom scroll sends
     * one request.
     */
    private var loading = false
    /**
     * The page last requested; it stays 1 until a load-more and goes back to 1 on each pull.
     */
    private var page = 1

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        refreshLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        emptyView.visibility = View.GONE
        refreshLayout.setOnRefreshListener {
            page = 1
            pageListener?.onPageReset(page)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls that can go no further count; canScrollVertically(1) is
                // false at the bottom.
                if (dy > 0 && !loading && !view.canScrollVertically(1)) {
                    loading = true
                    // Pre-increment, so the first load-more after page 1 asks for page 2.
                    pageListener?.onLoadMore(++page)
                }
            }
        })
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter
        set(value) {
            recyclerView.adapter = value
        }

    /** Sets the list's adapter, columns and the gap between rows in dp; pageSize is the page length. */
    fun setAdapter(adapter: RecyclerView.Adapter<*>, spanCount: Int, pageSize: Int, dividerDp: Int) {
        // A span count of 1 or less keeps the linear manager.
        if (spanCount > 1) recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        // Converts dp to pixels: 16 dp at density 3 is 48 px.
        val gap = (dividerDp * resources.displayMetrics.density).toInt()
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = gap
            }
        })
        recyclerView.adapter = adapter
    }

    fun setOnRefreshListener(listener: SwipeRefreshLayout.PageListener) {
        pageListener = listener
    }

    fun hideEmpty() {
        emptyView.visibility = View.GONE
    }

    /** Ends a refresh or a page load, whatever its outcome. */
    fun finishLoading() {
        loading = false
        refreshLayout.isRefreshing = false
    }
}
