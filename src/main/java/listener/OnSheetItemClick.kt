package listener

/** The item picked in an ActionSheet, by its index. */
interface OnSheetItemClick {
    fun onSelect(which: Int)
}
