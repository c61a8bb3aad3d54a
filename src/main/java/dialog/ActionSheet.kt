/*
 * Builds a two-item list dialog and reports the tapped index to the listener; cancel reports
 * nothing.
 */
package dialog

import android.app.AlertDialog
import android.content.Context
import listener.OnSheetItemClick

/** Where a file comes from: 0 the album, 1 the camera. */
class ActionSheet private constructor(private val context: Context?) {
    private var listener: OnSheetItemClick? = null

    fun setListener(listener: OnSheetItemClick): ActionSheet {
        this.listener = listener
        return this
    }

    /**
     * which is the item's index, so 0 is the album and 1 the camera; with no listener set, a tap
     * only closes the dialog.
     */
    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setItems(arrayOf("从相册选择", "拍照")) { _, which -> listener?.onSelect(which) }
        .setNegativeButton("取消", null)
        .show()

    companion object {
        @JvmStatic
        fun create(context: Context?): ActionSheet = ActionSheet(context)
    }
}
