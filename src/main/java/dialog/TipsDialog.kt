package dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.solsavio.common.databinding.ViewDialogBinding

/** The success dialog after a submit: its text and one button that runs onConfirm. */
class TipsDialog(private val context: Context) {
    var dialog: Dialog? = null

    /** A newer tip replaces one still showing (several photos submitted in a row). */
    fun showTips(level: Int, timerCount: Long, message: String, onConfirm: () -> Unit) {
        dialog?.dismiss()
        val binding = ViewDialogBinding.inflate(LayoutInflater.from(context))
        binding.tvDialogTip.text = "提交成功"
        binding.tvDialogContainer.text = message
        binding.tvDialogSure.text = "我知道了"
        binding.tvDialogCancel.visibility = View.GONE
        binding.viewLine.visibility = View.GONE
        binding.hintMark.visibility = View.GONE
        val dialog = Dialog(context)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        binding.tvDialogSure.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        this.dialog = dialog
        dialog.show()
    }
}
