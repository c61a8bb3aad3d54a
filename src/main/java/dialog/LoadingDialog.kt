/*
 * Wraps a Dialog holding an inflated loading layout. setTip changes its text, show sets
 * cancelability on each call, and hide dismisses only a showing dialog.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.solsavio.common.databinding.ViewDialogLoadingBinding

/** A blocking progress dialog with a line of text. */
class LoadingDialog(context: Context) {
    private val binding = ViewDialogLoadingBinding.inflate(LayoutInflater.from(context))
    val dialog = Dialog(context).apply { setContentView(binding.root) }

    fun setTip(tip: String): LoadingDialog {
        binding.tvMsg.text = tip
        return this
    }

    fun show(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
        dialog.show()
    }

    fun hide() {
        // The isShowing check lets hide be called when nothing is showing.
        if (dialog.isShowing) dialog.dismiss()
    }
}
