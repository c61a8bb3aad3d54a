/*
 * Shows an AlertDialog with one text field for an evidence label. with(activity) creates the
 * helper, setLabelListener attaches the receiver, and show builds and shows the dialog. Cancel
 * just closes it. Confirm passes the trimmed text, e.g. "  合同 " becomes "合同", or an empty string
 * if nothing was typed.
 */
package widget

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import listener.LabelListener

/** Edits an evidence label as free text; confirming hands the trimmed text to the listener. */
class LabelEditDialog private constructor(private val activity: Activity) {
    /**
     * Read when confirm is tapped, so with no listener set the text is dropped.
     */
    private var listener: LabelListener? = null

    fun setLabelListener(listener: LabelListener): LabelEditDialog {
        this.listener = listener
        return this
    }

    fun show(): AlertDialog {
        val input = EditText(activity)
        input.hint = "请输入证据标签"
        return AlertDialog.Builder(activity)
            .setTitle("证据标签")
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> listener?.onLabel(input.text.toString().trim()) }
            .show()
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): LabelEditDialog = LabelEditDialog(activity)
    }
}
