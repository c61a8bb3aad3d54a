@file:JvmName("PageStates")

package com.solsavio.common.base.page

import android.view.View
import android.view.ViewGroup
import com.solsavio.common.widget.empty.EmptyLayout
import com.solsavio.common.widget.xrecyclerview.XRecyclerView

/** A failed load: the empty view tells it when nothing is shown yet, else a toast does. */
@JvmOverloads
fun setState(view: View?, msg: String?, count: Int, emptyImg: Int = -1, emptyText: String = "") {
    val empty = when (view) {
        is XRecyclerView -> view.also { it.finishLoading() }.emptyView
        is EmptyLayout -> view
        else -> null
    }
    if (count == 0 && empty != null) {
        empty.showEmpty(emptyImg, emptyText.ifEmpty { msg ?: "" })
    } else {
        doResponse(msg)
    }
}

@JvmName("setViewState")
fun View?.setState(msg: String?, count: Int) = setState(this, msg, count)

/** An empty layout laid over the container, hidden until a list finds nothing. */
fun getEmptyView(container: ViewGroup): EmptyLayout {
    val empty = EmptyLayout(container.context)
    empty.visibility = View.GONE
    container.addView(empty, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    return empty
}
