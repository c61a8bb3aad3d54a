package empty

/** A tap on a list's empty or failed state. */
interface OnEmptyRefreshListener {
    fun onEmptyRefresh()
}
