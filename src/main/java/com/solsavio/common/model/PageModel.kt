package com.solsavio.common.model

import java.io.Serializable

/** One page of a list: the rows of this page and how many rows there are in all. */
class PageModel<T> : Serializable {
    var total: Int = 0
    var list: MutableList<T> = mutableListOf()

    /** The same rows under the other name some callers use. */
    val data: List<T>?
        get() = list
}
