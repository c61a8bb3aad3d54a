package listener

/** A choice in a picker: its shown text and its id. */
interface OnItemSelectListener {
    fun onItemSelect(str: String, id: Int)
}
