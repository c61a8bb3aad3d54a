package listener

/** A tap on a list row. */
interface OnItemClickListener {
    fun onItemClick(position: Int)
}
